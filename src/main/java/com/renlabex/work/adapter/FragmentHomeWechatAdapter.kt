/*
 * Shows file entries as rows from a single layout, loading each entry's icon with 4dp rounded
 * corners over a white placeholder. Unlike the file adapter, it has no type branching and no play
 * overlay. Only the fourth row can show a "+N" badge computed from totalNumber, which the caller
 * sets through setTotalNumber; every other row hides the badge.
 */
package com.renlabex.work.adapter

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
import com.renlabex.commen.base.BaseRecyclerAdapter
import com.renlabex.commen.utils.Utils
import com.renlabex.work.R
import com.renlabex.work.model.FileInfo

class FragmentHomeWechatAdapter(
    private var mListener: OnRecycleItemClickListener<FileInfo>
) : BaseRecyclerAdapter<FileInfo, RecyclerView.ViewHolder>() {
    /**
     * Total count of matching files; while it stays 0 the fourth row shows no badge.
     */
    private var totalNumber = 0

    /**
     * Stores the value without rebinding, so the caller must refresh the adapter for a change to
     * show.
     */
    fun setTotalNumber(totalNumber: Int) {
        this.totalNumber = totalNumber
    }

    inner class FileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val id_item_home_icon: ImageView = itemView.findViewById(R.id.id_item_home_icon)
        val id_item_file_total_number: TextView = itemView.findViewById(R.id.id_item_file_total_number)
        val id_item_file_name: TextView = itemView.findViewById(R.id.id_item_file_name)
        val id_item_file_size: TextView = itemView.findViewById(R.id.id_item_file_size)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fragment_home_wechat, parent, false)
        return FileHolder(itemView)
    }

    /**
     * Row count comes only from the list; totalNumber does not add rows.
     */
    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileHolder) {
            val data = mList.get(position)
            // The application context ties the load to the app's lifetime rather than to a screen.
            Glide.with(AppContext.get())
                .asBitmap()
                .load(data.icon)
                .transition(BitmapTransitionOptions.withCrossFade(200))
                .apply(
                    RequestOptions().transform(RoundedCorners(Utils.dip2px(4)))
                        .placeholder(R.color.white)
                )
                .into(holder.id_item_home_icon)
            // For example, totalNumber 7 gives "+3" on the fourth row, and totalNumber 4 hides the
            // badge.
            if (position == 3) {
                // The fourth item shows how many files remain beyond the first four
                if (totalNumber > 4) {
                    holder.id_item_file_total_number.text = "+${totalNumber - 4}"
                    holder.id_item_file_total_number.visibility = View.VISIBLE
                } else {
                    holder.id_item_file_total_number.visibility = View.GONE
                }
            } else {
                // Hiding the badge here keeps a recycled holder that last showed position 3 from
                // carrying its "+N" onto another row.
                holder.id_item_file_total_number.visibility = View.GONE
            }

            holder.id_item_file_name.text = data.name
            holder.id_item_file_size.text = data.formatSize

        }
    }

}
