/*
 * A relative layout that inflates an arc progress bar, a caption and a coin label into itself,
 * then stays hidden until award data loads. getTypeAwardData requests award counts for a type and,
 * on success, shows the view, writes the caption and sets the bar's maximum and progress. The
 * setters below can also be called directly; each does nothing if its child view was not found.
 */
package com.renlabex.video.page.widght

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.renlabex.commen.AppContext
import com.renlabex.commen.module.ProgressTypeNumEntity
import com.renlabex.commen.net.ApiClient
import com.renlabex.commen.net.BaseObserver
import com.renlabex.commen.net.RxSchedulers
import com.renlabex.video.R

class RedpacketProgressView : RelativeLayout {

    var progressBar: ColorArcPEProgressBar? = null
    var progressText: TextView? = null
    var coinsText: TextView? = null
    var progressTextLayout: RelativeLayout? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById calls below can find them right after.
        LayoutInflater.from(AppContext.get())
            .inflate(
                R.layout.layout_progress_dialog,
                this
            )
        coinsText = findViewById(R.id.id_activity_step_coins)
        progressBar = findViewById<ColorArcPEProgressBar>(R.id.id_activity_step_view)
        progressText = findViewById(R.id.id_activity_step_progress)
        progressTextLayout = findViewById(R.id.id_activity_step_progress_layout)
        // Only a successful getTypeAwardData makes the view visible again.
        setVisibility(GONE)
    }

    // 设置最大进步
    fun setProgressMax(progress: Int) {
        if (progressBar != null) {
            // A maximum of 0 falls back to 100, so setProgressMax(0) gives 100 while
            // setProgressMax(30) gives 30.
            if (progress == 0) {
                progressBar?.maxProgress = 100
            } else
                progressBar?.maxProgress = progress
        }
    }

    // 主动增加进步
    fun setProgress(progress: Int) {
        if (progressBar != null) {
            // Sets the progress rather than adding to it; addProgress replaces the value.
            progressBar?.addProgress(progress)
        }
    }

    // 设置加多少金币
    fun setCoins(coins: Int) {
        if (coinsText != null) {
            coinsText?.setVisibility(VISIBLE)
            // For example, 5 coins shows "+5".
            coinsText?.setText("+" + coins)
        }
    }

    // 进度接口
    fun getTypeAwardData(type: String) {
        // Each call starts its own request and none is cancelled, so if two are in flight, the
        // later response overwrites the views.
        ApiClient.adApi
            .getTypeAwardData(type)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<ProgressTypeNumEntity>() {
                override fun onSuccess(result: ProgressTypeNumEntity?) {
                    // A null result leaves the view as it was, which is hidden if it has never
                    // loaded.
                    result?.let {
                        setVisibility(VISIBLE)
                        progressTextLayout?.visibility = VISIBLE
                        // With awardNum 3 and awardLimit 10, the caption reads "超级红包3/10" and the
                        // bar gets a maximum of 10.
                        progressText?.setText("超级红包" + it.awardNum + "/" + it.awardLimit)
                        if (progressBar != null) {
                            progressBar?.maxProgress = it.awardLimit
                            // awardNum replaces any progress already shown.
                            progressBar?.addProgress(it.awardNum)
                        }
                    }
                }

                // Failures are ignored, so the view keeps its current state.
                override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                }
            })
    }

}
