package app.showcase;

import android.view.View;

/**
 * Told what the user does with a view that a tutorial guide points at: a click, a long click, or
 * that the view has been shown.
 */
public interface ShowcaseListener {
    void onViewClick(View view);

    void onViewLongClick(View view);

    void onViewSeen(View view);
}
