/*
 * Touch listener whose behaviour is fixed by the mode given at construction: mode 0 defers to
 * Theme3Fragment.consumeTouch and returns its answer.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme3;

import android.view.MotionEvent;
import android.view.View;

import touch.TouchState;

public final class ThemeTouchListener implements View.OnTouchListener {
    public final int mode;

    public ThemeTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every mode except 0 consumes the touch.
        switch (this.mode){
            case 0:
                // The returned value decides whether the view's own touch handling still runs:
                // true means the event is consumed.
                return Theme3Fragment.consumeTouch(view, motionEvent);
            case 1:
                return true;
            default: {
                int value = TouchState.value;
                return true;
            }
        }

    }

}
