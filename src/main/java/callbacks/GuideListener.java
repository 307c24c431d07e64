package callbacks;

import android.view.View;

/**
 * Told what happens to a tutorial guide that points at a view: it was dismissed, its target view
 * was tapped, or the user tapped outside it.
 */
public interface GuideListener {
    void onDismiss(View view);

    void onTargetClick(View view);

    void onOutsideClick(View view);
}
