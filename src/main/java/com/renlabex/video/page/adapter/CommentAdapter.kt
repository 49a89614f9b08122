/*
 * Adapts a flat list of CommentInfo into three row kinds: top-level comments, replies, and an
 * optional trailing footer. getItemViewType maps each entry's viewType (1 becomes a reply, any
 * other value a comment) and, while loading more is on, reports one extra position past the list
 * as the footer, a count that getItemCount must match. onCreateViewHolder inflates the layout for
 * each kind, and onBindViewHolder fills comment rows with a preview of their first reply and reply
 * rows with an expand prompt. Every expand area and the footer report only their adapter position
 * to the listener, with null data, so the caller must look the item up itself.
 */
package com.renlabex.video.page.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renlabex.cms.listener.OnRecycleItemClickListener
import com.renlabex.commen.AppContext
import com.renlabex.commen.base.BaseRecyclerAdapter
import com.renlabex.commen.utils.Utils
import com.renlabex.video.R
import com.renlabex.video.page.model.CommentInfo

class CommentAdapter(private val mListener: OnRecycleItemClickListener<CommentInfo>) : BaseRecyclerAdapter<CommentInfo, RecyclerView.ViewHolder>() {
    private val comment = 1
    private val reply = 2
    private val more = 3
    /**
     * When true, one footer row follows the list; setLoadMore does not notify RecyclerView, so the
     * caller has to refresh the adapter itself.
     */
    private var isLoadMore = false
    fun setLoadMore(loadMore: Boolean) {
        isLoadMore = loadMore
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than reply or comment falls through to the footer layout.
        return if (viewType == reply) {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_reply, parent, false)
            ReplyHolder(view)
        } else if (viewType == comment) {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_comment, parent, false)
            CommentHolder(view)
        } else {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_comment_more, parent, false)
            MoreHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentHolder) {
            // Rows are recycled, so both branches must set the margin: the first row sits flush at
            // the top and every later comment gets an 8dp gap.
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams?
            if (position == 0) {
                layoutParams?.topMargin = Utils.dip2px(0)
            } else {
                layoutParams?.topMargin = Utils.dip2px(8)
            }
            holder.itemView.layoutParams = layoutParams
            val bean = mList[position]
            // Only the first reply is previewed, and replyCount counts all replies, so the prompt
            // shows the rest: replyCount 5 gives 4 more.
            if ((bean.replyList?.size ?: 0) > 0) {
                holder.mCommentReplyLayout.visibility = View.VISIBLE
                val replyBean = bean.replyList!![0]
                Glide.with(AppContext.get())
                        .load(replyBean.avatar)
                        .apply(RequestOptions().transform(CircleCrop()))
                        .into(holder.mCommentReplyImg)
                holder.mCommentReplyName.text = replyBean.uname
                holder.mCommentReplyDesc.text = replyBean.content
                holder.mCommentReplyTime.text = replyBean.createTimeText
                if (bean.replyCount > 1) {
                    holder.mMoreLayout.visibility = View.VISIBLE
                    holder.mCommentReplyCount.text = "展开" + (bean.replyCount - 1) + "条评论"
                } else {
                    holder.mMoreLayout.visibility = View.GONE
                }
            } else {
                // Both areas are hidden here so a recycled view does not keep an earlier comment's
                // reply preview.
                holder.mCommentReplyLayout.visibility = View.GONE
                holder.mMoreLayout.visibility = View.GONE
            }
            Glide.with(AppContext.get())
                    .load(bean.avatar)
                    .apply(RequestOptions().transform(CircleCrop()))
                    .into(holder.mCommentImg)
            holder.mCommentName.text = bean.uname
            holder.mCommentDesc.text = bean.content
            holder.mCommentTime.text = bean.createTimeText
        } else if (holder is ReplyHolder) {
            val bean = mList[position]
            // If a row follows, the prompt appears only when that next entry has a non-empty
            // replyList and this entry's replyCount is above 1; for the last row, replyCount alone
            // decides.
            if (position + 1 < mList.size) {
                val replyBean = mList[position + 1]
                if ((replyBean.replyList?.size ?: 0) > 0) {
                    if (bean.replyCount > 1) {
                        holder.mMoreLayout.visibility = View.VISIBLE
                        holder.mReplyCount.text = "展开" + (bean.replyCount - 1) + "条评论"
                    } else {
                        holder.mMoreLayout.visibility = View.GONE
                    }
                } else {
                    holder.mMoreLayout.visibility = View.GONE
                }
            } else {
                if (bean.replyCount > 1) {
                    holder.mMoreLayout.visibility = View.VISIBLE
                    holder.mReplyCount.text = "展开" + (bean.replyCount - 1) + "条评论"
                } else {
                    holder.mMoreLayout.visibility = View.GONE
                }
            }
            holder.mReplayName.text = bean.uname
            holder.mReplayDesc.text = bean.content
            holder.mReplayTime.text = bean.createTimeText
        }
    }

    override fun getItemCount(): Int {
        // The extra position is the footer; getItemViewType relies on this count to recognise it.
        if (isLoadMore) {
            return mList.size + 1
        }
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        // This check must come before indexing mList, because position equal to mList.size would
        // be out of range.
        if (isLoadMore && position == mList.size) {
            return more
        }
        val bean = mList[position]
        val type = bean.viewType
        return if (type == 1) {
            reply
        } else comment
    }

    inner class CommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mMoreLayout: LinearLayout
        val mCommentImg: ImageView
        val mCommentName: TextView
        val mCommentDesc: TextView
        val mCommentTime: TextView
        val mCommentReplyLayout: RelativeLayout
        val mCommentReplyImg: ImageView
        val mCommentReplyTime: TextView
        val mCommentReplyName: TextView
        val mCommentReplyDesc: TextView
        val mCommentReplyCount: TextView

        init {
            mMoreLayout = itemView.findViewById(R.id.id_item_comment_reply_more_layout)
            mCommentImg = itemView.findViewById(R.id.id_item_comment_img)
            mCommentName = itemView.findViewById(R.id.id_item_comment_name)
            mCommentDesc = itemView.findViewById(R.id.id_item_comment_desc)
            mCommentTime = itemView.findViewById(R.id.id_item_comment_time)
            mCommentReplyLayout = itemView.findViewById(R.id.id_item_comment_reply_layout)
            mCommentReplyImg = itemView.findViewById(R.id.id_item_comment_reply_img)
            mCommentReplyTime = itemView.findViewById(R.id.id_item_comment_reply_time)
            mCommentReplyName = itemView.findViewById(R.id.id_item_comment_reply_name)
            mCommentReplyDesc = itemView.findViewById(R.id.id_item_comment_reply_desc)
            mCommentReplyCount = itemView.findViewById(R.id.id_item_comment_reply_count)
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row is tapped while the
            // adapter is changing, so the listener should check it before using it.
            mMoreLayout.setOnClickListener { view -> mListener.onItemClick(view, adapterPosition, null) }
        }
    }

    inner class ReplyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mMoreLayout: LinearLayout
        val mReplyCount: TextView
        val mReplayName: TextView
        val mReplayImg: ImageView
        val mReplayTime: TextView
        val mReplayDesc: TextView

        init {
            mMoreLayout = itemView.findViewById(R.id.id_item_reply_more_layout)
            mReplyCount = itemView.findViewById(R.id.id_item_reply_count)
            mReplayName = itemView.findViewById(R.id.id_item_reply_name)
            mReplayImg = itemView.findViewById(R.id.id_item_reply_img)
            mReplayTime = itemView.findViewById(R.id.id_item_reply_time)
            mReplayDesc = itemView.findViewById(R.id.id_item_reply_desc)
            mMoreLayout.setOnClickListener { view -> mListener.onItemClick(view, adapterPosition, null) }
        }
    }

    inner class MoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mMore: TextView

        init {
            mMore = itemView.findViewById(R.id.id_item_comment_more)
            // A tap anywhere on the footer reports mMore as the clicked view, not the row itself.
            itemView.setOnClickListener { mListener.onItemClick(mMore, adapterPosition, null) }
        }
    }
}
