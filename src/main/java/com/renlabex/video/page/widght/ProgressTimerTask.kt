/*
 * Declares a class that has no body, members or constructor parameters.
 */
package com.renlabex.video.page.widght

class ProgressTimerTask
