/*
 * Animation evaluator that blends two packed ARGB colour integers one channel at a time, for
 * Android property animations that need a TypeEvaluator.
 */
package app.popup2;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(final float fraction, final Object startValue, final Object endValue) {
        int startInt = (Integer) startValue;
        float startA = (startInt >> 24 & 0xff),
                startR = (startInt >> 16 & 0xff),
                startG = (startInt >> 8 & 0xff),
                startB = (startInt & 0xff);

        int endInt = (Integer) endValue;
        float endA = (endInt >> 24 & 0xff),
                endR = (endInt >> 16 & 0xff),
                endG = (endInt >> 8 & 0xff),
                endB = (endInt & 0xff);

        // Each channel becomes start plus fraction times the change, cut toward zero, and is
        // shifted back into one int; e.g. red from 0 to 255 at fraction 0.5 gives 127.
        return (int) (startA + (int) (fraction * (endA - startA))) << 24 |
                (int) (startR + (int) (fraction * (endR - startR))) << 16 |
                (int) (startG + (int) (fraction * (endG - startG))) << 8 |
                (int) (startB + (int) (fraction * (endB - startB)));
    }
}
