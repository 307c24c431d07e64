/*
 * Holds eleven views of a form layout, supplied through the constructor. The root is typed as a
 * plain View, so any layout class can serve as root, and getRoot returns it. No lookups or null
 * checks happen here.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final View root;
    public final EditText input;
    public final CustomTextView titleText;
    public final TextView hint;
    public final TextView label;
    /**
     * The fully qualified android.widget.TextView is the same class as the imported TextView used
     * by hint, label and counter.
     */
    public final android.widget.TextView error;
    public final TextView counter;
    public final LinearLayout container;
    public final CustomTextView prefix;
    public final CustomTextView suffix;
    public final CustomButton submitButton;

    /**
     * Arguments map to fields by position; hint, label, error and counter are all TextViews, so
     * swapping them in a call compiles without notice.
     */
    public FormBinding(View view, EditText editText, CustomTextView customTextView, TextView textView, TextView textView2, android.widget.TextView textView3, TextView textView4, LinearLayout linearLayout, CustomTextView customTextView2, CustomTextView customTextView3, CustomButton customButton) {
        this.root = view;
        this.input = editText;
        this.titleText = customTextView;
        this.hint = textView;
        this.label = textView2;
        this.error = textView3;
        this.counter = textView4;
        this.container = linearLayout;
        this.prefix = customTextView2;
        this.suffix = customTextView3;
        this.submitButton = customButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
