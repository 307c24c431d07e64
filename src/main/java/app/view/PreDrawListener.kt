/*
 * Implements one OnPreDrawListener whose behavior is chosen by type. Type 0 waits until a
 * ViewTargetHolder's view has a usable size, then passes it to each pending LoadRequest. Type 2
 * starts a TutorialFragment's animation. Type 3 adjusts a BaseDialogFragment sheet once it has
 * height. Any other type staggers animations across a StaggeredHolder's children. Each branch
 * casts target, so target's class must match type. Types 2 and default remove this listener and
 * return false, cancelling the current draw; types 0 and 3 let the frame draw.
 */
package app.view

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import app.popup.StaggeredHolder
import app.request.LoadRequest
import dialogs.BaseDialogFragment
import app.tutorial.TutorialFragment
import java.lang.ref.WeakReference
import java.util.ArrayList

class PreDrawListener : ViewTreeObserver.OnPreDrawListener {
    val type: Int
    /**
     * For type 0, target must be a WeakReference to a ViewTargetHolder, which is what the second
     * constructor provides.
     */
    val target: Any

    constructor(type: Int, target: Any) {
        this.type = type
        this.target = target
    }

    constructor(viewTargetHolder: ViewTargetHolder?) {
        type = 0
        // Holding the reference weakly lets the holder be collected while the listener is still
        // registered. Branch 0 then does nothing.
        target = WeakReference(viewTargetHolder)
    }

    override fun onPreDraw(): Boolean {
        when (type) {
            0 -> {
                if (Log.isLoggable(
                        "ViewTarget",
                        Log.VERBOSE
                    )
                ) Log.v(
                    "ViewTarget",
                    "OnGlobalLayoutListener called attachStateListener=$this"
                )
                val viewTargetHolder =
                    (target as WeakReference<*>).get() as ViewTargetHolder?
                if (viewTargetHolder != null) {
                    val cbs = viewTargetHolder.callbacks
                    // With no pending callbacks, nothing is measured and the listener stays
                    // registered.
                    if (!cbs.isEmpty()) {
                        val view = (viewTargetHolder.view)
                        val paddingHorizontal = view.getPaddingLeft() + view.getPaddingRight()
                        val paddingVertical = view.getPaddingTop() + view.getPaddingBottom()
                        val layoutParams = view.getLayoutParams()
                        // Each dimension is computed by the holder from the view's current size,
                        // its layout param (0 when there are no layout params) and the padding on
                        // that axis.
                        val width = viewTargetHolder.getTargetDimension(
                            view.getWidth(),
                            if (layoutParams != null) layoutParams.width else 0,
                            paddingHorizontal
                        )
                        val layoutParams1 = view.getLayoutParams()
                        val height = viewTargetHolder.getTargetDimension(
                            view.getHeight(),
                            if (layoutParams1 != null) layoutParams1.height else 0,
                            paddingVertical
                        )
                        // Both dimensions must be positive or equal to Int.MIN_VALUE. A width of
                        // 0, for example, keeps the listener waiting for a later pre-draw.
                        if ((width > 0 || width == -2147483648) && (height > 0 || height == -2147483648)) {
                            // Iterating over a copy keeps the loop stable if onSizeReady changes
                            // the holder's list. The original list is cleared afterwards.
                            val savedCbs = ArrayList(cbs)
                            val size: Int = savedCbs.size
                            var count = 0
                            while (count < size) {
                                val cb = savedCbs[count]
                                (cb as LoadRequest).onSizeReady(width, height)
                                ++count
                            }
                            val viewTreeObserver = view.getViewTreeObserver()
                            // ViewTreeObserver throws IllegalStateException on a dead observer.
                            // The holder's stored listener is removed here, rather than this.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(viewTargetHolder.preDrawListener)
                            }
                            // Clearing the stored listener and callbacks means a later size
                            // request on the holder starts again.
                            viewTargetHolder.preDrawListener = null
                            cbs.clear()
                        }
                    }
                }
            }

            2 -> {
                val f = target as TutorialFragment

                // Removing the listener first makes the animation start only once. Returning false
                // skips this frame so the view is not drawn before animating.
                f.animatedView.viewTreeObserver.removeOnPreDrawListener(this)
                val anim = android.view.animation.AnimationUtils.loadAnimation(
                    f.animatedView.context, f.animationRes
                )
                f.animatedView.startAnimation(anim)

                return false
            }

            3 -> {
                val f = target as BaseDialogFragment

                // Until the sheet has a height, the listener stays registered and runs again on
                // the next pre-draw.
                if (f.getSheetView().getHeight() > 0) {
                    f.getSheetView().viewTreeObserver.removeOnPreDrawListener(
                        this
                    )
                    val bottomSheetHeight: Int =
                        f.getSheetView().getHeight()

                    val heightSheetOutside = f.sheetTouchOutsideContainer.height

                    // Equal heights mean the sheet fills its outside container, so the slide
                    // offset is reset to 0 and, if flatCornersWhenFull is set, the corners are
                    // squared.
                    if (bottomSheetHeight == heightSheetOutside) {
                        f.updateSlideOffset(0f)
                        if (f.flatCornersWhenFull) {
                            f.getSheetView().setCornerRadius(
                                0f
                            )
                        }
                    }
                }
            }

            else -> {
                val staggeredHolder = target as StaggeredHolder

                // The listener is registered on the popup's content view; if there is no content
                // view, !! throws.
                staggeredHolder.popupWindow.getContentView()!!.viewTreeObserver.removeOnPreDrawListener(
                    this
                )
                val count: Int = staggeredHolder.container.getChildCount()

                var i = 0
                while (i < count) {
                    val child: View = staggeredHolder.container.getChildAt(i)
                    val animToNextView: Animation = android.view.animation.AnimationUtils.loadAnimation(
                        staggeredHolder.context, staggeredHolder.animationRes
                    )
                    // Example: with a delayStep of 50, the child at index 3 starts 150 ms after
                    // the first.
                    animToNextView.setStartOffset((staggeredHolder.delayStep * i).toLong()) // Offset for each child.
                    child.startAnimation(animToNextView)

                    ++i
                }
                return false
            }
        }


        // Types 0 and 3 reach here and let the current draw proceed.
        return true
    }
}
