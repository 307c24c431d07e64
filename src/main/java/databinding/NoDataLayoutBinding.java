package databinding;

import android.view.View;

/**
 * Holds the no-data layout, whose children are not looked up.
 */
public final class NoDataLayoutBinding {
    public final View rootView;

    private NoDataLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    public static NoDataLayoutBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new NoDataLayoutBinding(view);
    }

    public View getRoot() {
        return rootView;
    }
}
