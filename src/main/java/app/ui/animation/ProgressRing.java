package app.ui.animation;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The arc that MaterialProgressDrawable draws: its trims and rotation (as fractions of a turn), the
 * values they started the cycle from, its colors, paints and arrow.
 */
public final class ProgressRing {

    public final RectF arcBounds = new RectF();
    public final Paint ringPaint = new Paint();
    public final Paint arrowPaint = new Paint();
    public final Paint circlePaint = new Paint();

    public float startTrim;
    public float endTrim;
    public float rotation;
    public float startTrimStart;
    public float endTrimStart;
    public float rotationStart;

    public int[] colors;
    public int colorIndex;
    public int currentColor;

    public float strokeWidth = 5.0f;
    public float centerRadius;
    public boolean showArrow;
    public Path arrowPath;
    public float arrowScale = 1.0f;
    public int arrowWidth;
    public int arrowHeight;
    public int alpha = 255;

    public ProgressRing() {
        ringPaint.setStrokeCap(Paint.Cap.SQUARE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
        circlePaint.setColor(Color.TRANSPARENT);
    }

    /** Makes colors[index] the current color. */
    public void setColorIndex(int index) {
        colorIndex = index;
        currentColor = colors[index];
    }
}
