package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for carbon.widget.EditText of the Carbon library, which no registry serves: a platform
 * EditText (the app's CustomEditView adds its own fonts and margin setters).
 */
public class EditText extends android.widget.EditText {

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
