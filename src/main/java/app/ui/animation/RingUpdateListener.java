package app.ui.animation;

import android.animation.ValueAnimator;

/**
 * Moves the ring to each new fraction of the spinner's cycle and redraws the drawable.
 */
public final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MaterialProgressDrawable drawable;
    public final ProgressRing ring;

    public RingUpdateListener(MaterialProgressDrawable drawable, ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (Float) animator.getAnimatedValue();
        MaterialProgressDrawable.interpolateColor(fraction, ring);
        drawable.updateRingState(fraction, ring, false);
        drawable.invalidateSelf();
    }
}
