package app.drawable

import android.graphics.drawable.Drawable

/**
 * The wrapper that gives a drawable its own copy of state on platforms whose drawables cannot be
 * tinted (below API 23): [state] is the wrapper's own constant state, made by
 * [mutateConstantState] from the wrapped drawable's.
 */
class DrawableWrapperImpl : DrawableWrapperBase() {
    var state: ConstantState? = null

    /** A constant state that makes new wrappers of new copies of the wrapped drawable. */
    fun mutateConstantState(): ConstantState = object : ConstantState() {
        override fun newDrawable(): Drawable = DrawableWrapperImpl().also { copy ->
            copy.setWrappedDrawable(wrappedDrawable?.constantState?.newDrawable())
            copy.state = copy.mutateConstantState()
        }

        override fun getChangingConfigurations(): Int = wrappedDrawable?.changingConfigurations ?: 0
    }

    override fun getConstantState(): ConstantState? = state

    companion object {
        /** Nothing to set up: the wrapper needs no platform hooks. */
        @JvmStatic
        fun initialize() {
        }
    }
}
