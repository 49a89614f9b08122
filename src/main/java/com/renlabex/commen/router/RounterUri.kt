/*
 * Runtime-visible function annotation holding the route URI string, empty by default.
 */
package com.renlabex.commen.router

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RounterUri(val value: String = "")
