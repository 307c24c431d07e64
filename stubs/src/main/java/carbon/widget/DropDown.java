// Stand-in for carbon.widget.DropDown of the Carbon library, which no registry serves: a Carbon TextView that shows the selected value and opens a DropDownMenu of its items.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DropDown extends TextView {
    private final DropDownMenu menu = new DropDownMenu(getContext());
    private Object callback;
    /** Set once the drop-down has opened its popup. */
    public boolean showPopup;

    public DropDown(Context context) {
        super(context);
    }

    public DropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DropDownMenu getMenu() {
        return menu;
    }

    /** The owner the popup reports to. */
    public Object getCallback() {
        return callback;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
