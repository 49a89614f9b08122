/*
 * Lays out a Refresh Box, a list made by the subclass and, when the mode allows end pulls, a
 * second box. It shows a box by scrolling this layout itself. onInterceptTouchEvent decides when a
 * move is a pull and sets the dragging flag. onTouchEvent then feeds each move to pullEvent, which
 * scrolls by half the finger distance and updates the state. A release in RELEASE_TO_REFRESH
 * starts a refresh; any other release scrolls back through reset. refreshLoadingViewsSize sizes
 * the boxes and hides them with negative padding after each size change.
 */
package com.renlabex.video.page.widght;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Pull to refresh container: the Refresh Box (ILoadingLayout) sits before the refresh list,
 * hidden by a negative padding, and is scrolled into view while the user pulls. Releasing after
 * the whole Refresh Box content has shown calls the OnRefreshListener; onRefreshComplete hides
 * it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which ends of the list may be pulled.
     */
    public enum Mode {
        /**
         * DISABLED blocks pulls at both ends. BOTH allows either end, and the direction of each
         * drag chooses which one.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * RESET goes to PULL_TO_REFRESH while the pull is at most the box's content size, then to
     * RELEASE_TO_REFRESH beyond it, then to REFRESHING after release; reset returns to RESET.
     */
    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The pulled distance is divided by this, so the Refresh Box moves slower than the finger.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Milliseconds for every settle done by smoothScrollTo, whether back to 0 or out to the box's
     * content size.
     */
    private static final int SMOOTH_SCROLL_DURATION = 200;

    /**
     * mMode holds the permitted ends and is set only at construction. mCurrentMode is the end of
     * the current or last pull, and currentLayout uses it to pick the box.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private T mRefreshList;
    private ILoadingLayout mHeaderLayout;
    private ILoadingLayout mFooterLayout;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mScrollEnabled = true;
    /**
     * Set only by onInterceptTouchEvent when a move qualifies as a pull. onTouchEvent scrolls only
     * while it is true, and release or reset clears it.
     */
    private boolean mIsBeingDragged = false;
    private int mTouchSlop;
    /**
     * The last position tracks the latest qualifying touch. The initial position is the DOWN
     * point, which pullEvent measures the pull from.
     */
    private float mLastMotionX, mLastMotionY;
    private float mInitialMotionX, mInitialMotionY;
    /**
     * Kept so that a new smooth scroll can cancel one that is still running.
     */
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Mode is stored before init because init creates the footer box only when this mode allows
     * end pulls. The other constructors keep PULL_FROM_START and so get no footer.
     */
    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    /**
     * Called from init during construction, before a subclass's own field initializers run, so
     * implementations of this and of createRefreshList and createLoadingLayout cannot use subclass
     * fields.
     */
    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshList(Context context, AttributeSet attrs);

    protected abstract ILoadingLayout createLoadingLayout(Context context);

    /**
     * A pull from the start begins only while this returns true. isReadyForPullEnd plays the same
     * role for the end.
     */
    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    private void init(Context context, AttributeSet attrs) {
        // The layout's orientation follows the pull axis, so box, list and footer line up along
        // it.
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mRefreshList = createRefreshList(context, attrs);
        // The Refresh Boxes start with no size; refreshLoadingViewsSize gives them theirs once this
        // view knows its own.
        mHeaderLayout = createLoadingLayout(context);
        addView(mHeaderLayout.getRefreshView(), vertical
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                : new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        // A size of 0 with weight 1 gives the list all the space left between the boxes.
        addView(mRefreshList, vertical
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                : new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        // The footer exists only when end pulls are allowed; later code checks mFooterLayout for
        // null.
        if (mMode.permitsPullFromEnd()) {
            mFooterLayout = createLoadingLayout(context);
            addView(mFooterLayout.getRefreshView(), vertical
                    ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                    : new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public T getRefreshList() {
        return mRefreshList;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isScrollEnabled() {
        return mScrollEnabled;
    }

    /**
     * When false the list can not be pulled; it still scrolls as usual.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    /**
     * Shows the Refresh Box refreshing, as if the user had pulled from the start; the listener is
     * not called, the caller loads the data itself.
     */
    public void setRefreshing() {
        // A refresh already running is left alone, so the box is not scrolled twice.
        if (isRefreshing()) {
            return;
        }
        mCurrentMode = Mode.PULL_FROM_START;
        mState = State.REFRESHING;
        mHeaderLayout.onPullRefreshing();
        // A negative scroll reveals the header by exactly its content size, e.g. content 150
        // scrolls to -150.
        smoothScrollTo(-mHeaderLayout.getContentViewSize());
    }

    /**
     * Ends the refresh and hides the Refresh Box.
     */
    public void onRefreshComplete() {
        // Does nothing unless a refresh is in progress, so calling it while idle does not scroll.
        if (isRefreshing()) {
            reset();
        }
    }

    /**
     * Text shown in the Refresh Box in place of its spinner, e.g. how many items the refresh
     * brought.
     */
    public void setRefreshContent(String content) {
        // Only the header box gets this text.
        mHeaderLayout.setRefreshContent(content);
    }

    private boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    private boolean isPullEnabled() {
        return mScrollEnabled && mMode != Mode.DISABLED;
    }

    /**
     * Checked on DOWN: the touch is recorded if either permitted end is ready, and the direction
     * of the later move picks the end.
     */
    private boolean isReadyForPull() {
        return (mMode.permitsPullFromStart() && isReadyForPullStart())
                || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
    }

    private boolean isVertical() {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While pulling is disabled or a refresh is running, every event goes to the list
        // untouched.
        if (!isPullEnabled() || isRefreshing()) {
            return false;
        }
        int action = event.getActionMasked();
        // UP or CANCEL ends any drag and is left to the list.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, the rest of the gesture is taken from the list so that it
        // reaches onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionX = mInitialMotionX = event.getX();
                    mLastMotionY = mInitialMotionY = event.getY();
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float diff, oppositeDiff;
                if (isVertical()) {
                    diff = event.getY() - mLastMotionY;
                    oppositeDiff = event.getX() - mLastMotionX;
                } else {
                    diff = event.getX() - mLastMotionX;
                    oppositeDiff = event.getY() - mLastMotionY;
                }
                // Example: touch slop 24 on a vertical view, and the finger moves 30 down and 10
                // sideways. 30 > 24 and 30 > 10, so this becomes a pull if the list is ready at
                // that end. A move of 20 waits for more.
                if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
                    // A positive diff means the finger moved down or right, which pulls from the
                    // start; a negative diff pulls from the end.
                    if (mMode.permitsPullFromStart() && diff >= 1f && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mIsBeingDragged = true;
                    } else if (mMode.permitsPullFromEnd() && diff <= -1f && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mIsBeingDragged = true;
                    }
                    // Only the last position moves on; the initial DOWN point stays, so the pull
                    // distance includes the slop already travelled.
                    if (mIsBeingDragged) {
                        mLastMotionX = event.getX();
                        mLastMotionY = event.getY();
                    }
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullEnabled() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN when ready keeps later events coming here if the list does not
                // take them, but dragging itself starts only in onInterceptTouchEvent.
                if (isReadyForPull()) {
                    mLastMotionX = mInitialMotionX = event.getX();
                    mLastMotionY = mInitialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionX = event.getX();
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A refresh needs both a pull past the content size and a listener; otherwise
                    // the release only resets.
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
                        mState = State.REFRESHING;
                        ILoadingLayout layout = currentLayout();
                        layout.onPullRefreshing();
                        int size = layout.getContentViewSize();
                        // The scroll settles with the box's content fully shown: a positive size
                        // for the footer past the end, a negative size for the header.
                        smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? size : -size);
                        mOnRefreshListener.onRefresh(this);
                    } else {
                        reset();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private ILoadingLayout currentLayout() {
        // Falls back to the header when no footer exists.
        return mCurrentMode == Mode.PULL_FROM_END && mFooterLayout != null ? mFooterLayout : mHeaderLayout;
    }

    /**
     * Moves the Refresh Box with the finger; once all its content shows, releasing refreshes.
     */
    private void pullEvent() {
        float initial = isVertical() ? mInitialMotionY : mInitialMotionX;
        float last = isVertical() ? mLastMotionY : mLastMotionX;
        int newScroll;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            // Example, a vertical pull from the start: DOWN at 100 and finger at 340 give
            // min(-240, 0) = -240, halved to -120, so the header shows 120 px. Moving back above
            // the DOWN point gives 0. From the end, only a finger moved up or left counts.
            newScroll = Math.round(Math.max(initial - last, 0) / FRICTION);
        } else {
            newScroll = Math.round(Math.min(initial - last, 0) / FRICTION);
        }
        setHeaderScroll(newScroll);
        // A zero scroll leaves the state and the box unchanged.
        if (newScroll != 0) {
            ILoadingLayout layout = currentLayout();
            int itemDimension = layout.getContentViewSize();
            // The ratio can exceed 1; for example, 120 px against content 100 gives 1.2.
            layout.onPullingRefresh(Math.abs(newScroll) / (float) itemDimension);
            // With content 100, a pull of 120 moves PULL_TO_REFRESH to RELEASE_TO_REFRESH, and
            // shrinking back to 100 or less returns it. RELEASE_TO_REFRESH is entered only from
            // PULL_TO_REFRESH.
            if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScroll)) {
                mState = State.PULL_TO_REFRESH;
                layout.onPullToRefresh();
            } else if (mState == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScroll)) {
                mState = State.RELEASE_TO_REFRESH;
                layout.onReleaseRefresh();
            }
        }
    }

    private void reset() {
        mState = State.RESET;
        mIsBeingDragged = false;
        mHeaderLayout.onResetRefresh();
        if (mFooterLayout != null) {
            mFooterLayout.onResetRefresh();
        }
        // Animates back to 0, which hides both boxes behind the padding again.
        smoothScrollTo(0);
    }

    private int getMaximumPullScroll() {
        // Half the view's length along the pull axis; for example, a view 1000 px tall gives 500.
        return Math.round((isVertical() ? getHeight() : getWidth()) / FRICTION);
    }

    private void setHeaderScroll(int value) {
        int maximumPullScroll = getMaximumPullScroll();
        // Clamped to ±maximum, so with 500 a pull computed as -700 stops at -500, the full size of
        // the box.
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        if (isVertical()) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    private void smoothScrollTo(int value) {
        // The running animation is cancelled so two animators do not set the scroll at once.
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        int current = isVertical() ? getScrollY() : getScrollX();
        // Starts from the current scroll, so it continues from wherever a drag or an earlier
        // animation left off.
        mScrollAnimator = ValueAnimator.ofInt(current, value).setDuration(SMOOTH_SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Goes through setHeaderScroll, so the same clamp applies as during a drag.
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes may not be changed during layout, so this waits for the next frame.
        post(new Runnable() {
            @Override
            public void run() {
                refreshLoadingViewsSize();
                requestLayout();
            }
        });
    }

    /**
     * Each Refresh Box is as large as the farthest pull and lies outside the visible area by a
     * negative padding of that size, so the list fills this view.
     */
    private void refreshLoadingViewsSize() {
        int maximumPullScroll = getMaximumPullScroll();
        // Example, height 1000: each box is 500 tall and the top padding is -500, which hides the
        // header until a scroll to -500 shows all of it. Without a footer, the end padding is 0.
        int pStart = -maximumPullScroll;
        int pEnd = mFooterLayout != null ? -maximumPullScroll : 0;
        if (isVertical()) {
            mHeaderLayout.setViewHeight(maximumPullScroll);
            if (mFooterLayout != null) {
                mFooterLayout.setViewHeight(maximumPullScroll);
            }
            // Only the start and end padding are replaced; the padding across the pull axis is
            // kept.
            setPadding(getPaddingLeft(), pStart, getPaddingRight(), pEnd);
        } else {
            mHeaderLayout.setViewWidth(maximumPullScroll);
            if (mFooterLayout != null) {
                mFooterLayout.setViewWidth(maximumPullScroll);
            }
            setPadding(pStart, getPaddingTop(), pEnd, getPaddingBottom());
        }
    }
}
