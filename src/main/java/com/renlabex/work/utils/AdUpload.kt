/*
 * Sends ad tracking hits. Impression and click reporting mark the entity so that its URLs fire
 * once, pass every tracking URL through PhoneUtils.replaceUrl with that entity, and hand each
 * result to apiClient. apiClient issues the request on the RxJava io scheduler and ignores the
 * result. onAdtrack sends a list of URLs as given, without any replacement.
 */
package com.renlabex.work.utils

import android.util.Log
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.commen.net.BaseAdOberver
import com.renlabex.commen.utils.AdClient
import com.renlabex.commen.utils.PhoneUtils
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync

object AdUpload {
    var time: Long = 0

    //展示上报
    fun onAdImpression(entity: NewsEntity?) {
        entity ?: return
        // The check, the marking and the requests run off the calling thread. The flag is set
        // before anything is sent, so a later call for the same entity sends nothing.
        doAsync {

            if (!entity.isShow) {
                entity.isShow = true
                if (entity.imp_tracking != null) {
                    for (i in 0 until entity.imp_tracking!!.size) {
                        Log.d("onAdImpression", "slotName:" + entity.slot_id)
                        val surl = PhoneUtils.replaceUrl(entity.imp_tracking!![i], entity)
                        apiClient(surl)
                    }
                }
            }
        }
    }

    //点击上报
    fun onAdClick(newsEntity: NewsEntity?) {
        newsEntity ?: return
        doAsync {
            if (!newsEntity.isClick) {
                newsEntity.isClick = true
                if (newsEntity.clk_tracking != null)
                    for (i in 0 until newsEntity.clk_tracking!!.size) {
                        val replaceUrl = PhoneUtils.replaceUrl(newsEntity.clk_tracking!![i], newsEntity)
                        Log.d("glc", replaceUrl)
                        apiClient(replaceUrl)
                    }
            }
        }
    }

    //动作上报
    fun onAdtrack(data: List<String>?) {
        data ?: return
        val urls = ArrayList<String>()
        // The loop walks a copy rather than the caller's list, and an empty list sends nothing.
        urls.addAll(data)
        for (url in urls) {
            Log.d("InstalledReceiver", "onAdtrack")
            apiClient(url)
        }
    }

    internal fun apiClient(url: String) {
        AdClient.apiAdInfoApi.showAd(url).subscribeOn(Schedulers.io())
                .subscribe(object : BaseAdOberver<Any>() {
                    override fun onFailure(e: Throwable, code: String, errorMsg: String) {

                    }

                    override fun onSuccess(result: Any) {

                    }
                })
    }
}
