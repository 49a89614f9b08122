/*
 * Shows app entries in a RecyclerView, with a header row at adapter position 0 and an AppInfo row
 * at every later position. getItemViewType picks the row kind by position, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it from the inherited mList.
 * The header also takes a slot in mList, so the list needs a placeholder entry at index 0. Taps on
 * a row's unload view go to mListener together with the row's position.
 */
package com.renlabex.work.adapter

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
import com.renlabex.work.model.AppInfo

class ApplicationListAdapter(
    private val activity: Activity?,
    private var mListener: OnRecycleItemClickListener<AppInfo>
) : BaseRecyclerAdapter<AppInfo, RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder only checks for
     * TYPE_CONTENT, so any other value builds a header.
     */
    private var TYPE_HEAD: Int = 0
    private val TYPE_CONTENT: Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentHolder) {
            // Content rows read mList at the same adapter position, so mList[0] is only the header
            // slot and is never shown as an app.
            val info: AppInfo = mList[position]
            holder.id_item_application_logo?.setImageDrawable(info.icon)
            holder.id_item_application_title?.text = info.appName
            holder.id_item_application_version?.text = "版本 : ${info.versionName}"
            holder.id_item_application_size?.text = "大小 : ${info.size}M"
        } else if (holder is HeadHolder) {
            // The count leaves out the header's own slot, so 5 entries show 4; an empty mList
            // gives no rows, so this never runs with size 0.
            holder.id_item_detail_number?.text = "${mList.size - 1}个应用"
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEAD else TYPE_CONTENT

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (TYPE_CONTENT == viewType) {
            val view: View = LayoutInflater.from(AppliContext.get())
                .inflate(R.layout.item_activity_application_list, parent, false)
            ContentHolder(view, mListener)
        } else {
            val view: View = LayoutInflater.from(AppliContext.get())
                .inflate(R.layout.item_activity_detail_head, parent, false)
            HeadHolder(view)
        }
    }

    class ContentHolder(itemView: View, onClickListener: OnRecycleItemClickListener<AppInfo>?) : RecyclerView.ViewHolder(itemView) {
        var id_item_application_logo: ImageView? = null
        var id_item_application_title: TextView? = null
        var id_item_application_version: TextView? = null
        var id_item_application_size: TextView? = null
        var id_item_application_unload: TextView? = null

        init {
            id_item_application_logo = itemView.findViewById(R.id.id_item_application_logo)
            id_item_application_title = itemView.findViewById(R.id.id_item_application_title)
            id_item_application_version = itemView.findViewById(R.id.id_item_application_version)
            id_item_application_size = itemView.findViewById(R.id.id_item_application_size)
            id_item_application_unload = itemView.findViewById(R.id.id_item_application_unload)
            // Only the unload view reacts to taps. The listener gets a new empty AppInfo rather
            // than the bound item, so it has to look the item up by adapterPosition, which can be
            // RecyclerView.NO_POSITION while the adapter is updating.
            id_item_application_unload?.setOnClickListener {
                if (onClickListener!= null) {
                    onClickListener.onItemClick(it,adapterPosition,AppInfo())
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
