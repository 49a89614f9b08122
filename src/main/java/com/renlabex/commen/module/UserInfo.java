/*
 * Serializable account record holding profile data, payment account, coin and cash balances, login
 * token and task-status codes, all as public fields.
 */
package com.renlabex.commen.module;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String headimgurl;
    public String alipay_name;
    public String alipay_account;
    public String hobby;
    public int availableCoins;
    /**
     * Being a float, cash holds a binary approximation, so decimal sums may not come out exact.
     */
    public float cash;
    public int coins;
    public int isSubscribe;
    public String uid;
    public String nickname;
    public String phoneNo;
    public String rechargePhoneNo;
    public String birthday;
    public String real_name;
    public String sex;
    public String invite_code;
    public int force_bind;
    public String qq;
    public String token;
    public int status;
    public boolean isBindWx;
    public int todayCoins;
    //等级信息
    public String levelName;
    // 是否完成新手指引 1-完成 2-未完成 3-用户完成
    public int newAwardFlag;
    //新手任务——输入邀请码 -1:开放且未完成   0:已完成   10:关闭
    public int codeAwardStatus;
}
