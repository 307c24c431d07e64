// Stand-in for appcompat's DrawableWrapper, which appcompat 1.6 (served here) has only as DrawableWrapperCompat,
// and which the ListViewCompat bundled in the served rey5137 material library extends: a drawable that draws
// through the one it wraps.
package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableWrapper extends DrawableWrapperCompat {
    public DrawableWrapper(Drawable drawable) {
        super(drawable);
    }
}
