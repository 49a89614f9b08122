/*
 * Fills a RecyclerView with cache scan results. Row 0 is a header showing the total cache size
 * split into number and unit. Row 1 is a title row with that same size and a select-all mark. Each
 * later row shows one FileInfo. Row type depends only on position, so mList must hold two leading
 * entries that binding never reads. Title and content clicks reach mListener with a new empty
 * FileInfo, so the listener must find the item through the position it is given.
 */
package com.renlabex.work.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renlabex.cms.listener.OnRecycleItemClickListener
import com.renlabex.commen.base.AppliContext
import com.renlabex.commen.base.BaseRecyclerAdapter
import com.renlabex.work.R
import com.renlabex.work.model.FileInfo
import com.renlabex.work.utils.SdcardScanUtils

class RubbishResultAdapter(private val activity: Activity?, private var mListener: OnRecycleItemClickListener<FileInfo>) : BaseRecyclerAdapter<FileInfo, RecyclerView.ViewHolder>() {
    /**
     * View type codes from getItemViewType, matched in onCreateViewHolder; any code besides
     * TYPE_CONTENT and TYPE_TITLE yields a HeadHolder.
     */
    private var TYPE_HEAD = 0
    private val TYPE_TITLE = 1
    private val TYPE_CONTENT = 2


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RubbishResultAdapter.ContentHolder) {
            // Content rows index mList directly, so the first file sits at index 2.
            val info = mList[position]
            holder.id_item_rubbish_content_icon?.setImageResource(info.icon)
            holder.id_item_rubbish_content_name?.setText(info.name)
            // Both size and isSelect must be non-null, or the !! here and on the next line throws.
            holder.id_item_rubbish_content_size?.setText(SdcardScanUtils.getSize(info.size!!))
            if (info.isSelect!!) holder.id_item_rubbish_content_select?.setImageResource(R.drawable.icon_detail_select_pressed) else holder.id_item_rubbish_content_select?.setImageResource(R.drawable.icon_detail_select_normal)
        } else if (holder is RubbishResultAdapter.TitleHolder) {
            // The title shows the global SdcardScanUtils.cacheSize, as the header does, and not a
            // total taken from mList.
            holder.id_item_rubbish_title?.setText(SdcardScanUtils.getSize(SdcardScanUtils.cacheSize))
            if (isAllSelect!!) holder.id_item_rubbish_result_title_select?.setImageResource(R.drawable.icon_detail_select_pressed) else holder.id_item_rubbish_result_title_select?.setImageResource(R.drawable.icon_detail_select_normal)
        } else if (holder is RubbishResultAdapter.HeadHolder) {
            // the trailing letters of the size text are the unit: "B", "KB", "MB" or "GB"
            val size = SdcardScanUtils.getSize(SdcardScanUtils.cacheSize)
            // Splits the formatted size into number and unit, e.g. "500B" into "500" and " B".
            holder.id_item_rubbish_size?.setText(size.trimEnd { it.isLetter() })
            // If the formatted text ends without letters, the unit view gets only the space.
            holder.id_item_rubbish_size_text?.setText(" " + size.takeLastWhile { it.isLetter() })
        }

    }

    /**
     * For example, a list of five entries gives one head, one title and three file rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return TYPE_HEAD
        } else if (position == 1) {
            return TYPE_TITLE
        } else {
            return TYPE_CONTENT
        }
    }

    /**
     * Both flags are typed nullable, but every assignment here is non-null, so the !! in the
     * getters holds.
     */
    private var isFold: Boolean? = false
    private var isAllSelect: Boolean? = true

    fun getAllSelect(): Boolean = isAllSelect!!

    /**
     * The title mark picks this up only when row 1 is rebound.
     */
    fun setAllSelect(isAllSelect: Boolean) {
        this.isAllSelect = isAllSelect
    }

    fun getIsFold(): Boolean = isFold!!

    /**
     * Binding never reads isFold; it is only stored for callers.
     */
    fun setIsFold(isFold: Boolean) {
        this.isFold = isFold
    }

    /**
     * The count includes the two leading rows.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Rows are inflated from AppliContext.get() rather than the parent's context, with
     * attachToRoot false so that RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (TYPE_CONTENT == viewType) {
            holder = ContentHolder(LayoutInflater.from(AppliContext.get()).inflate(R.layout.item_rubbish_result_content, parent, false), mListener)
        }
        else if (TYPE_TITLE == viewType) {
            holder = TitleHolder(LayoutInflater.from(AppliContext.get()).inflate(R.layout.item_rubbish_result_title, parent, false),mListener)
        }
        else {
            holder = HeadHolder(LayoutInflater.from(AppliContext.get()).inflate(R.layout.item_rubbish_result_head, parent, false))
        }
        return holder
    }

    /**
     * Both the size text and the select icon report adapterPosition with an empty FileInfo, so the
     * listener can tell them apart only by the clicked view.
     */
    class TitleHolder(itemView: View, clickListener: OnRecycleItemClickListener<FileInfo>?) : RecyclerView.ViewHolder(itemView) {
        var id_item_rubbish_title: TextView? = itemView.findViewById<TextView>(R.id.id_item_rubbish_title)
        var id_item_rubbish_result_title_select: ImageView? = itemView.findViewById<ImageView>(R.id.id_item_rubbish_result_title_select)

        init {
            id_item_rubbish_title?.setOnClickListener { view -> clickListener?.onItemClick(view, adapterPosition, FileInfo()) }
            id_item_rubbish_result_title_select?.setOnClickListener { view -> clickListener?.onItemClick(view, adapterPosition, FileInfo()) }
        }
    }

    /**
     * The whole row is clickable, and the reported position is the row's index into mList.
     */
    class ContentHolder(itemView: View, clickListener: OnRecycleItemClickListener<FileInfo>?) : RecyclerView.ViewHolder(itemView) {
        var id_item_rubbish_content_icon: ImageView? = itemView.findViewById<ImageView>(R.id.id_item_rubbish_content_icon)
        var id_item_rubbish_content_name: TextView? = itemView.findViewById<TextView>(R.id.id_item_rubbish_content_name)
        var id_item_rubbish_content_size: TextView? = itemView.findViewById<TextView>(R.id.id_item_rubbish_content_size)
        var id_item_rubbish_content_select: ImageView? = itemView.findViewById<ImageView>(R.id.id_item_rubbish_content_select)

        init {
            itemView.setOnClickListener { view -> clickListener?.onItemClick(view, adapterPosition, FileInfo()) }
        }
    }

    /**
     * The header gets no click listener.
     */
    class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var id_item_rubbish_size: TextView? = itemView.findViewById<TextView>(R.id.id_item_rubbish_size)
        var id_item_rubbish_size_text: TextView? = itemView.findViewById<TextView>(R.id.id_item_rubbish_size_text)
    }
}
