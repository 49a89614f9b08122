/*
 * Binds FileInfo entries into a RecyclerView, with a header row at position 0 followed by one row
 * per file. getItemViewType chooses the row kind by position, onCreateViewHolder builds it, and
 * onBindViewHolder fills it from the inherited mList, which needs a placeholder at index 0 for the
 * header. The header label uses fileType, which setFileType has to set before binding, or the text
 * ends with an empty suffix. Thumbnails load through Glide, and row taps go to mListener with the
 * row's position.
 */
package com.renlabex.work.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.renlabex.cms.listener.OnRecycleItemClickListener
import com.renlabex.commen.AppContext
import com.renlabex.commen.base.AppliContext
import com.renlabex.commen.base.BaseRecyclerAdapter
import com.renlabex.commen.utils.Utils
import com.renlabex.work.R
import com.renlabex.work.model.FileInfo
import com.renlabex.work.utils.SdcardScanUtils

class DetailFileListAdapter(
    private val activity: Activity?,
    private var mListener: OnRecycleItemClickListener<FileInfo>
) : BaseRecyclerAdapter<FileInfo, RecyclerView.ViewHolder>() {

    private var TYPE_HEAD: Int = 0
    private val TYPE_CONTENT: Int = 1
    /**
     * Suffix for the header's count label. Changing it does not redraw anything by itself; the
     * header only picks up the new value on its next bind.
     */
    private var fileType: String = ""

    fun setFileType(type: String) {
        fileType = type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentHolder) {
            val info: FileInfo = mList[position]
            // Image files load their thumbnail from path and every other type loads info.icon.
            // Both use a 200 ms cross-fade, 4 dp rounded corners and the color_cccccc placeholder.
            // The target view is force-unwrapped, so a layout without id_item_detail_image throws.
            if (info.type == SdcardScanUtils.T_IMAGE) {
                Glide.with(AppContext.get())
                    .asBitmap()
                    .load(info.path)
                    .transition(BitmapTransitionOptions.withCrossFade(200))
                    .apply(
                        RequestOptions()
                            .transform(RoundedCorners(Utils.dip2px(4)))
                            .placeholder(com.renlabex.cms.R.color.color_cccccc)
                    )
                    .into(holder.id_item_detail_image!!)
            } else {
                Glide.with(AppContext.get())
                    .asBitmap()
                    .load(info.icon)
                    .transition(BitmapTransitionOptions.withCrossFade(200))
                    .apply(
                        RequestOptions()
                            .transform(RoundedCorners(Utils.dip2px(4)))
                            .placeholder(com.renlabex.cms.R.color.color_cccccc)
                    )
                    .into(holder.id_item_detail_image!!)
            }
            holder.id_item_detail_name?.text = info.name
            holder.id_item_detail_time?.text = info.time
            holder.id_item_detail_path?.text = info.path
            holder.id_item_detail_size?.text = info.formatSize
            // isSelect is force-unwrapped, so a FileInfo whose flag is null throws here; true
            // shows the pressed icon and false the normal one.
            if (info.isSelect!!) {
                holder.id_item_detail_select?.setImageResource(R.drawable.icon_detail_select_pressed)
            } else {
                holder.id_item_detail_select?.setImageResource(R.drawable.icon_detail_select_normal)
            }
        } else if (holder is HeadHolder) {
            // The count leaves out the header's own slot, so 6 entries show 5 followed by whatever
            // fileType holds.
            holder.id_item_detail_number?.text = "${mList.size - 1}个$fileType"
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEAD else TYPE_CONTENT

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_CONTENT gets a header holder. Both layouts are inflated
        // from AppliContext.get() with attachToRoot false, so the RecyclerView adds them to parent
        // itself.
        return if (TYPE_CONTENT == viewType) {
            val view: View = LayoutInflater.from(AppliContext.get())
                .inflate(R.layout.item_activity_detail_content, parent, false)
            ContentHolder(view, mListener)
        } else {
            val view: View = LayoutInflater.from(AppliContext.get())
                .inflate(R.layout.item_activity_detail_head, parent, false)
            HeadHolder(view)
        }
    }

    class ContentHolder(itemView: View, onClickListener: OnRecycleItemClickListener<FileInfo>?) : RecyclerView.ViewHolder(itemView) {
        var id_item_detail_image: ImageView? = null
        var id_item_detail_name: TextView? = null
        var id_item_detail_time: TextView? = null
        var id_item_detail_path: TextView? = null
        var id_item_detail_size: TextView? = null
        var id_item_detail_select: ImageView? = null

        init {
            id_item_detail_image = itemView.findViewById(R.id.id_item_detail_image)
            id_item_detail_name = itemView.findViewById(R.id.id_item_detail_name)
            id_item_detail_time = itemView.findViewById(R.id.id_item_detail_time)
            id_item_detail_path = itemView.findViewById(R.id.id_item_detail_path)
            id_item_detail_size = itemView.findViewById(R.id.id_item_detail_size)
            id_item_detail_select = itemView.findViewById(R.id.id_item_detail_select)
            // The whole row is tappable. The listener receives a new empty FileInfo and the
            // adapterPosition, which can be RecyclerView.NO_POSITION during updates, so callers
            // resolve the item from mList themselves.
            itemView.setOnClickListener {
                if (onClickListener != null) {
                    onClickListener.onItemClick(it, adapterPosition, FileInfo())
                }
            }
        }
    }

    class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var id_item_detail_number: TextView? = null

        init {
            id_item_detail_number = itemView.findViewById(R.id.id_item_detail_number)
        }
    }
}
