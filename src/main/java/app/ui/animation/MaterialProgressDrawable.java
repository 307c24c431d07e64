/*
 * Draws a spinning progress arc with an optional arrowhead and animates it with one endlessly
 * repeating ValueAnimator running from 0 to 1. The arc's state lives in a ProgressRing: trim start
 * and end as fractions of a turn, ring rotation, color, alpha and sizes. updateRingState computes
 * that state from the animator fraction, and draw turns it into canvas angles.
 * SpinnerAnimatorListener in mode 0 closes each cycle by saving the end state as the next start
 * and moving to the next color. start runs a short finishing pass first when an arc is still
 * showing, and stop cancels the animator and zeroes the state.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;

import app.replay.BundleUtil;
import app.ui.interpolator.EaseInterpolator;

public final class MaterialProgressDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final EaseInterpolator easeInterpolator = new EaseInterpolator(1);
    public static final int[] defaultColors = {Color.BLACK};
    public final ValueAnimator animator;
    public final ProgressRing ring;
    public final Resources resources;
    /**
     * Counts cycles since the animator last started. SpinnerAnimatorListener zeroes it on start
     * and adds one on each normal repeat.
     */
    public float cycleCount;
    /**
     * True during the 666 ms pass that start runs when an arc is still visible. The repeat handler
     * clears it and switches to the 1332 ms cycle.
     */
    public boolean finishing;
    /**
     * Canvas rotation in degrees, applied to the whole drawing. It is separate from ring.rotation,
     * which is measured in turns.
     */
    public float rotation;

    public MaterialProgressDrawable(Context context) {
        // Throws NullPointerException at once if context is null.
        context.getClass();
        this.resources = context.getResources();
        this.ring = new ProgressRing();
        ring.colors = defaultColors;
        ring.setColorIndex(0);
        ring.strokeWidth = 2.5f;
        ring.ringPaint.setStrokeWidth(2.5f);
        invalidateSelf();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new RingUpdateListener(this, ring));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(linearInterpolator);
        // Mode 0 of SpinnerAnimatorListener does the per-cycle bookkeeping for this drawable and
        // ring.
        animator.addListener(new SpinnerAnimatorListener(this, 0, ring));
        this.animator = animator;
    }

    /**
     * Over the last quarter of a cycle, each ARGB channel blends from the current color toward the
     * next. For example, fraction = 0.875 gives a blend of (0.875 - 0.75) / 0.25 = 0.5. Below 0.75 the
     * current color is used unchanged.
     */
    public static void interpolateColor(float fraction, ProgressRing ring) {
        if (fraction > 0.75f) {
            float blend = (fraction - 0.75f) / 0.25f;
            int[] colors = ring.colors;
            int index = ring.colorIndex;
            int startColor = colors[index];
            // The modulo wraps from the last color back to the first. With a single color, the
            // blend goes to itself and the color stays unchanged.
            int endColor = colors[(index + 1) % colors.length];
            int startAlpha = (startColor >> 24) & 255;
            int startRed = (startColor >> 16) & 255;
            int startGreen = (startColor >> 8) & 255;
            int startBlue = startColor & 255;
            int green = (startGreen + (int) (((float) (((endColor >> 8) & 255) - startGreen)) * blend)) << 8;
            ring.currentColor = ((startAlpha + (int) (((float) (((endColor >> 24) & 255) - startAlpha)) * blend)) << 24)
                    | ((startRed + (int) (((float) (((endColor >> 16) & 255) - startRed)) * blend)) << 16)
                    | green
                    | (startBlue + (int) (blend * ((float) ((endColor & 255) - startBlue))));
            return;
        }
        ring.currentColor = ring.colors[ring.colorIndex];
    }

    public final void updateRingState(float fraction, ProgressRing ring, boolean repeating) {
        float startTrim;
        float endTrim;
        if (this.finishing) {
            interpolateColor(fraction, ring);
            // Example: rotationStart 1.0 gives floor(1.25) + 1 = 2.0, which is passed with
            // rotationStart to BundleUtil.interpolate.
            float targetRotation = (float) (Math.floor((double) (ring.rotationStart / 0.8f)) + 1.0d);
            float startTrimStart = ring.startTrimStart;
            float endTrimStart = ring.endTrimStart;
            // The tail slides toward the head while the head holds still, until 0.01 turn remains.
            // Example: startTrimStart 0.2, endTrimStart 0.6 and fraction 1 give startTrim 0.59.
            ring.startTrim = ((endTrimStart - 0.01f) - startTrimStart) * fraction + startTrimStart;
            ring.endTrim = endTrimStart;
            float rotationStart = ring.rotationStart;
            ring.rotation = BundleUtil.interpolate(targetRotation, rotationStart, fraction, rotationStart);
            return;
        }
        // A fraction of exactly 1 is ignored unless repeating is true, which the repeat handler passes.
        if (fraction != 1.0f || repeating) {
            float rotationStart = ring.rotationStart;
            // In the first half the tail stays put and the head moves out by 0.01 plus an eased
            // share of up to 0.79 turn.
            if (fraction < 0.5f) {
                startTrim = ring.startTrimStart;
                endTrim = easeInterpolator.getInterpolation(fraction / 0.5f) * 0.79f + 0.01f + startTrim;
            } else {
                // In the second half the head stays 0.79 turn past the cycle's start while the
                // tail closes in. The gap left is 0.01 plus the remaining eased share of 0.79.
                endTrim = ring.startTrimStart + 0.79f;
                startTrim = endTrim - ((1.0f - easeInterpolator.getInterpolation((fraction - 0.5f) / 0.5f)) * 0.79f + 0.01f);
            }
            // Ring rotation gains 0.21 turn per cycle, while canvas rotation gains 216 degrees per
            // counted cycle; e.g. cycleCount 2 at fraction 0.5 gives 540 degrees.
            ring.startTrim = startTrim;
            ring.endTrim = endTrim;
            ring.rotation = rotationStart + (0.20999998f * fraction);
            this.rotation = (fraction + cycleCount) * 216.0f;
        }
    }

    /**
     * Sizes are given in dp and multiplied by screen density. Example: with density 2, size type 0
     * gives radius 22 px, stroke 6 px and an arrow 24 by 12 px.
     */
    public final void setRingDimensions(float radius, float strokeWidth, float arrowWidth, float arrowHeight) {
        DisplayMetrics metrics = this.resources.getDisplayMetrics();
        float density = metrics.density;
        float strokeWidthPx = density * strokeWidth;
        ProgressRing ring = this.ring;
        ring.strokeWidth = strokeWidthPx;
        ring.ringPaint.setStrokeWidth(strokeWidthPx);
        ring.centerRadius = radius * density;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * density);
        ring.arrowHeight = (int) (arrowHeight * density);
    }

    public final void setSizeType(int sizeType) {
        // A value of 0 selects the larger ring; any other value selects the smaller one.
        if (sizeType == 0) {
            setRingDimensions(11.0f, 3.0f, 12.0f, 6.0f);
        } else {
            setRingDimensions(7.5f, 2.5f, 10.0f, 5.0f);
        }
        invalidateSelf();
    }

    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        // Everything drawn below is turned by the canvas rotation, and the final restore undoes
        // this save.
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ProgressRing ring = this.ring;
        RectF arcBounds = ring.arcBounds;
        float centerRadius = ring.centerRadius;
        float radius = (ring.strokeWidth / 2.0f) + centerRadius;
        // Without a positive centerRadius, the ring fills the smaller side of the bounds, less
        // room for the stroke or arrow. Example: bounds 100 by 80, stroke 6 and arrowWidth 24 at
        // scale 1 give 40 - max(12, 3) = 28.
        if (centerRadius <= 0.0f) {
            radius = ((float) Math.min(bounds.width(), bounds.height())) / 2.0f;
            float inset = Math.max((ring.arrowWidth * ring.arrowScale) / 2.0f, ring.strokeWidth / 2.0f);
            if (ring.centerRadius <= 0.0f) {
                radius -= inset;
            }
        }
        arcBounds.set(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
        float startTrim = ring.startTrim;
        float rotation = ring.rotation;
        // Trims and rotation are in turns, so multiplying by 360 gives degrees. Example: startTrim
        // 0.1, endTrim 0.5 and rotation 0.25 give a start of 126 and a sweep of 144.
        float startAngle = (startTrim + rotation) * 360.0f;
        float sweepAngle = ((ring.endTrim + rotation) * 360.0f) - startAngle;
        Paint paint = ring.ringPaint;
        paint.setColor(ring.currentColor);
        paint.setAlpha(ring.alpha);
        float halfStroke = ring.strokeWidth / 2.0f;
        // The inset keeps the background circle inside the stroke, and the opposite inset restores
        // arcBounds before the arc is drawn.
        arcBounds.inset(halfStroke, halfStroke);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, ring.circlePaint);
        arcBounds.inset(-halfStroke, -halfStroke);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        if (ring.showArrow) {
            Path path = ring.arrowPath;
            // The path is created once and reset on later frames, and its even-odd fill type is
            // set only when it is created.
            if (path == null) {
                Path newPath = new Path();
                ring.arrowPath = newPath;
                newPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                path.reset();
            }
            float arcRadius = ((float) Math.min(arcBounds.width(), arcBounds.height())) / 2.0f;
            float halfArrowWidth = ((ring.arrowWidth * ring.arrowScale) / 2.0f);

            // Builds a downward triangle as wide as the scaled arrow and as tall as the scaled
            // arrow height, placed at the right-hand edge of the arc.
            ring.arrowPath.moveTo(0.0f, 0.0f);
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale, 0.0f);
            ring.arrowPath.lineTo((ring.arrowWidth * ring.arrowScale) / 2.0f, ring.arrowHeight * ring.arrowScale);
            ring.arrowPath.offset((arcBounds.centerX() + arcRadius) - halfArrowWidth, arcBounds.centerY() + (ring.strokeWidth / 2.0f));
            ring.arrowPath.close();

            Paint arrowPaint = ring.arrowPaint;
            arrowPaint.setColor(ring.currentColor);
            arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            // Rotating by start plus sweep moves the triangle from the 0-degree edge to the end of
            // the arc.
            canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(ring.arrowPath, arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    public final int getAlpha() {
        return this.ring.alpha;
    }

    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    /**
     * Stored on the ring and applied to the arc and arrow paints on each draw.
     */
    public final void setAlpha(int alpha) {
        this.ring.alpha = alpha;
        invalidateSelf();
    }

    /**
     * Only the arc paint gets the filter; the arrow paint and the circle paint are left unchanged.
     */
    public final void setColorFilter(ColorFilter colorFilter) {
        this.ring.ringPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public final void start() {
        this.animator.cancel();
        ProgressRing ring = this.ring;
        float startTrim = ring.startTrim;
        ring.startTrimStart = startTrim;
        float endTrim = ring.endTrim;
        ring.endTrimStart = endTrim;
        ring.rotationStart = ring.rotation;
        // A visible arc, where the trims differ, first gets the 666 ms finishing pass from its
        // current state. Otherwise all trims and rotations are zeroed and the 1332 ms cycle
        // begins.
        if (endTrim != startTrim) {
            this.finishing = true;
            this.animator.setDuration(666);
            this.animator.start();
            return;
        }
        ring.setColorIndex(0);
        ring.startTrimStart = 0.0f;
        ring.endTrimStart = 0.0f;
        ring.rotationStart = 0.0f;
        ring.startTrim = 0.0f;
        ring.endTrim = 0.0f;
        ring.rotation = 0.0f;

        this.animator.setDuration(1332);
        this.animator.start();
    }

    public final void stop() {
        // Cancels the animator, then zeroes the canvas rotation and every ring trim and rotation,
        // resets the color index and hides the arrow.
        this.animator.cancel();
        this.rotation = 0.0f;
        ProgressRing ring = this.ring;
        if (ring.showArrow) {
            ring.showArrow = false;
        }
        ring.setColorIndex(0);
        ring.startTrimStart = 0.0f;
        ring.endTrimStart = 0.0f;
        ring.rotationStart = 0.0f;
        ring.startTrim = 0.0f;
        ring.endTrim = 0.0f;
        ring.rotation = 0.0f;
        invalidateSelf();
    }
}
