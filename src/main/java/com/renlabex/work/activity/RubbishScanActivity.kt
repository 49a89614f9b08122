/*
 * Plays a timed show of a junk scan whose results SdcardScanUtils already holds in cacheList and
 * cacheSize, then opens the result list. init closes the screen at once when there are no entries;
 * otherwise it spins four icons and starts two loops on one handler. Both loops share a step
 * count. One loop grows the size label a share at a time and ends the screen at its last step,
 * while the other shows the entry paths. onDestroy clears whatever the handler and the animators
 * still have running.
 */
package com.renlabex.work.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.renlabex.commen.base.BaseActivity
import com.renlabex.commen.utils.StatusBarUtils
import com.renlabex.work.R
import com.renlabex.work.utils.JumpUtils
import com.renlabex.work.utils.SdcardScanUtils

import java.util.Random

class RubbishScanActivity : BaseActivity(){
    /**
     * Running total shown in the size label; it starts at 0 and gains one equal share of cacheSize
     * per step, so after count steps it adds up to about cacheSize.
     */
    private var size:Float?=0F
    /**
     * Both scan loops post to this one handler, so the single removeCallbacksAndMessages(null) in
     * onDestroy cancels both.
     */
    private val handler = Handler()
    /**
     * Every set that startAnim starts is kept here so onDestroy can cancel it.
     */
    private val animators = ArrayList<AnimatorSet>()

    override fun layoutID(): Int {
       return R.layout.activity_scan_rubbish
    }

    override fun before() {
        super.before()
        //透明化状态栏
        StatusBarUtils.transportStatus(this, resources.getColor(R.color.transparent))
    }

    override fun init() {
        //判断是否有垃圾文件，没有则finish()
        if(SdcardScanUtils.cacheList.size<=0){
            // Returning here also means count below is at least 1, so the path loop always has
            // cacheList[0] to read.
            finish()
            return
        }
        var disarray =  findViewById<ImageView>(R.id.id_activity_scan_rubbish_progress)
        startAnim(disarray)   //图标旋转动画

        var  rubbish = findViewById<ImageView>(R.id.id_rubbish_scan_rubbish)
        startAnim(rubbish)

        var  unload = findViewById<ImageView>(R.id.id_rubbish_scan_unload)
        startAnim(unload)

        var  more = findViewById<ImageView>(R.id.id_rubbish_scan_more)
        startAnim(more)

        startHandlerUpdateUI()  //开始UI展示

        findViewById<RelativeLayout>(R.id.id_activity_toolbar_back).setOnClickListener{
            finish()
        }
    }

    //图标旋转动画
    fun startAnim(view:View){
        // Each call starts its own endlessly repeating one-and-a-half-second turn on the given
        // view, kept so that onDestroy can stop it.
        val rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        rotation.duration = 1500
        rotation.interpolator = LinearInterpolator()//均速
        rotation.repeatCount = ValueAnimator.INFINITE//无限循环执行
        val animatorSet = AnimatorSet()
        animatorSet.play(rotation)
        animatorSet.startDelay = 0
        animatorSet.start()
        animators.add(animatorSet)
    }

    //模拟扫描过程显示
    fun startHandlerUpdateUI(){
        // count caps the number of steps: 30 entries give 30 steps, and 250 entries give 100
        // steps, so only the first 100 paths are ever shown.
        var count=0
        //最多分100步展示
        if(SdcardScanUtils.cacheList.size<100){
            count=SdcardScanUtils.cacheList.size
        }else{
            count=100
        }
        //展示累计的垃圾大小
        handler.post(object : Runnable {
            // Each runnable keeps its own k and picks its own random delays, so the two loops move
            // on independently and may end at different times.
            var k = 0
            override fun run() {
                if(count>0){
                    // For example, a cacheSize of 500 split over 100 steps adds 5 on each run,
                    // reaching 500 on the last one.
                    size = size?.plus((SdcardScanUtils.cacheSize/count))
                }
                var view =  findViewById<TextView>(R.id.id_activity_scan_rubbish_size)
                view.setText(SdcardScanUtils.getSize(size!!))
                //判断扫描是否完成
                k++
                if(k < count) {
                    // The delay is 0 to 49 ms, so 100 steps take roughly five seconds at most.
                    handler.postDelayed(this, Random().nextInt(50).toLong())
                }else{
                    // Only this loop ends the screen; finishing leads to onDestroy, which drops
                    // any path steps still pending.
                    JumpUtils.rubbishResultListJump()
                    finish()
                }
            }
        })
        //展示扫描的文件路径
        handler.post(object : Runnable {
            var k = 0
            override fun run() {
                var view =  findViewById<TextView>(R.id.id_activity_scan_rubbish_path)
                // k stays below count, which is never more than cacheList.size, so the index stays
                // in range.
                view.setText(SdcardScanUtils.cacheList[k].path)
                //判断扫描是否完成
                k++
                if(k < count) {
                    handler.postDelayed(this, Random().nextInt(50).toLong())
                }
            }
        })
    }

    // Closing the screen drops the pending scan steps, so a closed scan opens no result screen,
    // and stops the turning icons.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        animators.forEach { it.cancel() }
        super.onDestroy()
    }

    override fun onClick(v: View?) {

    }
}
