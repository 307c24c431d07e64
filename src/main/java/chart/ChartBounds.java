/*
 * Holds a rectangle together with separate horizontal and vertical scale factors.
 */
package chart;

import android.graphics.RectF;

public final class ChartBounds {
    public RectF bounds;
    public float scaleX, scaleY;
}
