/*
 * Builds analytics event records and sends them to the MobclickAgent SDK, to an event endpoint
 * reached through EventApiClient, or to both. Records sent to the endpoint start from getJSON,
 * which sets the fixed EVENT key and an action; callers add fields, and apiClient then serializes
 * the record, encrypts it with AESUtils and posts it under MODEL_BEHAVIOR on the RxJava io
 * scheduler. onClick turns Chinese tab labels into action names, and onShare turns numeric share
 * types into labels before reporting. apiAppUpload takes a caller-chosen module and JSON instead.
 * The action strings are assigned once in init, and starPageTime writes the shared time field.
 */
package com.renlabex.commen.utils

import android.util.Log
import com.umeng.analytics.MobclickAgent
import com.renlabex.cms.LogUtils
import com.renlabex.commen.AppContext
import com.renlabex.commen.net.EventApiClient
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * 事件统计
 */
object EventUtils {
    /**
     * Each key is lateinit with a private setter, so only this object can assign it; init assigns
     * every key, so reads from other code do not hit an uninitialized property.
     */
    lateinit var EVENT:String                      //日志的key
        private set
    lateinit var ACTION_RECOMMENDLIST: String      //推荐列表点击
        private set
    lateinit var ACTION_SEARCH: String             //搜索
        private set
    lateinit var ACTION_CHANNELCLICK: String       //切换频道
        private set
    lateinit var ACTION_GENDER: String             //性别选择
        private set
    lateinit var MODEL_BEHAVIOR: String            //事件上报模块名（固定）
        private set
    lateinit var ACTION_TAB_SWITCH: String         //选项卡切换
        private set
    lateinit var ACTION_AD_HOME: String            //首页banner点击
        private set
    lateinit var ACTION_AD_COLLECT: String         //首页书籍集合点击
        private set
    lateinit var ACTION_LOGIN: String          //进入登录界面日志
        private set
    lateinit var ACTION_CLICK_RANKING_LIST: String          //进入排行榜
        private set
    lateinit var ACTION_CLICK_CLASSFICATION: String          //进入分类
        private set
    lateinit var ACTION_CLICK_LOOK: String          //进入抢先看
        private set
    lateinit var ACTION_CLICK_END: String          //进入完结
        private set
    lateinit var ACTION_CLICK_RECOMMEND: String          //进入推荐
        private set
    lateinit var ACTION_CLICK_BOY: String          //进入男频
        private set
    lateinit var ACTION_CLICK_GIRL: String          //进入女频
        private set
    lateinit var ACTION_CLICK_NEW_BOOK: String          //进入爆品新书
        private set
    lateinit var ACTION_PAGE_STAY: String          //阅读页面停留时间
        private set
    lateinit var EVENT_APP_LIST: String            //客户端应用列表
        private set
    lateinit var BOOKRACK_CLICK: String //书籍点击
        private set
    lateinit var DOUBLE_DONG_CLICK: String //双动点击
        private set
    lateinit var INFORMATION_CLICK: String //资讯点击
        private set
    lateinit var TASK_CLICK: String //任务点击
        private set
    lateinit var LOOK_CLICK: String //抢先看
        private set
    lateinit var TEAM_CLICK: String
        private set
    lateinit var USER_CLICK: String
        private set
    lateinit var ZHUAN_CLICK: String
        private set
    lateinit var SHAVE_CLICK: String
        private set
    lateinit var INFORMATION_NEWS: String
        private set
    lateinit var INFORMATION_VIDEO: String
        private set
    lateinit var BUBBLE_CLICK: String
        private set
    lateinit var HELP_CLICK: String
        private set
    lateinit var QUICK_DRAW_CLICK: String
        private set
    lateinit var HOME_HEALTH_CLICK: String
        private set
    lateinit var HOME_DONGDONG_CLICK: String
        private set

    /**
     * Runs when EventUtils is first accessed, so every key holds its value before any method here
     * uses it.
     */
    init {
        EVENT = "guazinovel"                      //日志的key
        ACTION_RECOMMENDLIST = "recommendList"      //推荐列表点击
        ACTION_SEARCH = "search_data"               //搜索
        ACTION_CHANNELCLICK = "channelChange"       //切换频道
        ACTION_GENDER = "gender"                    //性别选择
        MODEL_BEHAVIOR = "behavior"                 //事件上报模块名（固定）
        ACTION_TAB_SWITCH = "tab_imp"               //选项卡切换
        ACTION_AD_HOME = "ad_home"                  //首页banner点击
        ACTION_AD_COLLECT = "ad_collect"            //首页书籍集合点击
        ACTION_LOGIN = "clickLogin"
        ACTION_CLICK_RANKING_LIST = "clickRankingList"
        ACTION_CLICK_CLASSFICATION = "clickClassification"
        ACTION_CLICK_LOOK = "clickLook"
        ACTION_CLICK_END = "clickEnd"
        ACTION_CLICK_RECOMMEND = "clickRecommend"
        ACTION_CLICK_BOY = "clickBoy"
        ACTION_CLICK_GIRL = "clickGirl"
        ACTION_CLICK_NEW_BOOK = "clickNewBook"
        ACTION_PAGE_STAY = "pageStay"

        EVENT_APP_LIST = "applist"                  //客户端应用列表
        BOOKRACK_CLICK = "bookrack_click"
        DOUBLE_DONG_CLICK = "dongdong_click"
        INFORMATION_CLICK = "informain_click"
        TASK_CLICK = "task_click"
        LOOK_CLICK = "look_click"
        TEAM_CLICK = "team_click"
        USER_CLICK = "user_click"
        ZHUAN_CLICK = "zhuanpan_click"
        SHAVE_CLICK = "shave_click"
        INFORMATION_NEWS = "information_news"
        INFORMATION_VIDEO = "information_video"
        BUBBLE_CLICK = "bubble_click"
        HELP_CLICK = "help_click"
        QUICK_DRAW_CLICK = "quick_draw_click"
        HOME_HEALTH_CLICK = "home_health_click"
        HOME_DONGDONG_CLICK = "home_dongdong_click"
    }

    /**
     * Holds System.currentTimeMillis() from the latest starPageTime call; this object only writes
     * it.
     */
    private var time: Long = 0

    /**
     * 事件上报
     * @param action 对应action
     */
    fun onEvent(action: String) {
        getJSON(action)
        // Reports the bare action to MobclickAgent using the application context.
        MobclickAgent.onEvent(AppContext.get(), action)
    }

    /**
     * 有静态参数的点击上报
     * @param action 对应action
     * @param value 静态参数    注意不要使用中文
     */
    fun onEvent(action: String, value: String) {
        // For example, onEvent("share", "微信好友") sends event "guazinovel", action "share" and value
        // "微信好友" to the endpoint, and the same action and value to MobclickAgent.
        val data = getJSON(action)
        data.put("value", value)
        apiClient(data)
        MobclickAgent.onEvent(AppContext.get(), action, value)
    }

    /**
     * 点击 统计接口
     */
    fun onClick(text: String) {
        // Sent only to the endpoint, not to MobclickAgent; a label that getAction does not know
        // still sends a record, with getAction's default action.
        val data = getJSON(getAction(text))
        apiClient(data)
    }

    /**
     * 根据点击内容 添加前缀
     */
    private fun getAction(text: String): String {
        // Default result: the when below has no else branch, so a label matching no branch keeps
        // this value; "男频", for example, becomes "clickBoy".
        var action = ""
        when (text) {
            "男频" -> {
                action = ACTION_CLICK_BOY
            }
            "女频" -> {
                action = ACTION_CLICK_GIRL
            }
            "推荐" -> {
                action = ACTION_CLICK_RECOMMEND
            }
            "抢先看" -> {
                action = ACTION_CLICK_LOOK
            }
            "爆品新书" -> {
                action = ACTION_CLICK_NEW_BOOK
            }
            "分类" -> {
                action = ACTION_CLICK_CLASSFICATION
            }
            "排行榜" -> {
                action = ACTION_CLICK_RANKING_LIST
            }
            "完结" -> {
                action = ACTION_CLICK_END
            }
        }
        // Prints the incoming label, not the resolved action.
        println("getAction:" + text)
        return action
    }

    /**
     * 阅读页面停留时长埋点
     * @param page 阅读章节
     * @param session 阅读来源
     * @param bookName 书名
     */
    fun starPageTime(page: String, start: String, session: String, bookName: String) {
        // The timestamp is taken before the record is built and sent.
        time = System.currentTimeMillis()
        val data = getJSON(ACTION_PAGE_STAY)
        data.put("page", page)
        data.put("start", start)
        data.put("session", session)
        data.put("bookName", bookName)
        apiClient(data)
    }

    /**
     * Returns a new JSONObject on each call, so fields that one caller adds do not leak into
     * another record.
     */
    fun getJSON(action: String): JSONObject {
        val json = JSONObject()
        json.put("event", EVENT)                 //日志key
        json.put("action", action)
        return json
    }


    private fun apiClient(data: JSONObject) {
        // The plain JSON and the encrypted text are each written to the debug log before sending.
        val dataJson = data.toString()
        Log.d("EventUtils", dataJson)
        val str = AESUtils.encrypt(dataJson)
        Log.d("EventUtils", str)
        // subscribeOn(Schedulers.io()) keeps the request off the caller's thread. The observer
        // ignores the response and any error, and it does not keep the Disposable, so a failed
        // send is neither retried nor reported, and the send cannot be cancelled.
        EventApiClient.eventApi.requestEvent(MODEL_BEHAVIOR, str)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Any> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Any) {

                }

                override fun onError(e: Throwable) {

                }
            })

    }

    /**
     * 分享事件上报
     * @param type 1.QQ好友 2.微信好友 3.微信朋友圈 4.QQ空间
     */

    fun onShare(type: Int) {
        Log.d("onShare", "onShare:----------" + type)
        // A type outside 1 to 4 matches no branch and keeps this default, but it is still reported
        // under "share".
        var shareKey = ""
        // For example, type 3 gives "微信朋友圈", which is sent as onEvent("share", "微信朋友圈").
        when (type) {
            1 -> {
                shareKey = "QQ好友"
            }
            2 -> {
                shareKey = "微信好友"
            }
            3 -> {
                shareKey = "微信朋友圈"
            }
            4 -> {
                shareKey = "QQ空间"
            }
        }
        onEvent("share", shareKey)
    }

    /**
     * 记录应用上报
     * @param module 模块
     * @param event 事件类型
     * @param data  组合的JSON
     */
    fun apiAppUpload(module: String, event: String, data: JSONObject) {
        // Writes into the caller's own JSONObject and replaces any "event" entry already in it.
        // Unlike getJSON, this uses the given event instead of EVENT and adds no action.
        data.put("event", event)
        val dataJson = data.toString()
        // Logs through LogUtils, unlike apiClient, which uses android.util.Log.
        LogUtils.d("EventUtils", dataJson)
        val str = AESUtils.encrypt(dataJson)
        LogUtils.d("EventUtils", str)
        // Posts under the module the caller gives, not MODEL_BEHAVIOR, with the same
        // fire-and-forget subscription as apiClient.
        EventApiClient.eventApi.requestEvent(module, str)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Any> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Any) {

                }

                override fun onError(e: Throwable) {

                }
            })

    }


}
