// Stand-in for carbon.widget.EditText of the Carbon library, which no registry serves: a platform
// EditText with Carbon's margin and maximum-size setters (the app's CustomEditView adds its own fonts).
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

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

    /**
     * Here a negative margin is ignored and a view without margin layout params is left as is,
     * whereas Carbon sets any value and throws IllegalStateException.
     */
    public void setMarginStart(int margin) {
        ShapeSupport.setMargins(this, -1, -1, -1, -1, margin, -1);
    }

    public void setMarginEnd(int margin) {
        ShapeSupport.setMargins(this, -1, -1, -1, -1, -1, margin);
    }

    public void setMarginTop(int margin) {
        ShapeSupport.setMargins(this, -1, margin, -1, -1, -1, -1);
    }

    public void setMarginBottom(int margin) {
        ShapeSupport.setMargins(this, -1, -1, -1, margin, -1, -1);
    }

    public void setMarginLeft(int margin) {
        ShapeSupport.setMargins(this, margin, -1, -1, -1, -1, -1);
    }

    public void setMarginRight(int margin) {
        ShapeSupport.setMargins(this, -1, -1, margin, -1, -1, -1);
    }

    public void setMargins(int margin) {
        ShapeSupport.setMargins(this, margin, margin, margin, margin, -1, -1);
    }

    @Deprecated
    public int getMaximumWidth() {
        return getMaxWidth();
    }

    @Deprecated
    public int getMaximumHeight() {
        return getMaxHeight();
    }

    @Deprecated
    public void setMaximumWidth(int maximumWidth) {
        setMaxWidth(maximumWidth);
    }

    @Deprecated
    public void setMaximumHeight(int maximumHeight) {
        setMaxHeight(maximumHeight);
    }
}
