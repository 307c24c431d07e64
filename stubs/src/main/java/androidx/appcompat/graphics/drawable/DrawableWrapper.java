package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for appcompat's DrawableWrapper of before 1.5 (since renamed DrawableWrapperCompat), which the
 * ListViewCompat bundled in the served rey5137 material library extends: a drawable that draws through the one it wraps.
 */
public class DrawableWrapper extends DrawableWrapperCompat {
    public DrawableWrapper(Drawable drawable) {
        super(drawable);
    }
}
