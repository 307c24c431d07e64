/*
 * Holds shared chart constants, reusable measurement buffers and the display metrics used for
 * density conversion. convertDpToPixel multiplies by metrics.density; for example, 10dp at density
 * 2.0 gives 20px.
 */
package chart;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

import buffers.PointPool;

public abstract class Utils {

    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one.
     */
    public static final float MIN_FLOAT = Float.MIN_VALUE;

    public static DisplayMetrics displayMetrics = null;

    public static final Rect RECT_BUFFER = new Rect();

    public static final Paint.FontMetrics FONT_METRICS_BUFFER = new Paint.FontMetrics();

    public static final Rect CLIP_RECT_BUFFER = new Rect();

    public static final PointPool POINT_BUFFER = new PointPool(1);

    public static float convertDpToPixel(float dp) {
        final DisplayMetrics metrics = Utils.displayMetrics;
        // Until displayMetrics is assigned, the value is logged as an error and returned
        // unconverted.
        if (metrics == null) {
            Log.e("MPChartLib-Utils", "Utils NOT INITIALIZED. You need to call Utils.init(...) at least once before calling Utils.convertDpToPixel(...). Otherwise conversion does not take place.");
            return dp;
        }
        return dp * metrics.density;
    }
}
