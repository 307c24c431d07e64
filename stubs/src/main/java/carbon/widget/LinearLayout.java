// Stand-in for carbon.widget.LinearLayout of the Carbon library, which no registry serves: a
// platform LinearLayout with Carbon's shape model.
package carbon.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.shape.ShapeAppearanceModel;

public class LinearLayout extends android.widget.LinearLayout {

    public LinearLayout(Context context) {
        super(context);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeAppearanceModel getShapeModel() {
        return ShapeSupport.getShapeModel(this);
    }

    public void setShapeModel(ShapeAppearanceModel model) {
        ShapeSupport.setShapeModel(this, model);
    }

    /**
     * Only the default colour is used, so the stroke ignores view state, unlike Carbon's per-state
     * stroke.
     */
    public void setStroke(ColorStateList colors) {
        ShapeSupport.setStroke(this, colors.getDefaultColor());
    }
}
