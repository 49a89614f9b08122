/*
 * Holds a video-list ad row, looking up its ad container when it is created. setAdData reads the
 * entity at the given position and works out width and height values from the screen size and
 * fixed dp sizes.
 */
package com.renlabex.video.page.adapter

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.renlabex.commen.AppContext
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.Utils
import com.renlabex.video.R
import com.renlabex.video.page.model.VideoEntity

class VideoAdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val mAdLayout: RelativeLayout

    fun setAdData(data: List<VideoEntity>, position: Int) {
        val entity = data[position]
        Utils.px2dip((PhoneUtils.getScreenWidth(AppContext.get()) / 2).toFloat() - Utils.dip2px(2))
        val adHeight = Utils.dip2px(100)
        Utils.px2dip(adHeight.toFloat())
        // The gdt field is read only for entities whose sid differs from "118".
        if (!TextUtils.equals(entity.sid, "118")) {
            entity.gdt
        }
    }

    init {
        mAdLayout = itemView.findViewById(R.id.id_item_video_ad_layout)
    }
}
