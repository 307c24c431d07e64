// Stand-in for carbon.widget.TextView of the Carbon library, which no registry serves: a platform
// TextView with Carbon's shape model, stroke, margin setters and maximum-size aliases.
package carbon.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.shape.ShapeAppearanceModel;

public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeAppearanceModel getShapeModel() {
        return ShapeSupport.getShapeModel(this);
    }

    public void setShapeModel(ShapeAppearanceModel model) {
        ShapeSupport.setShapeModel(this, model);
    }

    public void setCornerRadius(float radius) {
        ShapeSupport.setCornerRadius(this, radius);
    }

    public float getStrokeWidth() {
        return ShapeSupport.getStrokeWidth(this);
    }

    public void setStrokeWidth(float width) {
        ShapeSupport.setStrokeWidth(this, width);
    }

    public void setStroke(int color) {
        ShapeSupport.setStroke(this, color);
    }

    public void setStroke(ColorStateList colors) {
        // Only the list's default color becomes the stroke, so colors for other states (pressed,
        // disabled) are lost, unlike Carbon, which keeps the whole state list.
        ShapeSupport.setStroke(this, colors.getDefaultColor());
    }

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
