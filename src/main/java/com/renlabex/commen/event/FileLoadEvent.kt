package com.renlabex.commen.event

/**
 * Download progress posted on RxBus: progress out of total.
 */
class FileLoadEvent(val total: Long, val progress: Long)
