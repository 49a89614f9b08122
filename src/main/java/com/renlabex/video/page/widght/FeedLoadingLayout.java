/*
 * Implements the refresh box of a pull-to-refresh view as a FrameLayout that inflates its own
 * content: an animated image, a state label, a last-updated time label and a content text. The
 * owning view sizes it and drives it through the ILoadingLayout state callbacks. Entering the
 * refreshing state starts the image's frame animation and resetting stops it. setRefreshContent
 * swaps the image for a text until the next pull begins.
 */
package com.renlabex.video.page.widght;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlabex.video.R;

/**
 * Loading layout shown as the Refresh Box of a pull to refresh view.
 */
public class FeedLoadingLayout extends FrameLayout implements ILoadingLayout {

    protected final ImageView mRefreshImage;
    /**
     * Refresh Box
     */
    protected final ViewGroup mRefreshLayout;
    protected final PullToRefreshBase.Orientation mScrollDirection;
    /**
     * Refresh Text Label
     */
    private final TextView mRefreshText;
    /**
     * Refresh Time Label
     */
    private final TextView mRefreshTime;
    private final TextView mRefreshContent;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    /**
     * Construct The Loading Layout
     *
     * @param context
     */
    public FeedLoadingLayout(Context context, final PullToRefreshBase.Orientation scrollDirection) {
        super(context);
        mScrollDirection = scrollDirection;

        LayoutInflater.from(context).inflate(R.layout.refresh_loading_layout, this);

        mRefreshLayout = (ViewGroup) findViewById(R.id.refresh_layout);
        mRefreshImage = (ImageView) mRefreshLayout.findViewById(R.id.refresh_image);
        mRefreshText = (TextView) mRefreshLayout.findViewById(R.id.refresh_text);
        mRefreshTime = (TextView) mRefreshLayout.findViewById(R.id.refresh_time);
        mRefreshContent = (TextView) mRefreshLayout.findViewById(R.id.id_refreash_loading_layout_content);
        LayoutParams lp = (LayoutParams) mRefreshLayout.getLayoutParams();

        // Pins the refresh box to this frame's right edge for horizontal scrolling and to its
        // bottom edge otherwise, so a frame taller or wider than the box shows the box at that
        // edge.
        switch (scrollDirection) {
            case HORIZONTAL:
                lp.gravity = Gravity.RIGHT;
                break;
            case VERTICAL:
            default:
                lp.gravity = Gravity.BOTTOM;
                break;
        }

        // onPullRefreshing and onResetRefresh cast this drawable to AnimationDrawable, so the
        // resource must be an animation list.
        mRefreshImage.setImageResource(R.drawable.refresh_loading_anim);
        // Start in the reset state
        onResetRefresh();
    }

    @Override
    public void setViewWidth(int width) {
        // Needs layout params, so it works only after this view has been added to a parent.
        getLayoutParams().width = width;
        requestLayout();
    }

    @Override
    public void setViewHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    @Override
    public int getContentViewSize() {
        switch (mScrollDirection) {
            case HORIZONTAL:
                return mRefreshLayout.getWidth();
            case VERTICAL:
            default:
                // Before layout the height is 0; returning 1 keeps the vertical size positive,
                // while the horizontal branch can still return 0.
                return mRefreshLayout.getHeight() != 0 ? mRefreshLayout.getHeight() : 1;
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // Hide the time label when there is nothing to show
        if (TextUtils.isEmpty(label)) {
            mRefreshTime.setVisibility(View.GONE);
        } else {
            mRefreshTime.setVisibility(View.VISIBLE);
            mRefreshTime.setText(label);
        }
    }

    @Override
    public void onPullingRefresh(float pullFactory) {
        // NO-OP
    }

    public void onPullToRefresh() {
        // Restores the image that setRefreshContent hides.
        mRefreshImage.setVisibility(View.VISIBLE);
        mRefreshContent.setVisibility(View.GONE);
        setRefreshText(mRefreshText, mPullLabel);
    }

    public void onReleaseRefresh() {
        setRefreshText(mRefreshText, mReleaseLabel);
    }

    public void onPullRefreshing() {
        setRefreshText(mRefreshText, mRefreshingLabel);
        final AnimationDrawable animation = (AnimationDrawable) mRefreshImage.getDrawable();
        // Runs until onResetRefresh stops the same drawable.
        animation.start();
    }

    @Override
    public void setRefreshContent(String content) {
        mRefreshImage.setVisibility(View.GONE);
        mRefreshContent.setVisibility(View.VISIBLE);
        mRefreshContent.setText(content);
    }

    public void onResetRefresh() {
        setRefreshText(mRefreshText, mPullLabel);
        final AnimationDrawable animation = (AnimationDrawable) mRefreshImage.getDrawable();
        animation.stop();
        // The time label is shown only if setLastUpdatedLabel has left text in it.
        mRefreshTime.setVisibility(TextUtils.isEmpty(mRefreshTime.getText())
                ? View.GONE : View.VISIBLE);
    }

    private void setRefreshText(TextView refreshText, CharSequence label) {
        if (null != refreshText) {
            refreshText.setText(label);
        }
    }

    @Override
    public View getRefreshView() {
        return this;
    }
}
