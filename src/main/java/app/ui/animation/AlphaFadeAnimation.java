/*
 * Fades the MaterialProgressDrawable held by the layout, setting its alpha on each frame to a
 * linear blend from startAlpha to endAlpha.
 */
package app.ui.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class AlphaFadeAnimation extends Animation {

    public final SwipeRefreshLayout layout;
    public final int startAlpha;
    public final int endAlpha;

    public AlphaFadeAnimation(SwipeRefreshLayout swipeRefreshLayout, int startAlpha2, int endAlpha2) {
        this.layout = swipeRefreshLayout;
        this.startAlpha = startAlpha2;
        this.endAlpha = endAlpha2;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        SwipeRefreshLayout swipeRefreshLayout = layout;
        MaterialProgressDrawable winder = swipeRefreshLayout.S;
        int i = startAlpha;
        // Example: start 76 and end 255 at f = 0.5 give (int)(179 * 0.5 + 76) = 165, because the
        // cast truncates 165.5.
        winder.setAlpha((int) (((float) (endAlpha - i)) * f + (float) i));
    }
}
