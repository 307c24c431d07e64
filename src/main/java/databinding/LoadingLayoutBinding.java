package databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds the loading layout; its root is the layout itself.
 */
public final class LoadingLayoutBinding {
    public final LinearLayout rootView;
    public final LinearLayout loadingLayout;

    public LoadingLayoutBinding(LinearLayout rootView, LinearLayout loadingLayout) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
    }

    public View getRoot() {
        return rootView;
    }
}
