/*
 * Binds the entries on the video playback page, and every entry is inflated from the same layout
 * whatever its type. onBindViewHolder draws a blurred backdrop from the first image. It then
 * switches the holder between an ad arrangement for type 3 and a video arrangement that shows the
 * description and a VideoControlView with its praise data reset to zero. When a row leaves the
 * window, onViewDetachedFromWindow shows the backdrop again and hides the control's pause view, so
 * a reused row starts from that state.
 */
package com.renlabex.video.page.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renlabex.commen.AppContext
import com.renlabex.commen.base.BaseRecyclerAdapter
import com.renlabex.video.R
import com.renlabex.video.page.model.VideoEntity
import com.renlabex.video.page.model.VideoPraiesEntity
import com.renlabex.video.page.play.VideoControlView

import jp.wasabeef.glide.transformations.BlurTransformation

//视频播放页面列表Adapter
class VideoListPlayAdapter(private val mActivity: Activity): BaseRecyclerAdapter<VideoEntity, RecyclerView.ViewHolder>() {
    /**
     * There is no getItemViewType override, so every row has the default view type and uses this
     * single layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      var view =  LayoutInflater.from(AppContext.get()).inflate(R.layout.item_video_list_play,parent,false)
        return VideoListHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is VideoListHolder){
            var data = mList[position]
            // mImg is null when the inflated layout lacks that id, and then the backdrop load is
            // skipped.
            if(holder.mImg != null){
                // For items with images, the first image is drawn blurred (radius 25, sampling 4)
                // as a backdrop. Without images the pending load is cancelled and the bitmap
                // cleared, so a recycled holder does not show the previous item's picture.
                if(data.images?.size ?: 0 >0){
                    holder.mImg.visibility = View.VISIBLE
                    //加载图片
                    Glide.with(AppContext.get()).asBitmap().load(data.images!![0])
                            .transform(BlurTransformation(25,4))
                            .into(holder.mImg)
                }else{
                    Glide.with(AppContext.get()).clear(holder.mImg)
                }
            }
            // Ad entries hide the author, description and controls; the ad layout's visibility is
            // not changed in this branch.
            if(data.type == 3){//广告类型，隐藏无用布局
                holder.mName?.visibility = View.GONE
                holder.mDesc?.visibility = View.GONE
                holder.mVideoControl?.visibility = View.GONE
            }else{
                // Praise counts are reset to zero on every bind so a recycled control does not
                // show another entry's numbers; the author view is only made visible here, and its
                // text is not set.
                holder.mVideoControl?.setPraiesData(VideoPraiesEntity(0,0))
                holder.mVideoControl?.visibility = View.VISIBLE
                holder.mAdLayout?.visibility = View.GONE
                holder.mName?.visibility = View.VISIBLE
                holder.mDesc?.visibility = View.VISIBLE
                holder.mDesc?.text = data.description//设置视频文字描述
            }
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 when mList is null.
        return mList?.size ?:0
    }

    /**
     * Called when a row scrolls off screen; showing the cover image again and hiding the pause
     * view means a row that scrolls back in starts with the still picture and no pause indicator.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(holder is VideoListHolder){
            holder.mImg?.visibility = View.VISIBLE
            holder.mVideoControl?.setPauseViewVisibility(View.GONE)
            Log.d("glc","onViewDetachedFromWindow")
        }
    }
    //ViewHolder
    inner class VideoListHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        //视频布局
        val mLayout: FrameLayout?
        //图片
        val mImg: ImageView?
        //广告布局
        val mAdLayout:LinearLayout?
        //控制
        val mVideoControl: VideoControlView?
        //遮罩
        val mShaw: View?
        //视屏文字描述
        val mDesc:TextView?
        //视频作者
        val mName:TextView?
        init {
            // findViewById returns null for any id missing from the inflated layout, which is why
            // every field is nullable and is read only through null checks or safe calls.
            mImg = itemView.findViewById(R.id.id_item_video_list_img)
            mLayout = itemView.findViewById(R.id.id_item_video_list_layout)
            mAdLayout = itemView.findViewById(R.id.id_item_video_list_ad_layout)
            mShaw = itemView.findViewById(R.id.id_item_video_list_ad_shaw)
            mVideoControl = itemView.findViewById(R.id.id_item_video_list_video_conrtrol)
            mName = itemView.findViewById(R.id.id_item_video_list_author)
            mDesc = itemView.findViewById(R.id.id_item_video_list_desc)
        }
    }
}
