/*
 * Serializable Alipay settings; both fields accept null but default to empty text and zero.
 */
package com.renlabex.work.model

import java.io.Serializable

/**

 * 支付宝

 */

class Alipay : Serializable {
    var code:String?=""//支付宝认证协议码
    var isAvailable:Int?=0//0是否为真实姓名、1为已绑定或者未绑定支付宝
}
