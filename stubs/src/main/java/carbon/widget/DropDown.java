package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for carbon.widget.DropDown of the Carbon library, which no registry serves: a Carbon TextView that shows the selected value.
 */
public class DropDown extends TextView {

    public DropDown(Context context) {
        super(context);
    }

    public DropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
