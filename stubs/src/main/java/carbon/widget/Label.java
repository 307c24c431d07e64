// Stand-in for carbon.widget.Label of the Carbon library, which no registry serves: a Carbon TextView used as a label.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Label extends TextView {

    public Label(Context context) {
        super(context);
    }

    public Label(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Label(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
