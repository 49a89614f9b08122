/*
 * Feeds a RecyclerView of video entries, mixing ad rows and video rows from the same list kept by
 * BaseRecyclerAdapter. getItemViewType maps each entry to a view type, onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder fills the holder it gets back. Ad holders are
 * filled through their own setAdData call. Video holders are filled here, and taps on their
 * picture and close button go to the listener passed to the constructor.
 */
package com.renlabex.video.page.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.renlabex.cms.listener.OnRecycleItemClickListener
import com.renlabex.commen.AppContext
import com.renlabex.commen.base.BaseRecyclerAdapter
import com.renlabex.commen.utils.Utils
import com.renlabex.video.R
import com.renlabex.video.page.model.VideoEntity

//视频列表Adapter
class VideoListAdapter(private val mListener:OnRecycleItemClickListener<VideoEntity>): BaseRecyclerAdapter<VideoEntity,RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; they are
     * only compared with each other, so they just need to be distinct.
     */
    private val VIDEO = 10001 //视频
    private val AD = 10002    //广告

    //创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AD) {//广告项
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_video_add,parent,false)
            VideoAdHolder(view)
        } else {//视频项
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_video_list,parent,false)
            VideoListHolder(view)
        }
    }

    //绑定数据
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoListHolder) {//普通视频
            // One dp in pixels: even positions get it as a right margin and odd positions as a
            // left margin, so two neighbours side by side are 2dp apart; e.g. position 4 gets left
            // 0, right 1dp, and position 5 gets left 1dp, right 0.
            var dip = Utils.dip2px(1)
            var params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            //设置列表 间隔
            if (position % 2 == 0) {
                params.leftMargin = 0
                params.rightMargin = dip
            } else {
                params.leftMargin = dip
                params.rightMargin = 0

            }
            // Both margins are set on every bind because a recycled view still carries the margins
            // from its previous position; assigning the params back makes the view apply them.
            holder.itemView.layoutParams = params

            var data = mList[position]
            // Only entries of type 4 get their title, likes, picture and click handling set here,
            // and their mLogoLayout row is hidden.
            if(data.type == 4){//类型为4的数据
                holder.mLogoLayout.visibility = View.GONE
                holder.mTitle.text = data.title

                // An empty or null like count collapses the label to zero height instead of GONE;
                // the else branch restores WRAP_CONTENT because a recycled holder may still have
                // height 0, e.g. likeCount "12" shows as "12赞".
                if(TextUtils.isEmpty(data.likeCount)){
                    var mPraiesParams = holder.mPraies.layoutParams
                    mPraiesParams?.height = 0
                    holder.mPraies.layoutParams = mPraiesParams
                }else{
                    var mPraiesParams = holder.mPraies.layoutParams
                    mPraiesParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.mPraies.layoutParams = mPraiesParams
                    holder.mPraies.text = "${data.likeCount}赞"
                }

                // Thumbnails load only when images is non-null and non-empty. Otherwise mImg is
                // cleared, so a recycled view does not keep the previous image.
                if(data.images?.size ?: 0 >0){
                    //加载图片
                    Glide.with(AppContext.get()).asBitmap().load(data.images!![0])
                            .apply(RequestOptions().dontAnimate())
                            //添加动画
                            .transition(BitmapTransitionOptions.withCrossFade())
                            .into(holder.mImg)
                }else{
                    Glide.with(AppContext.get()).clear(holder.mImg)
                }
                // The row itself is made unclickable, so only the picture and the close button
                // report taps; each passes its own view, the position captured at bind time and no
                // data object.
                holder.itemView.setOnClickListener (null)
                holder.mImg.setOnClickListener { mListener.onItemClick(holder.mImg,position,null) }
                holder.mClose.setOnClickListener { mListener.onItemClick(holder.mClose,position,null) }
            }
        }else if(holder is VideoAdHolder){//广告
            holder.setAdData(mList,position)
        }
    }

    //获取列表item类型
    override fun getItemViewType(position: Int): Int {
        // Entries of type 3 become ad rows, and every other type, including 4, becomes a video
        // row.
        if(mList[position].type == 3){//广告
        return AD

        }else{//普通视频
            return VIDEO
        }
    }

    //获取列表item数量
    override fun getItemCount(): Int {
        return mList.size
    }

    //普通视屏 ViewHolder
    inner class VideoListHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        //视频图片
        val mImg: ImageView = itemView.findViewById(R.id.id_item_video_list_img)
        //视屏标题
        val mTitle: TextView = itemView.findViewById(R.id.id_item_video_list_title)
        //点赞
        val mPraies: TextView = itemView.findViewById(R.id.id_item_video_list_praise)

        //标题栏广告活得
        val mLogoLayout: LinearLayout = itemView.findViewById(R.id.id_item_video_list_title_ad_logo_layout)
        //广告活得
        val mLogo: ImageView = itemView.findViewById(R.id.id_activity_lucky_coins_ad_logo)

        //关闭按钮
        val mClose: ImageView = itemView.findViewById(R.id.id_item_video_list_close)

        //广告数据加载
        fun loadAd(){

        }

    }

}
