// Stand-in for carbon.widget.CheckBox of the Carbon library, which no registry serves: an appcompat CheckBox.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends androidx.appcompat.widget.AppCompatCheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
