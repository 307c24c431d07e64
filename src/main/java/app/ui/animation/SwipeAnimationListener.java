/*
 * Reacts to view animations for either a SwipeRefreshLayout or a TutorialScreen, chosen by mode.
 * In mode 0, the end of the animation either starts the spinner and reports a refresh or calls the
 * layout's f method. In mode 1, it starts a 150 ms reverse ProgressAnimation on the circle view.
 * Other modes set the tutorial screen's animating flag while the animation runs, then clear it,
 * hide the overlay and post the hide runnable.
 */
package app.ui.animation;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tutorial.TutorialScreen;

public final class SwipeAnimationListener implements Animation.AnimationListener {

    public final KeyEvent.Callback target;
    public final int mode;

    public SwipeAnimationListener(KeyEvent.Callback obj, int mode2) {
        this.mode = mode2;
        this.target = obj;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Only the tutorial mode reacts to the start, and target must then be a TutorialScreen.
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                ((TutorialScreen) target).animating = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) target;
                if (swipeRefreshLayout.k) {
                    // Sets full alpha before start, so the spinner is opaque from its first frame.
                    swipeRefreshLayout.S.setAlpha(255);
                    swipeRefreshLayout.S.start();
                    // The refresh listener is called only when a0 is set and e is not null.
                    if (swipeRefreshLayout.a0 && swipeRefreshLayout.e != null) {
                        swipeRefreshLayout.e.onRefresh();
                    }
                    swipeRefreshLayout.G = swipeRefreshLayout.M.getTop();
                    break;
                } else {
                    swipeRefreshLayout.f();
                    break;
                }
            case 1:
                SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) target;
                swipeRefreshLayout2.getClass();
                // Each end builds a new mode-1 animation, which runs setAnimationProgress from 1
                // down to 0 over 150 ms.
                swipeRefreshLayout2.U = new ProgressAnimation(swipeRefreshLayout2, 1);
                swipeRefreshLayout2.U.setDuration(150);
                SpinnerCircleView circleView = swipeRefreshLayout2.M;
                circleView.animationListener = null;
                circleView.clearAnimation();
                swipeRefreshLayout2.M.startAnimation(swipeRefreshLayout2.U);
                break;
            default:
                TutorialScreen screen = (TutorialScreen) target;
                screen.animating = false;
                screen.overlay.setVisibility(View.GONE);
                // Posting defers hideRunnable to the screen's handler instead of running it inside
                // this callback.
                screen.handler.post(screen.hideRunnable);
        }
    }
}
