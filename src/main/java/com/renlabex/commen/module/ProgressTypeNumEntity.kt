/*
 * Holds an award count and its limit, both zero until filled.
 */
package com.renlabex.commen.module

class ProgressTypeNumEntity {

    /**
     * 可兑换次数
     */
    var awardNum: Int = 0

    /**
     * 限制总次数
     */
    var awardLimit: Int = 0



}
