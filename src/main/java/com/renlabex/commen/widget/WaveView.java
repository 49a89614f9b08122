/*
 * Draws an animated, filled sine wave whose resting line sits at progress/max of the view's
 * height, measured from the bottom. In circle mode the wave is clipped to a centred circle. The
 * setters store a value and invalidate. onDraw rebuilds the path on every frame, moves a
 * horizontal offset forward and schedules the next draw 16 ms later, so the wave keeps moving for
 * as long as frames are drawn.
 */
package com.renlabex.commen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A moving wave filled up to progress / max of the view's height. In "circle" mode the wave is
 * drawn inside a circle; in any other mode ("drawable") it fills the view's rectangle.
 */
public class WaveView extends View {

    private static final String MODE_CIRCLE = "circle";

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mClipPath = new Path();

    private int mMax = 100;
    private int mProgress = 0;
    private String mMode = "drawable";
    /** Pixels the wave moves sideways per frame. */
    private float mSpeed = 5f;
    /**
     * Horizontal phase in pixels, kept in [0, width) by onDraw.
     */
    private float mOffset = 0f;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setWaveColor(int color) {
        mWavePaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setMode(String mode) {
        mMode = mode;
        invalidate();
    }

    public void setSpeed(float speed) {
        // No invalidate here; the new speed applies from the frame that is already scheduled.
        mSpeed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Returning here skips scheduling the next frame, so the animation stops until something
        // invalidates the view again.
        if (width == 0 || height == 0 || mMax <= 0) {
            return;
        }
        // Example: progress 30, max 100, height 200 give level 0.3, waterTop 140 and amplitude 10,
        // so the wave runs from 130 to 150. Progress above max fills the view, and a negative
        // progress empties it.
        float level = Math.max(0f, Math.min(1f, (float) mProgress / mMax));
        float waterTop = height * (1f - level);
        float amplitude = height / 20f;
        // One wavelength equals the width, so exactly one sine period spans the view.
        float waveLength = width;

        mWavePath.reset();
        // Path order is bottom-left, then along the wave in 2 px steps, then bottom-right, then
        // closed, so the filled area is the water below the wave.
        mWavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            double angle = 2 * Math.PI * (x + mOffset) / waveLength;
            mWavePath.lineTo(x, (float) (waterTop + amplitude * Math.sin(angle)));
        }
        mWavePath.lineTo(width, height);
        mWavePath.close();

        // save and restore keep the circle clip confined to this one draw.
        canvas.save();
        if (MODE_CIRCLE.equals(mMode)) {
            mClipPath.reset();
            mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
            canvas.clipPath(mClipPath);
        }
        canvas.drawPath(mWavePath, mWavePaint);
        canvas.restore();

        // The wave repeats every waveLength, so wrapping the offset with % causes no visible jump.
        mOffset = (mOffset + mSpeed) % waveLength;
        postInvalidateDelayed(16);
    }
}
