// Stand-in for carbon.animation.AnimatedColorStateList of the Carbon library, which no registry
// serves: a ColorStateList of the given states and colours.
package carbon.animation;

import android.content.res.ColorStateList;

public class AnimatedColorStateList extends ColorStateList {

    public AnimatedColorStateList(int[][] states, int[] colors) {
        super(states, colors);
    }
}
