/*
 * Implements a floating RelativeLayout child that the user can drag inside its parent and that
 * slides to the nearer side edge when released. init makes the view its own OnTouchListener and,
 * once attached, pins it near the bottom-left. onTouch moves it with View.layout during a drag,
 * writes the final top into the layout params on release, then startScroll animates leftMargin to
 * an edge. A release with under 6px of travel goes to onTouchEvent instead, which calls the
 * listener kept by setOnClickListener. Drags are clamped by screenWidth, read once in init, and
 * screenHeight, refreshed from the parent on each measure.
 */
package com.renlabex.video.page.widght;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renlabex.commen.AppContext;
import com.renlabex.commen.utils.PhoneUtils;
import com.renlabex.commen.utils.Utils;

/**
 * description : 可拖动View
 */
public class DragView extends RelativeLayout implements View.OnTouchListener {
    /**
     * Horizontal drag bound and snap reference in pixels, taken from the device screen width
     * rather than the parent's width.
     */
    private int screenWidth;
    /**
     * Vertical drag bound: the parent's height as of the last onMeasure, so it is 0 until the
     * parent has been laid out.
     */
    private int screenHeight;
    /**
     * Raw screen coordinates of the previous touch event; each ACTION_MOVE shifts the view by the
     * delta from these and then updates them.
     */
    private int lastX;
    private int lastY;
    private boolean isMoved = false;
    /**
     * Last clamped position from ACTION_MOVE; ACTION_UP reuses top as the new topMargin and left
     * as the start of the snap animation.
     */
    private int left, top;//定位
    private int startX;//第一次按的x坐标
    private int startY;//第一次按的y坐标
    private int endX;//最后一次按的x坐标
    /**
     * Params shared by the placement runnables, the release handler and startScroll; null until a
     * posted runnable or ACTION_UP reads them.
     */
    private RelativeLayout.LayoutParams layoutParams;

    public DragView(Context context) {
        super(context);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Posts the same bottom-left placement as init, 150dp above the bottom and 16dp from the left;
     * posting defers it until getLayoutParams returns the parent's params.
     */
    public void setDLayoutParams() {
        post(new Runnable() {
            @Override
            public void run() {
                layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.bottomMargin = Utils.dip2px(150);
                    layoutParams.leftMargin = Utils.dip2px(16);
                    setLayoutParams(layoutParams);
                    layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                }
            }
        });
    }

    public void setRLayoutParams() {
        post(new Runnable() {
            @Override
            public void run() {
                layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.bottomMargin = Utils.dip2px(60);
                    layoutParams.rightMargin = Utils.dip2px(10);
                    setLayoutParams(layoutParams);
                    layoutParams.addRule(ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                }
            }
        });
    }

    private void init(Context context) {
        setOnTouchListener(this);
        screenWidth = PhoneUtils.INSTANCE.getScreenWidth(AppContext.get());
        // Deferred because layout params exist only once the view is attached; the cast assumes
        // the parent is a RelativeLayout.
        post(new Runnable() {
            @Override
            public void run() {
                layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.bottomMargin = Utils.dip2px(150);
                    layoutParams.leftMargin = Utils.dip2px(16);
                    setLayoutParams(layoutParams);
                    layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            screenHeight = parent.getHeight();
        }
    }

    private OnClickListener listener;

    /**
     * The listener is kept here rather than passed to View, so the click is raised from
     * onTouchEvent.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        listener = l;
    }

    /**
     * 获取状态栏的高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        // Looks the platform dimension up by name; if it is absent getIdentifier returns 0 and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only when onTouch returns false, which happens for an ACTION_UP with less than
        // 6px travel across and down.
        if (listener != null) {
            listener.onClick(this);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                startX = lastX;
                startY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                isMoved = true;
                // Delta since the previous event, not since ACTION_DOWN, so each move adds to the
                // view's current bounds.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                left = v.getLeft() + dx;
                top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;

                // 设置不能出界
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }

                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }
                // Moves the view without touching its layout params, so a later layout pass would
                // put it back; ACTION_UP writes the position into the params for that reason.
                v.layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                if (isMoved) {
                    if (layoutParams != null) {
                        // Drops the bottom anchoring so the topMargin set below decides the
                        // vertical position.
                        layoutParams.removeRule(ALIGN_PARENT_BOTTOM);
                        layoutParams.bottomMargin = 0;
                    }
                   layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    if(layoutParams != null){
                        layoutParams.topMargin = top;
                        setLayoutParams(layoutParams);
                    }
                }
                endX = (int) event.getRawX();
                // Under 6px of travel both across and down counts as a click.
                if(Math.abs(startX - endX)<6 && Math.abs(startY - (int) event.getRawY())<6){
                    return false;//位移很小视为点击，交由onTouchEvent处理
                }
                // Snaps to the side nearer the view's centre. Example: screenWidth 1080, width 100
                // and left 300 give centre 350, below 540, so it slides to the left edge.
                if (left + v.getWidth() / 2 < screenWidth / 2) {
                    startScroll(left, screenWidth / 2, true);
                } else {
                    startScroll(left, screenWidth / 2, false);
                }
                break;
        }
        return true;
    }

    // true ：left动画，false：right
    public void startScroll(final int start, int end, final boolean isLeft) {

        // The animator's value range is not read; only its fraction drives leftMargin over 100ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end).setDuration(100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (layoutParams != null) {
                    if (isLeft) {
                        // leftMargin falls linearly from start to 0.
                        layoutParams.leftMargin = (int) (start * (1 - animation.getAnimatedFraction()));
                    } else {
                        // leftMargin rises from start to screenWidth minus the view width.
                        // Example: start 600, width 100, screenWidth 1080 ends at 600 + 380 = 980,
                        // flush with the right edge.
                        layoutParams.leftMargin = (int) (start + (screenWidth - start - getWidth()) * animation.getAnimatedFraction());
                    }
                    setLayoutParams(layoutParams);
                }
            }
        });
        valueAnimator.start();
    }
}
