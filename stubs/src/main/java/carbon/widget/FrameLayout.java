// Stand-in for carbon.widget.FrameLayout of the Carbon library, which no registry serves: a platform
// FrameLayout that can fade itself in or out (animateVisibility).
package carbon.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FrameLayout extends android.widget.FrameLayout {

    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStroke(int color) {
        ShapeSupport.setStroke(this, color);
    }

    /**
     * Fades to the given visibility (View.VISIBLE, INVISIBLE or GONE) and returns the running
     * animator; the visibility is set when a fade-out ends.
     */
    public Animator animateVisibility(final int visibility) {
        ObjectAnimator animator;
        if (visibility == View.VISIBLE) {
            setVisibility(View.VISIBLE);
            animator = ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha() == 1f ? 0f : getAlpha(), 1f);
        } else {
            animator = ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), 0f);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(visibility);
                    setAlpha(1f);
                }
            });
        }
        animator.start();
        return animator;
    }
}
