// Part of the stand-in for the Carbon library (carbon.widget), which no registry serves: the shape,
// stroke and margin handling that its views share. The shape and stroke are drawn by a material
// MaterialShapeDrawable that becomes the view's background (keeping a plain background colour).
package carbon.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

final class ShapeSupport {
    private ShapeSupport() {
    }

    static ShapeAppearanceModel getShapeModel(View view) {
        return shapeDrawable(view).getShapeAppearanceModel();
    }

    static void setShapeModel(View view, ShapeAppearanceModel model) {
        shapeDrawable(view).setShapeAppearanceModel(model);
        view.invalidate();
    }

    static void setCornerRadius(View view, float radius) {
        setShapeModel(view, getShapeModel(view).withCornerSize(radius));
    }

    static float getStrokeWidth(View view) {
        return shapeDrawable(view).getStrokeWidth();
    }

    static void setStrokeWidth(View view, float width) {
        shapeDrawable(view).setStrokeWidth(width);
        view.invalidate();
    }

    static void setStroke(View view, int color) {
        MaterialShapeDrawable drawable = shapeDrawable(view);
        if (drawable.getStrokeWidth() == 0f) {
            drawable.setStrokeWidth(view.getResources().getDisplayMetrics().density);
        }
        drawable.setStrokeColor(ColorStateList.valueOf(color));
    }

    /** The view's MaterialShapeDrawable background, made from its current background on first use. */
    private static MaterialShapeDrawable shapeDrawable(View view) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            return (MaterialShapeDrawable) background;
        }
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(new ShapeAppearanceModel());
        // The outline stays the view's bounds: the shape is drawn, but lays out no shaped outline (no path to work out).
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        int fill = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        drawable.setFillColor(ColorStateList.valueOf(fill));
        view.setBackground(drawable);
        return drawable;
    }

    /** Sets the given margins (those not negative) on the view's layout params. */
    static void setMargins(View view, int left, int top, int right, int bottom, int start, int end) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        if (left >= 0) margins.leftMargin = left;
        if (top >= 0) margins.topMargin = top;
        if (right >= 0) margins.rightMargin = right;
        if (bottom >= 0) margins.bottomMargin = bottom;
        if (start >= 0) margins.setMarginStart(start);
        if (end >= 0) margins.setMarginEnd(end);
        view.setLayoutParams(margins);
    }
}
