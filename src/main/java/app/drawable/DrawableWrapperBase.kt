/*
 * Forwards drawing, bounds, alpha, colour filter, state and level to one inner drawable, and makes
 * itself that drawable's callback so the inner drawable's invalidate and schedule requests reach
 * whatever hosts this wrapper. With nothing wrapped it draws nothing, reports transparent opacity
 * and -1 sizes, and state or level changes report no change.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A drawable that draws another one ([wrappedDrawable]) in its bounds, passing on its state,
 * level, alpha and colour filter.
 */
abstract class DrawableWrapperBase : Drawable(), Drawable.Callback {
    var wrappedDrawable: Drawable? = null
        private set

    /**
     * The old drawable's callback is cleared first so it can no longer invalidate this wrapper;
     * the new one then gets the wrapper's visibility, state, level and bounds, so it draws as if
     * it had been wrapped from the start.
     */
    open fun setWrappedDrawable(drawable: Drawable?) {
        wrappedDrawable?.callback = null
        wrappedDrawable = drawable
        drawable?.let {
            it.callback = this
            // Passing true as the restart flag restarts the new drawable's animation, if it has
            // one.
            it.setVisible(isVisible, true)
            it.state = state
            it.level = level
            it.bounds = bounds
        }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) { wrappedDrawable?.draw(canvas) }

    override fun onBoundsChange(bounds: Rect) { wrappedDrawable?.bounds = bounds }

    override fun setAlpha(alpha: Int) { wrappedDrawable?.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { wrappedDrawable?.colorFilter = colorFilter }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = wrappedDrawable?.opacity ?: android.graphics.PixelFormat.TRANSPARENT

    override fun isStateful(): Boolean = wrappedDrawable?.isStateful ?: false

    override fun onStateChange(state: IntArray): Boolean = wrappedDrawable?.setState(state) ?: false

    override fun onLevelChange(level: Int): Boolean = wrappedDrawable?.setLevel(level) ?: false

    /**
     * -1 is the Drawable convention for having no intrinsic size.
     */
    override fun getIntrinsicWidth(): Int = wrappedDrawable?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight(): Int = wrappedDrawable?.intrinsicHeight ?: -1

    /**
     * These three relay the inner drawable's requests to this wrapper's own callback, since the
     * host knows only the wrapper.
     */
    override fun invalidateDrawable(who: Drawable) = invalidateSelf()

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = scheduleSelf(what, `when`)

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)
}
