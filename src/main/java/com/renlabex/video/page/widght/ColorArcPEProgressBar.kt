/*
 * Draws a ring-shaped progress indicator. A full background circle is painted first, then a
 * foreground arc starts at twelve o'clock and sweeps clockwise in proportion to progress over
 * maxProgress. Both paints are built once in init from the current stroke width and colours. The
 * setters update the field and the matching paint, then ask for a redraw. The attribute
 * constructor reads the styled values before init, so the paints start with the XML values. The
 * other constructors keep the defaults, including a stroke width of 0.
 */
package com.renlabex.video.page.widght

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.renlabex.video.R

class ColorArcPEProgressBar : View {

    /**
     * Also used as the inset of the arc's bounding rectangle on every side.
     */
    private var mCircleLineStrokeWidth = 0f // 画笔宽度
    private var mPaint: Paint? = null
    var mBackPaint: Paint? = null
    // 当前进度
    var progress: Int = 0
    /**
     * Divisor in drawProgress. DetailProgressView.setMaxProgress refuses to set it to zero.
     */
    var maxProgress = 100
    var progressColor = Color.parseColor("#33CCFF") // 当前画笔的颜色
    var bgProgressColor = Color.parseColor("#E9F9FF") // 背景画笔的颜色

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Must be read before init(), because the paints copy the width and colours only when they
        // are created.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomCircleProgressBar, 0, 0)
        mCircleLineStrokeWidth = array.getDimension(R.styleable.CustomCircleProgressBar_strokeWidth, 0f) // 获取自定义属性圆弧画笔的宽度
        progressColor = array.getColor(R.styleable.CustomCircleProgressBar_ringColor, Color.parseColor("#33CCFF"))
        bgProgressColor = array.getColor(R.styleable.CustomCircleProgressBar_ringBgColor, Color.parseColor("#E9F9FF"))
        progress = array.getInt(R.styleable.CustomCircleProgressBar_progress, 0)
        array.recycle()
        init()
    }

    /**
     * Ignores attrs and defStyle, so this path uses the default colours, progress 0 and stroke
     * width 0.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        Log.d("qbs","init----------------width:" + width)
        initProgressBgPaint()
        initProgressPaint()
        // Draws this view without hardware acceleration.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Log.d("qbs","onDraw----------------width:" + width)
        Log.d("qbs","onDraw----------------height:" + height)

        // Background first so the progress arc is painted on top of it.
        drawBgProgress(canvas, width, height)
        drawProgress(canvas, width, height)
    }

    private fun initProgressPaint() {
        mPaint = Paint()
        mPaint?.style = Paint.Style.STROKE
        mPaint?.strokeCap = Paint.Cap.ROUND
        mPaint?.isAntiAlias = true
        mPaint?.isDither = true
        // setStrokeWidth and the colour setters update the paints later.
        mPaint?.strokeWidth = mCircleLineStrokeWidth
        mPaint?.color = progressColor
    }

    private fun initProgressBgPaint() {
        mBackPaint = Paint()
        mBackPaint?.style = Paint.Style.STROKE
        mBackPaint?.strokeCap = Paint.Cap.ROUND
        mBackPaint?.isAntiAlias = true
        mBackPaint?.isDither = true
        mBackPaint?.strokeWidth = mCircleLineStrokeWidth
        mBackPaint?.color = bgProgressColor
    }

    /**
     * 画当前圆弧所占弧度
     * @param canvas
     * @param mWidth
     * @param mHeight
     */
    private fun drawProgress(canvas: Canvas, mWidth: Int, mHeight: Int) {
        val rectF = RectF()
        rectF.left = mCircleLineStrokeWidth // 左上角x
        rectF.top = mCircleLineStrokeWidth
        rectF.right = mWidth - mCircleLineStrokeWidth // 右下角x
        rectF.bottom = mHeight - mCircleLineStrokeWidth
        // Integer arithmetic: progress 30 of 100 gives 108 degrees, while 1 of 7 gives 360/7 = 51,
        // because the fraction is cut off.
        val useAngle = progress * 360 / maxProgress
        // A start of -90 degrees is the top of the oval, and a positive sweep runs clockwise. The
        // false argument draws an open arc, not a pie slice.
        canvas.drawArc(rectF, -90f, useAngle.toFloat(), false, mPaint)
    }

    /**
     * 画圆弧背景
     * @param canvas
     * @param mWidth
     * @param mHeight
     */
    private fun drawBgProgress(canvas: Canvas, mWidth: Int, mHeight: Int) {
        val rectF = RectF()
        rectF.left = mCircleLineStrokeWidth // 左上角x
        rectF.top = mCircleLineStrokeWidth
        rectF.right = mWidth - mCircleLineStrokeWidth // 右下角x
        rectF.bottom = mHeight - mCircleLineStrokeWidth

        // A full 360 degree sweep, whatever the progress.
        canvas.drawArc(rectF, -90f, 360f, false, mBackPaint!!)
    }

    /**
     * Changes the inset and both paints, then redraws at once with invalidate, which must run on
     * the UI thread.
     */
    fun setStrokeWidth(mCircleLineStrokeWidth: Float) {
        this.mCircleLineStrokeWidth = mCircleLineStrokeWidth
        mPaint?.strokeWidth = mCircleLineStrokeWidth
        mBackPaint?.strokeWidth = mCircleLineStrokeWidth
        invalidate()
    }

    /**
     * Replaces the value rather than adding to it. postInvalidate lets callers on any thread
     * trigger the redraw.
     */
    fun addProgress(pro: Int) {
        progress=pro
        this.postInvalidate()
    }

    /**
     * The field and paint are both updated, so the new colour survives later reads of
     * bgProgressColor.
     */
    fun setBgProgressClolor(bgColor: Int) {
        this.bgProgressColor = bgColor
        mBackPaint?.color = bgColor
        this.postInvalidate()
    }

    fun setProgressClolor(color: Int) {
        this.progressColor = color
        mPaint?.color = color
        this.postInvalidate()
    }
}
