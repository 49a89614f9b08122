/*
 * Specialises the pull-to-refresh container for a vertical RecyclerView, supplying the list it
 * wraps, a FeedLoadingLayout as its refresh box, and the two checks that decide when a pull may
 * begin. A pull from the start is allowed when the list is at its top, where the top index can be
 * moved with setFirstVisibleIndex. A pull from the end is allowed when the last item is on screen
 * with its bottom inside the list.
 */
package com.renlabex.video.page.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PtrRecyclerView extends PullToRefreshBase<RecyclerView> {
    /**
     * Adapter position that must be the first fully visible item for a pull from the start; only
     * read with a LinearLayoutManager.
     */
    int firstVisibleIndex = 0;

    public PtrRecyclerView(Context context) {
        super(context);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshList(Context context, AttributeSet attrs) {
        RecyclerView view = new RecyclerView(context, attrs);
        view.setId(android.R.id.list);
        return view;
    }

    @Override
    protected ILoadingLayout createLoadingLayout(Context context) {
        return new FeedLoadingLayout(context, getPullToRefreshScrollDirection());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // An empty list can always be pulled from the end, as from the top.
        RecyclerView baseList = getRefreshList();
        if (baseList.getChildCount() <= 0) {
            return true;
        }
        //条目刚好填满，当前正在显示最后一条item
        if (
                (baseList.getChildLayoutPosition(baseList.getChildAt(baseList.getChildCount() - 1))
                        >= (baseList.getAdapter().getItemCount() - 1))
                        && (baseList.getChildAt(baseList.getChildCount() - 1)).getBottom() <= baseList.getBottom()) {
            // Reached when the last attached child holds the last adapter position and its bottom
            // is within the list's bottom. Example: with 20 items, a last child at position 19
            // passes 19 >= 19.
            return true;
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        boolean ready = false;
        RecyclerView baseList = getRefreshList();
        int compareIndex = 0;
        if (baseList.getChildCount() <= 0) {
            return true;
        }
        RecyclerView.LayoutManager layoutManager = baseList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, so
            // then only the item-count test can make it ready. Example: with index 1, the list is
            // ready once item 1 is the first fully visible item.
            ready = (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == firstVisibleIndex)
                    || (baseList.getAdapter().getItemCount() == firstVisibleIndex);
        } else {
            // Other layout managers ignore firstVisibleIndex: ready when the first child is
            // position 0 and its top sits at the top padding.
            if ((baseList.getChildLayoutPosition(baseList.getChildAt(0)) == compareIndex)
                    && (baseList.getChildAt(0)).getTop() == baseList.getPaddingTop()) {
                ready = true;
            }
        }
        return ready;

    }

    /**
     * 设置第一个可见item的索引
     *
     * @param firstVisibleIndex
     */
    public void setFirstVisibleIndex(int firstVisibleIndex) {
        this.firstVisibleIndex = firstVisibleIndex;
    }
}
