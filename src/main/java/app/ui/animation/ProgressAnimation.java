/*
 * Drives the refresh layout frame by frame according to mode. Mode 0 passes the progress to
 * setAnimationProgress and mode 1 passes its reverse. Mode 2 moves the target and shrinks the
 * spinner's arrow scale, and any other mode hands the fraction to layout.e.
 */
package app.ui.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProgressAnimation extends Animation {

    public final int mode;
    public final SwipeRefreshLayout layout;

    public ProgressAnimation(SwipeRefreshLayout swipeRefreshLayout, int mode2) {
        this.mode = mode2;
        this.layout = swipeRefreshLayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        switch (mode) {
            case 0:
                SwipeRefreshLayout swipeRefreshLayout = layout;
                swipeRefreshLayout.setAnimationProgress(f);
                break;
            case 1:
                SwipeRefreshLayout swipeRefreshLayout2 = layout;
                swipeRefreshLayout2.setAnimationProgress(1.0f - f);
                break;
            case 2:
                SwipeRefreshLayout swipeRefreshLayout3 = layout;
                // The target top goes linearly from O to Q - |P|, and subtracting M's current top
                // gives the step for the setter. Example: O 10, Q 100 and P -20 at f 0.5 give 10 +
                // 70 * 0.5 = 45.
                int abs = swipeRefreshLayout3.Q - Math.abs(swipeRefreshLayout3.P);
                int i = swipeRefreshLayout3.O;
                swipeRefreshLayout3.setTargetOffsetTopAndBottom((i + ((int) (((float) (abs - i)) * f))) - swipeRefreshLayout3.M.getTop());
                MaterialProgressDrawable winder = swipeRefreshLayout3.S;
                float f2 = 1.0f - f;
                ProgressRing ring = winder.ring;
                // The arrow scale falls from 1 at the start to 0 at the end.
                if (f2 != ring.arrowScale) {
                    ring.arrowScale = f2;
                }
                winder.invalidateSelf();
                break;
            default:
                layout.e(f);
        }
    }
}
