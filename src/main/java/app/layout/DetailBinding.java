/*
 * Holds twenty-three views of a detail layout, passed in through the constructor and kept as
 * public final fields; getRoot returns the root LinearLayout. Nothing here looks views up or
 * checks them for null, so whatever creates the binding must supply every view.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.TextView;

import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;
import carbon.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView headline;
    public final ImageView icon;
    public final ImageView image;
    public final LinearLayout left;
    public final LinearLayout right;
    public final ConstraintLayout top;
    public final TextView subtitle;
    public final ConstraintLayout bottom;
    public final TextView footnote;
    public final CustomTextView titleText;
    public final CustomTextView bodyText;
    /**
     * avatar is a platform android.widget.ImageView, unlike icon, image, check and star, which are
     * carbon ImageViews; the two classes cannot stand in for each other.
     */
    public final android.widget.ImageView avatar;
    public final ImageView check;
    public final ImageView star;
    public final LinearLayout buttons;
    /**
     * panel is the AndroidX ConstraintLayout, while top, bottom and container use the carbon
     * ConstraintLayout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout panel;
    public final ConstraintLayout container;
    public final CustomTextView note;
    public final TextView hint;
    public final CustomTextView captionText;
    public final CustomTextView label;
    public final TextView status;

    /**
     * Arguments are assigned strictly by position, and many neighbours share a type (TextView,
     * CustomTextView, carbon ImageView, carbon LinearLayout). Swapping two of them in a call still
     * compiles but wires the wrong view to a field.
     */
    public DetailBinding(LinearLayout root, TextView headline, ImageView icon, ImageView image, LinearLayout left, LinearLayout right, ConstraintLayout top, TextView subtitle, ConstraintLayout bottom, TextView footnote, CustomTextView titleText, CustomTextView bodyText, android.widget.ImageView avatar, ImageView check, ImageView star, LinearLayout buttons, androidx.constraintlayout.widget.ConstraintLayout panel, ConstraintLayout container, CustomTextView note, TextView hint, CustomTextView captionText, CustomTextView label, TextView status) {
        this.root = root;
        this.headline = headline;
        this.icon = icon;
        this.image = image;
        this.left = left;
        this.right = right;
        this.top = top;
        this.subtitle = subtitle;
        this.bottom = bottom;
        this.footnote = footnote;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.avatar = avatar;
        this.check = check;
        this.star = star;
        this.buttons = buttons;
        this.panel = panel;
        this.container = container;
        this.note = note;
        this.hint = hint;
        this.captionText = captionText;
        this.label = label;
        this.status = status;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
