/*
 * Draws a vertical level bar as two rounded rectangles inside the padding: a full-height track,
 * then a fill whose top is set by currentValue/maxValue. setCurrentValue clamps each new level.
 * The maxValue setter clamps the level again. Both redraw the view.
 */
package ru.rt.video.player.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * The volume and brightness level bar of the player: a vertical bar filled from the bottom up to
 * the current value, out of [maxValue] (100 by default).
 */
open class CustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x4DFFFFFF }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    var maxValue: Int = 100
        set(value) {
            // Keeping the maximum at 1 or more keeps the division in onDraw defined. Lowering it
            // below the level pulls the level down: a maximum of 50 with level 80 gives level 50.
            field = max(value, 1)
            currentValue = min(currentValue, field)
            invalidate()
        }

    var currentValue: Int = 0
        private set

    /** Sets the level, kept within 0..[maxValue]. */
    fun setCurrentValue(value: Int) {
        currentValue = min(max(value, 0), maxValue)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // A view with no room inside its padding draws nothing.
        if (right <= left || bottom <= top) return
        // Half the width as corner radius rounds both ends of the bar fully.
        val radius = (right - left) / 2
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
        // Example: top 0, bottom 200, level 25 of 100 gives filledTop 150, so the lower quarter is
        // filled.
        val filledTop = bottom - (bottom - top) * currentValue / maxValue
        rect.set(left, filledTop, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }
}
