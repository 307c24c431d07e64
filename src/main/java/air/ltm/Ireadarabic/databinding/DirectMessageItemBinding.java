/*
 * Holds final references to the views of one message row, stored once by the constructor and read
 * by whoever fills the row. No view lookup happens here; getRoot hands back the outer layout
 * passed in as root.
 */
package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One message row of the direct messages list. It holds the four row shapes (a text the student
 * sent, a text the teacher sent, a file and a request), each with its sender, text and date; the
 * adapter shows the one that fits the message. The constructor takes the views in the order the
 * adapter finds them.
 */
public final class DirectMessageItemBinding implements ViewBinding {
    public final carbon.widget.LinearLayout root;
    public final TextView subtitle;
    public final carbon.widget.ImageView student;
    public final carbon.widget.ImageView student_avatar;
    public final carbon.widget.LinearLayout left;
    public final carbon.widget.LinearLayout right;
    public final carbon.widget.ConstraintLayout top;
    public final TextView headline;
    public final carbon.widget.ConstraintLayout panel;
    public final TextView bodyText;
    public final CustomTextView captionText;
    public final CustomTextView label;
    public final ImageView avatar;
    /**
     * image and star are carbon.widget.ImageView, while avatar above is a plain
     * android.widget.ImageView, so code that assigns or casts these fields must keep each one's
     * own type.
     */
    public final carbon.widget.ImageView image;
    public final carbon.widget.ImageView star;
    public final carbon.widget.LinearLayout buttons;
    /**
     * container is the androidx ConstraintLayout, unlike top, panel and bottom, which are
     * carbon.widget.ConstraintLayout.
     */
    public final ConstraintLayout container;
    public final carbon.widget.ConstraintLayout bottom;
    public final CustomTextView status;
    public final TextView titleText;
    public final CustomTextView hint;
    public final CustomTextView note;
    public final TextView footnote;

    /**
     * The constructor does no null checks and no lookups. Because every field is final, a binding
     * stays tied to the views it was built with, and a different row view needs a new binding.
     */
    public DirectMessageItemBinding(carbon.widget.LinearLayout root,
            TextView subtitle,
            carbon.widget.ImageView student,
            carbon.widget.ImageView student_avatar,
            carbon.widget.LinearLayout left,
            carbon.widget.LinearLayout right,
            carbon.widget.ConstraintLayout top,
            TextView headline,
            carbon.widget.ConstraintLayout panel,
            TextView bodyText,
            CustomTextView captionText,
            CustomTextView label,
            ImageView avatar,
            carbon.widget.ImageView image,
            carbon.widget.ImageView star,
            carbon.widget.LinearLayout buttons,
            ConstraintLayout container,
            carbon.widget.ConstraintLayout bottom,
            CustomTextView status,
            TextView titleText,
            CustomTextView hint,
            CustomTextView note,
            TextView footnote) {
        // Many parameters share a type (TextView for subtitle, headline, bodyText, titleText and
        // footnote), so swapping two arguments still compiles but puts views in the wrong fields.
        this.root = root;
        this.subtitle = subtitle;
        this.student = student;
        this.student_avatar = student_avatar;
        this.left = left;
        this.right = right;
        this.top = top;
        this.headline = headline;
        this.panel = panel;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.label = label;
        this.avatar = avatar;
        this.image = image;
        this.star = star;
        this.buttons = buttons;
        this.container = container;
        this.bottom = bottom;
        this.status = status;
        this.titleText = titleText;
        this.hint = hint;
        this.note = note;
        this.footnote = footnote;
    }

    @Override
    public View getRoot() {
        // Returns root exactly as passed; nothing checks that the other views are inside it.
        return root;
    }
}
