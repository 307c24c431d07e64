// Stand-in for carbon.widget.ImageView of the Carbon library, which no registry serves: a platform
// ImageView whose Carbon tint list tints its image.
package carbon.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public class ImageView extends android.widget.ImageView {

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTintList(ColorStateList tint) {
        setImageTintList(tint);
    }
}
