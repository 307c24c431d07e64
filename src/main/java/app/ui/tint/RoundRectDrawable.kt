/*
 * Fills a rounded rectangle, inset from the drawable's bounds, with the color a ColorStateList
 * gives for the current drawable state.
 */
package app.ui.tint

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundRectDrawable(
    private val cornerRadius: Float,
    private val inset: Float,
    private val colors: ColorStateList
) : Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds: RectF = RectF()

    override fun draw(canvas: Canvas) {
        // Looks up the color on every draw and falls back to the list's default color when no
        // entry matches the state.
        paint.color = colors.getColorForState(getState(), colors.defaultColor)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Reported as translucent because the rounded corners leave pixels undrawn.
        return PixelFormat.TRANSLUCENT
    }

    override fun isStateful(): Boolean {
        return true
    }

    // draw reads the color for the new state, so any change asks the view to draw again.
    override fun onStateChange(state: IntArray): Boolean = true

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Shrinks the rectangle by inset on each side: bounds 0,0,100,40 with inset 4 give
        // 4,4,96,36.
        bounds.set(
            left + inset, top + inset,
            right - inset, bottom - inset
        )
    }
}
