package com.renlabex.video.page.widght;

import android.view.View;

/**
 * Define the behavior of the Refresh Box
 */
public interface ILoadingLayout {

    /**
     * Set the width of the Refresh Box.
     *
     * @param width - Width in pixels
     */
    void setViewWidth(int width);

    /**
     * Set the height of the Refresh Box.
     *
     * @param height - Height in pixels
     */
    void setViewHeight(int height);

    /**
     * @return The actual View which is added to your Layout.
     */
    View getRefreshView();

    /**
     * Show the Refresh View
     *
     * @param pullFactory how much the user has pulled
     */
    void onPullingRefresh(float pullFactory);

    /**
     * Call when enter Pulling from pull to refresh
     */
    void onPullToRefresh();

    /**
     * When the pull moves from one pull to one to release.
     */
    void onReleaseRefresh();

    /**
     * Call when enter Refreshing
     */
    void onPullRefreshing();

    /**
     * Set the content text shown inside the Refresh Box.
     *
     * @param content - Text to set
     */
    void setRefreshContent(String content);

    /**
     * Called when the User has completed their Pull to Refresh
     */
    void onResetRefresh();

    /**
     * Set the text to display as the label for when the user has last updated
     * the Adapter View.
     *
     * @param label - Label to set
     */
    void setLastUpdatedLabel(CharSequence label);

    /**
     * @return The size of the Layout relevant to the scroll direction. If Vertical
     * scrolling, then the height is returned, otherwise the width is returned.
     */
    int getContentViewSize();
}
