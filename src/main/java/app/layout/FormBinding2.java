/*
 * Groups the views of a form screen as final fields: a button, an image, one EditText, nine
 * TextViews and a LinearLayout under an AndroidX ConstraintLayout root. Instances come only from
 * the public constructor, which stores each argument unchecked, so the caller finds the views and
 * must pass them in parameter order. getRoot returns the ConstraintLayout.
 */
package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding2 implements ViewBinding {

    public final ConstraintLayout root;

    public final Button button;

    public final ImageView icon;

    /**
     * The only editable view here; every label field is a plain TextView.
     */
    public final EditText editText;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    public final TextView labelSix;

    public final LinearLayout row;

    public final TextView labelSeven;

    public final TextView labelEight;

    public final TextView labelNine;

    /**
     * Nine TextView parameters sit side by side, so passing two of them in swapped order compiles
     * and silently binds the wrong labels.
     */
    public FormBinding2(ConstraintLayout root, Button button, ImageView icon, EditText editText,
            TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
            TextView labelFive, TextView labelSix, LinearLayout row, TextView labelSeven,
            TextView labelEight, TextView labelNine) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.editText = editText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.row = row;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
