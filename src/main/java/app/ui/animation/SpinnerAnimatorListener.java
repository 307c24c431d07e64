/*
 * Handles animator events for two kinds of owner, chosen by mode. In mode 0 it keeps a
 * MaterialProgressDrawable's spin cycling. In any other mode it restarts a follow-up ValueAnimator
 * when the watched one ends and sets a flag on the GuideView owner.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.guide.GuideView;

public final class SpinnerAnimatorListener implements Animator.AnimatorListener {

    public final int mode;
    public final Object owner;
    public final Object target;

    public SpinnerAnimatorListener(Object owner, int mode, Object target) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                break;
            default:
                // Non-zero modes need target to be a ValueAnimator and owner to be a GuideView;
                // the follow-up animator restarts with a 700 ms duration.
                ValueAnimator valueAnimator = (ValueAnimator) target;
                valueAnimator.setDuration(700);
                valueAnimator.start();
                ((GuideView) owner).animationStarted = true;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        if (mode == 0) {
            MaterialProgressDrawable winder = (MaterialProgressDrawable) owner;
            ProgressRing progressRing = (ProgressRing) target;
            // Applies the end-of-cycle state, where passing repeating as true gets past the
            // fraction-1 guard. It saves that state as the next cycle's start and steps to the
            // next color with wrapping, so index 2 of 3 colors goes to 0.
            winder.updateRingState(1.0f, progressRing, true);
            progressRing.startTrimStart = progressRing.startTrim;
            progressRing.endTrimStart = progressRing.endTrim;
            progressRing.rotationStart = progressRing.rotation;
            progressRing.setColorIndex((progressRing.colorIndex + 1) % progressRing.colors.length);
            // When the finishing pass is done, restarts at the 1332 ms cycle length and drops the
            // arrow, without adding to cycleCount.
            if (winder.finishing) {
                winder.finishing = false;
                animator.cancel();
                animator.setDuration(1332);
                animator.start();
                if (progressRing.showArrow) {
                    progressRing.showArrow = false;
                    return;
                }
                return;
            }
            winder.cycleCount += 1.0f;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Every start zeroes cycleCount, including the restart after the finishing pass, so the
        // canvas rotation counts cycles from there.
        if (mode == 0) {
            ((MaterialProgressDrawable) owner).cycleCount = 0.0f;
        }
    }
}
