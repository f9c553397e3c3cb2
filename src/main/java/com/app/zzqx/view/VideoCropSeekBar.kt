/*
 * Draws and drags a range selector over a video timeline. Positions are kept as fractions 0 to 1
 * of the track, and handle times come from multiplying them by videoDuration. setVideoUri must
 * finish before touches count, since a zero duration makes onTouchEvent ignore them; setProgress
 * only moves the white playback line.
 */
package com.app.zzqx.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.frank.ffmpeg.metadata.FFmpegMediaRetriever

/**
 * 视频裁剪滑块：左右两个滑块选出一段区间（毫秒），中间一条竖线跟随播放进度。
 * setVideoUri 在子线程读出视频时长后回调 onInitComplete（在主线程）。
 */
class VideoCropSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 拖动时回调当前滑块所在时间（毫秒） */
    var onSeekChange: ((Long) -> Unit)? = null
    /** 选中区间变化，左右两端的比例（0~1） */
    var onSectionChange: ((Float, Float) -> Unit)? = null
    /** 按下为 true，抬起为 false */
    var onTouchChange: ((Boolean) -> Unit)? = null
    /** 读出视频时长（毫秒）后回调 */
    var onInitComplete: ((Long) -> Unit)? = null

    /** 视频时长（毫秒） */
    var videoDuration: Long = 0
        private set

    /**
     * Fractions of the track, not pixels; move keeps leftPct at most rightPct.
     */
    private var leftPct = 0f
    private var rightPct = 1f
    private var progressPct = 0f
    /** 0 未拖动，1 左滑块，2 右滑块 */
    private var dragging = 0

    /**
     * The 12 dp handle width in pixels; the track is inset by one handle on each side.
     */
    private val sliderWidth = 12 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * In milliseconds, like videoDuration: 60000 ms with leftPct 0.25 gives 15000.
     */
    val leftSlideSecond: Long
        get() = (videoDuration * leftPct).toLong()

    val rightSlideSecond: Long
        get() = (videoDuration * rightPct).toLong()

    fun setVideoUri(path: String) {
        Thread {
            var duration = 0L
            try {
                val retriever = FFmpegMediaRetriever()
                try {
                    retriever.setDataSource(path)
                    // A missing duration key gives 0; a non-numeric value throws, is caught below
                    // and also leaves 0.
                    duration = retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                } finally {
                    retriever.release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Results are applied on the UI thread, and each new video resets the selection to its
            // full length.
            post {
                videoDuration = duration
                leftPct = 0f
                rightPct = 1f
                postInvalidate()
                onInitComplete?.invoke(duration)
            }
        }.start()
    }

    /** 播放进度，duration 与 position 均为毫秒 */
    fun setProgress(duration: Int, position: Int) {
        if (duration <= 0) return
        // Position 30000 of 60000 gives 0.5.
        progressPct = position.toFloat() / duration
        invalidate()
    }

    /**
     * At least 1 px, so the division in onTouchEvent stays finite before layout has given the view
     * a width.
     */
    private fun trackWidth() = (width - 2 * sliderWidth).coerceAtLeast(1f)

    /**
     * At width 300 px and density 2, the handle is 24 and the track 252, so 0.5 maps to 150.
     */
    private fun xOf(pct: Float) = sliderWidth + pct * trackWidth()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        paint.color = Color.parseColor("#66000000")
        canvas.drawRect(sliderWidth, 0f, width - sliderWidth, h, paint)
        paint.color = Color.parseColor("#FFC107")
        // The left handle ends at the range's left edge and the right handle starts at its right
        // edge, so neither covers the selection.
        canvas.drawRect(xOf(leftPct) - sliderWidth, 0f, xOf(leftPct), h, paint)
        canvas.drawRect(xOf(rightPct), 0f, xOf(rightPct) + sliderWidth, h, paint)
        canvas.drawRect(xOf(leftPct), 0f, xOf(rightPct), 4f, paint)
        canvas.drawRect(xOf(leftPct), h - 4f, xOf(rightPct), h, paint)
        paint.color = Color.WHITE
        val px = xOf(progressPct)
        canvas.drawRect(px - 1f, 0f, px + 1f, h, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With a zero duration (not loaded or unreadable), returning false lets the touch pass on
        // to the parent.
        if (videoDuration <= 0) return false
        val pct = ((event.x - sliderWidth) / trackWidth()).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer handle is picked; a tie goes to the left one.
                dragging = if (Math.abs(pct - leftPct) <= Math.abs(pct - rightPct)) 1 else 2
                parent?.requestDisallowInterceptTouchEvent(true)
                onTouchChange?.invoke(true)
                move(pct)
            }
            MotionEvent.ACTION_MOVE -> move(pct)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                move(pct)
                dragging = 0
                onTouchChange?.invoke(false)
            }
        }
        return true
    }

    private fun move(pct: Float) {
        when (dragging) {
            // Clamping stops the handles from crossing, but they can meet.
            1 -> leftPct = pct.coerceAtMost(rightPct)
            2 -> rightPct = pct.coerceAtLeast(leftPct)
            else -> return
        }
        invalidate()
        onSeekChange?.invoke(if (dragging == 1) leftSlideSecond else rightSlideSecond)
        onSectionChange?.invoke(leftPct, rightPct)
    }
}
