// Stand-in for carbon.drawable.AlphaWithParentDrawable of the Carbon library, which no registry
// serves: only its nested colour list, which the app builds.
package carbon.drawable;

import android.content.res.ColorStateList;

public final class AlphaWithParentDrawable {
    private AlphaWithParentDrawable() {
    }

    /** A ColorStateList of the given states and colours. */
    public static class AlphaWithParentColorStateList extends ColorStateList {
        public AlphaWithParentColorStateList(int[][] states, int[] colors) {
            super(states, colors);
        }
    }
}
