/*
 * Search results split into nullable audio and video lists of CartoonEntity.
 */
package com.renlabex.commen.module

class SearchResultEntity {
    var audioList: List<CartoonEntity>? = null
    var videoList: List<CartoonEntity>? = null

}
