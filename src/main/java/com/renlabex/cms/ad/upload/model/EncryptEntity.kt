/*
 * Model with one read-only encrypt value that defaults to an empty string.
 */
package com.renlabex.cms.ad.upload.model

class EncryptEntity{
    val encrypt: String = ""// 加密参数
    }
