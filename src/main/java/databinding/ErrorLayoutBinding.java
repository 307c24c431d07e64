package databinding;

import android.view.View;

/**
 * Holds the error layout, whose children are not looked up.
 */
public final class ErrorLayoutBinding {
    public final View rootView;

    private ErrorLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ErrorLayoutBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ErrorLayoutBinding(view);
    }

    public View getRoot() {
        return rootView;
    }
}
