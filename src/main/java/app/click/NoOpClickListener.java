package app.click;

import android.view.View;

/**
 * No Operation Click Listener.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Empty body, so a click delivered here has no effect.
     */
    @Override
    public final void onClick(final View view) {
        /*
         * No op
         */
    }
}
