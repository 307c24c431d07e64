// Stand-in for carbon.widget.Button of the Carbon library, which no registry serves: a Carbon TextView that is a button (clickable, focusable).
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends TextView {

    public Button(Context context) {
        this(context, null);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
