/*
 * Shows scanned file entries as rows inflated from one layout, choosing between two image views by
 * entry type. Images load from their file path, music loads its icon into a separate view with
 * smaller corners, and every other type loads its icon with a white placeholder. Among the first
 * three positions a play overlay appears only for video entries, and the fourth position can show
 * a "+N" badge computed from totalNumber. Binding reads totalNumber directly, so the caller sets
 * it through setTotalNumber before the rows are bound, or asks the adapter to rebind afterwards.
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
import com.renlabex.work.utils.SdcardScanUtils

class FragmentHomeFileAdapter(
    private var mListener: OnRecycleItemClickListener<FileInfo>
) : BaseRecyclerAdapter<FileInfo, RecyclerView.ViewHolder>() {

    /**
     * Count of all matching files, which can be larger than the number of rows in the list; while
     * it stays 0 no "+N" badge appears.
     */
    private var totalNumber = 0

    /**
     * Only stores the value; rows that are already bound keep their old badge until the adapter is
     * told to rebind them.
     */
    fun setTotalNumber(totalNumber: Int) {
        this.totalNumber = totalNumber
    }

    /**
     * Looks up each child view once per inflated row, so binding a recycled row does not repeat
     * findViewById.
     */
    inner class FileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val id_item_home_mp3_icon: ImageView = itemView.findViewById(R.id.id_item_home_mp3_icon)
        val id_item_home_icon: ImageView = itemView.findViewById(R.id.id_item_home_icon)
        val id_item_home_icon_play: ImageView = itemView.findViewById(R.id.id_item_home_icon_play)
        val id_item_file_total_number: TextView = itemView.findViewById(R.id.id_item_file_total_number)
        val id_item_file_name: TextView = itemView.findViewById(R.id.id_item_file_name)
        val id_item_file_size: TextView = itemView.findViewById(R.id.id_item_file_size)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fragment_home_file, parent, false)
        return FileHolder(itemView)
    }

    /**
     * The row count follows the list exactly; totalNumber changes only the badge text, never how
     * many rows exist.
     */
    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns FileHolder, so this check passes for every holder
        // this adapter creates.
        if (holder is FileHolder) {
            val data = mList.get(position)
            // A null entry skips every step below, so the holder keeps whatever the previous
            // binding left in its views.
            if (data != null) {
                // Images are decoded from their own path, while the other branches load data.icon.
                if (data.type == SdcardScanUtils.T_IMAGE) {
                    holder.id_item_home_mp3_icon.visibility = View.GONE
                    holder.id_item_home_icon.visibility = View.VISIBLE

                    // The application context ties the load to the app's lifetime rather than to a
                    // screen's lifecycle; corners are rounded by 4dp converted to pixels, over a
                    // grey placeholder.
                    Glide.with(AppContext.get())
                        .asBitmap()
                        .load(data.path)
                        .transition(BitmapTransitionOptions.withCrossFade(200))
                        .apply(
                            RequestOptions().transform(RoundedCorners(Utils.dip2px(4)))
                                .placeholder(R.color.main_music_background_grey_color)
                        )
                        .into(holder.id_item_home_icon)

                } else if (data.type == SdcardScanUtils.T_MUSIC) {
                    // Music shows its icon in the mp3 view with 1dp corners and hides the main
                    // icon.
                    holder.id_item_home_mp3_icon.visibility = View.VISIBLE
                    holder.id_item_home_icon.visibility = View.GONE
                    Glide.with(AppContext.get())
                        .asBitmap()
                        .load(data.icon)
                        .transition(BitmapTransitionOptions.withCrossFade(200))
                        .apply(
                            RequestOptions().transform(RoundedCorners(Utils.dip2px(1)))
                                .placeholder(R.color.main_music_background_grey_color)
                        )
                        .into(holder.id_item_home_mp3_icon)
                } else {
                    // Any type that is neither image nor music uses the main icon with a white
                    // placeholder.
                    holder.id_item_home_mp3_icon.visibility = View.GONE
                    holder.id_item_home_icon.visibility = View.VISIBLE
                    Glide.with(AppContext.get())
                        .asBitmap()
                        .load(data.icon)
                        .transition(BitmapTransitionOptions.withCrossFade(200))
                        .apply(
                            RequestOptions().transform(RoundedCorners(Utils.dip2px(4)))
                                .placeholder(R.color.white)
                        )
                        .into(holder.id_item_home_icon)
                }
                // Each branch sets both overlays, so a recycled holder never carries a badge or
                // play icon over from another row.
                if (position < 3) {
                    holder.id_item_file_total_number.visibility = View.GONE
                    if (data.type == SdcardScanUtils.T_VIDEO) {
                        // Only video entries among the first three rows get the play overlay.
                        holder.id_item_home_icon_play.visibility = View.VISIBLE
                    } else {
                        holder.id_item_home_icon_play.visibility = View.GONE
                    }
                } else if (position == 3) {
                    holder.id_item_home_icon_play.visibility = View.GONE
                    // The fourth item shows how many files remain beyond the first four
                    if (totalNumber > 4) {
                        // For example, totalNumber 10 gives "+6"; a totalNumber of 4 or less hides
                        // the badge.
                        holder.id_item_file_total_number.text = "+${totalNumber - 4}"
                        holder.id_item_file_total_number.visibility = View.VISIBLE
                    } else {
                        holder.id_item_file_total_number.visibility = View.GONE
                    }
                } else {
                    // Rows after the fourth never show either overlay.
                    holder.id_item_file_total_number.visibility = View.GONE
                    holder.id_item_home_icon_play.visibility = View.GONE
                }

                holder.id_item_file_name.text = data.name
                // formatSize is shown as it stands, with no formatting done here.
                holder.id_item_file_size.text = data.formatSize
            }
        }
    }

}
