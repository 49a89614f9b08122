package com.renlabex.commen.router

/**
 * 路由跳转传递的参数
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RounterParam (val value:String="")
