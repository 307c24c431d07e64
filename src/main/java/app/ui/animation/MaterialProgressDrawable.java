package app.ui.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;

import app.replay.BundleUtil;
import app.ui.interpolator.EaseInterpolator;
import app.ui.interpolator.Easing;

/**
 * Spinning-arc drawable driven by one ValueAnimator running 0 to 1 per cycle. Trims and rotation
 * are fractions of a turn, which draw converts to degrees.
 */
public final class MaterialProgressDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final EaseInterpolator easeInterpolator = new EaseInterpolator(1);
    public static final int[] defaultColors = {-16777216};
    public final ValueAnimator animator;
    public final ProgressRing ring;
    public final Resources resources;
    public float cycleCount;
    public boolean finishing;
    public float rotation;

    public MaterialProgressDrawable(Context context) {
        context.getClass();
        this.resources = context.getResources();
        ProgressRing ring2 = new ProgressRing();
        this.ring = ring2;
        ring2.colors = defaultColors;
        ring2.setColorIndex(0);
        ring2.strokeWidth = 2.5f;
        ring2.ringPaint.setStrokeWidth(2.5f);
        invalidateSelf();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.addUpdateListener(new RingUpdateListener(this, ring2));
        // Repeats without end; SpinnerAnimatorListener advances color and cycle count on each
        // repeat.
        ofFloat.setRepeatCount(-1);
        ofFloat.setRepeatMode(1);
        ofFloat.setInterpolator(linearInterpolator);
        ofFloat.addListener(new SpinnerAnimatorListener(this, 0, ring2));
        this.animator = ofFloat;
    }

    /**
     * Over the last quarter of a cycle, each ARGB channel blends from the current color toward the
     * next. For example, f = 0.875 gives a blend of (0.875 - 0.75) / 0.25 = 0.5. Below 0.75 the
     * current color is used unchanged.
     */
    public static void interpolateColor(float f, ProgressRing ring) {
        if (f > 0.75f) {
            float f2 = (f - 0.75f) / 0.25f;
            int[] iArr = ring.colors;
            int i = ring.colorIndex;
            int i2 = iArr[i];
            int i3 = iArr[(i + 1) % iArr.length];
            int i5 = (i2 >> 24) & 255;
            int i6 = (i2 >> 16) & 255;
            int i7 = (i2 >> 8) & 255;
            int i8 = i2 & 255;
            int i9 = (i7 + (int) (((float) (((i3 >> 8) & 255) - i7)) * f2)) << 8;
            int i10 = ((i5 + (int) (((float) (((i3 >> 24) & 255) - i5)) * f2)) << 24)
                    | ((i6 + (int) (((float) (((i3 >> 16) & 255) - i6)) * f2)) << 16)
                    | i9
                    | (i8 + (int) (f2 * ((float) ((i3 & 255) - i8))));
            ring.currentColor = i10;
            return;
        }
        ring.currentColor = ring.colors[ring.colorIndex];
    }

    /**
     * While finishing, startTrim closes toward endTrim minus 0.01, and rotation heads toward
     * floor(rotationStart / 0.8) + 1; e.g. rotationStart 1.0 gives 2.
     */
    public final void updateRingState(float f, ProgressRing ring, boolean z) {
        Easing easing;
        float f2;
        float f9;
        if (this.finishing) {
            interpolateColor(f, ring);
            float f4 = (float) (Math.floor((double) (ring.rotationStart / 0.8f)) + 1.0d);
            float f5 = ring.startTrimStart;
            float f6 = ring.endTrimStart;
            ring.startTrim = ((f6 - 0.01f) - f5) * f + f5;
            ring.endTrim = f6;
            float f7 = ring.rotationStart;
            ring.rotation = BundleUtil.interpolate(f4, f7, f, f7);
            return;
        }
        // An f of exactly 1 is ignored unless z is true, which the repeat handler passes.
        if (f != 1.0f || z) {
            float f8 = ring.rotationStart;
            easing = easeInterpolator;
            // The first half pushes endTrim ahead by up to 0.79 turn; the second half pulls
            // startTrim up behind it. While the easing stays within 0..1, the gap never drops
            // below 0.01.
            if (f < 0.5f) {
                f2 = ring.startTrimStart;
                f9 = easing.getInterpolation(f / 0.5f) * 0.79f + 0.01f + f2;
            } else {
                f9 = ring.startTrimStart + 0.79f;
                f2 = f9 - ((1.0f - easing.getInterpolation((f - 0.5f) / 0.5f)) * 0.79f + 0.01f);
            }
            // Ring rotation gains 0.21 turn per cycle, while canvas rotation gains 216 degrees per
            // counted cycle; e.g. cycleCount 2 at f 0.5 gives 540 degrees.
            float f11 = f8 + (0.20999998f * f);
            float f12 = cycleCount;
            ring.startTrim = f2;
            ring.endTrim = f9;
            ring.rotation = f11;
            this.rotation = (f + f12) * 216.0f;
        }
    }

    /**
     * Takes radius, stroke, arrow width and arrow height in dp and scales them by density. At
     * density 2.0, a 2.5 dp stroke becomes 5 px; arrow sizes are truncated to whole pixels.
     */
    public final void setRingDimensions(float f, float f2, float f3, float f4) {
        DisplayMetrics metrics = this.resources.getDisplayMetrics();
        float f5 = metrics.density;
        float f6 = f5 * f2;
        ProgressRing ring = this.ring;
        ring.strokeWidth = f6;
        ring.ringPaint.setStrokeWidth(f6);
        ring.centerRadius = f * f5;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (f3 * f5);
        ring.arrowHeight = (int) (f4 * f5);
    }

    /**
     * 0 picks the larger ring; any other value picks the smaller one.
     */
    public final void setSizeType(int i) {
        if (i == 0) {
            setRingDimensions(11.0f, 3.0f, 12.0f, 6.0f);
        } else {
            setRingDimensions(7.5f, 2.5f, 10.0f, 5.0f);
        }
        invalidateSelf();
    }

    /**
     * A non-positive centerRadius fits the ring to the bounds, pulled in so neither stroke nor
     * arrow is clipped. For example, startTrim 0.1, endTrim 0.3 and rotation 0 start at 36 degrees
     * and sweep 72.
     */
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ProgressRing ring = this.ring;
        RectF rectF = ring.arcBounds;
        float f = ring.centerRadius;
        float f2 = (ring.strokeWidth / 2.0f) + f;
        if (f <= 0.0f) {
            f2 = ((float) Math.min(bounds.width(), bounds.height())) / 2.0f;
            float max = Math.max((ring.arrowWidth * ring.arrowScale) / 2.0f, ring.strokeWidth / 2.0f);
            if (ring.centerRadius <= 0.0f) {
                f2 -= max;
            }
        }
        rectF.set(bounds.centerX() - f2, bounds.centerY() - f2, bounds.centerX() + f2, bounds.centerY() + f2);
        float f3 = ring.startTrim;
        float f4 = ring.rotation;
        float f5 = (f3 + f4) * 360.0f;
        float f6 = ((ring.endTrim + f4) * 360.0f) - f5;
        Paint paint = ring.ringPaint;
        paint.setColor(ring.currentColor);
        paint.setAlpha(ring.alpha);
        float f7 = ring.strokeWidth / 2.0f;
        // The background circle sits half a stroke inside the arc box; the inset is undone before
        // the arc is drawn.
        rectF.inset(f7, f7);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2.0f, ring.circlePaint);
        rectF.inset(-f7, -f7);
        canvas.drawArc(rectF, f5, f6, false, paint);
        if (ring.showArrow) {
            Path path = ring.arrowPath;
            if (path == null) {
                Path path2 = new Path();
                ring.arrowPath = path2;
                path2.setFillType(Path.FillType.EVEN_ODD);
            } else {
                path.reset();
            }
            float min = ((float) Math.min(rectF.width(), rectF.height())) / 2.0f;
            float f8 = ((ring.arrowWidth * ring.arrowScale) / 2.0f);

            ring.arrowPath.moveTo(0.0f, 0.0f);
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale, 0.0f);
            ring.arrowPath.lineTo((ring.arrowWidth * ring.arrowScale) / 2.0f, ring.arrowHeight * ring.arrowScale);
            ring.arrowPath.offset((rectF.centerX() + min) - f8, rectF.centerY() + (ring.strokeWidth / 2.0f));
            ring.arrowPath.close();

            Paint paint2 = ring.arrowPaint;
            paint2.setColor(ring.currentColor);
            paint2.setAlpha(ring.alpha);
            canvas.save();
            // Rotating to the arc's end puts the arrow at its leading tip.
            canvas.rotate(f5 + f6, rectF.centerX(), rectF.centerY());
            canvas.drawPath(ring.arrowPath, paint2);
            canvas.restore();
        }
        canvas.restore();
    }

    public final int getAlpha() {
        return this.ring.alpha;
    }

    public final int getOpacity() {
        return -3;
    }

    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    public final void setAlpha(int i) {
        this.ring.alpha = i;
        invalidateSelf();
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.ring.ringPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * If a previous run left a visible arc, a 666 ms finishing pass plays from it first. Otherwise
     * everything resets to zero and normal 1332 ms cycles begin at once.
     */
    public final void start() {
        this.animator.cancel();
        ProgressRing ring = this.ring;
        float f = ring.startTrim;
        ring.startTrimStart = f;
        float f2 = ring.endTrim;
        ring.endTrimStart = f2;
        ring.rotationStart = ring.rotation;
        if (f2 != f) {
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

    /**
     * Resets trims, rotation, color and arrow so the next start begins from an empty arc.
     */
    public final void stop() {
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
