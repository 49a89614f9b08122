/*
 * RelativeLayout that draws one round-capped arc. The arc starts at the top and runs clockwise,
 * and its sweep is progress/max of a full circle. It is drawn in a square the size of the smaller
 * side, inset by the stroke width. setProgress and setVideoProgress clamp the value at the maximum
 * and redraw with invalidate, which must run on the UI thread. addProgress adds a float, truncates
 * it, clamps it and uses postInvalidate, so other threads can call it.
 */
package com.renlabex.commen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.renlabex.commen.utils.Utils;

/**
 * 弧形进度条
 */
public class ColorArcProgressBar extends RelativeLayout {
    private int mMaxProgress = 100;
    private int mProgress = 50;
    /**
     * A 4dp stroke in pixels; it also serves as the oval's inset on every side.
     */
    private final int mCircleLineStrokeWidth = Utils.dip2px(4);
    private RectF mRectF;
    private Paint mPaint;

    public ColorArcProgressBar(Context context) {
        super(context);
        init();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRectF = new RectF();
        mPaint = new Paint();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default, so without this line the arc would never be drawn.
        setWillNotDraw(false);
        setPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Example: a 200x120 view becomes 120x120, and the arc sits in the top-left 120-pixel
        // square.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }
        if (mPaint == null) {
            return;
        }
        Log.d("glc", "onDraw");
        drawProgress(canvas, width, height);
    }

    /**
     * 画进度弧线
     */
    private void drawProgress(Canvas canvas, int width, int height) {
        mRectF.left = mCircleLineStrokeWidth;
        mRectF.top = mCircleLineStrokeWidth;
        mRectF.right = width - mCircleLineStrokeWidth;
        mRectF.bottom = height - mCircleLineStrokeWidth;

        mPaint.setColor(Color.parseColor("#ff727f"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        // Starts at -90 degrees, which is 12 o'clock. Example: progress 25 of 100 gives
        // 25f/100*360 = 90 degrees, ending at 3 o'clock. The float cast stops integer division
        // from turning the ratio into 0.
        canvas.drawArc(mRectF, -90, ((float) mProgress) / mMaxProgress * 360, false, mPaint);
    }


    private void setPaint() {
        mPaint.setAntiAlias(true);
    }

    public int getMaxProgress() {
        return this.mMaxProgress;
    }

    /**
     * The new maximum is not applied to the current progress and no redraw is requested.
     */
    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    public void setProgress(final int progress) {

        // Only the upper bound is enforced; a value below zero is stored as given.
        if (progress >= mMaxProgress) {
            mProgress = mMaxProgress;
        } else {
            mProgress = progress;
        }
        invalidate();
    }

    public void setVideoProgress(final int progress) {
        if (progress >= mMaxProgress) {
            mProgress = mMaxProgress;
        } else {
            mProgress = progress;
        }
        invalidate();
    }


    public int getProgress() {
        return mProgress;
    }

    public void addProgress(float progress) {
        // The sum is truncated. Example: 40 + 2.7 stores 42, so any increment under 1 leaves the
        // progress unchanged.
        int tmpProgress = (int) (mProgress + progress);
        if (tmpProgress >= mMaxProgress) {
            mProgress = mMaxProgress;
        } else {
            mProgress = tmpProgress;
        }

        postInvalidate();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
