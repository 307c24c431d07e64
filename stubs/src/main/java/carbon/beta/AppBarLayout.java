// Stand-in for carbon.beta.AppBarLayout of the Carbon library, which no registry serves: a vertical
// Carbon LinearLayout that holds the app bar's toolbar and header views.
package carbon.beta;

import android.content.Context;
import android.util.AttributeSet;

public class AppBarLayout extends carbon.widget.LinearLayout {

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
