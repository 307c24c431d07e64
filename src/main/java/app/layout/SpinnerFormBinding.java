/*
 * Binds a two-row form under a ConstraintLayout root, where each row holds a Spinner from the rey
 * material library, a label and its own ConstraintLayout. ListScreenBinding uses it for its
 * details section. bind looks up the six children in row order and throws a NullPointerException
 * naming the first missing ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.rey.material.widget.Spinner;

import androidx.viewbinding.ViewBinding;

public final class SpinnerFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * spinnerFrom, labelA and rowA belong to the first row, matching the IDs spinner_from, label_a
     * and row_a; spinnerTo, labelB and rowB belong to the second, matching spinner_to, label_b and
     * row_b.
     */
    public final Spinner spinnerFrom;
    public final CustomTextView labelA;
    public final ConstraintLayout rowA;
    public final Spinner spinnerTo;
    public final CustomTextView labelB;
    public final ConstraintLayout rowB;

    /**
     * Arguments follow field order. The two Spinners, two labels and two row layouts share types
     * pairwise, so swapping the rows in a call still compiles.
     */
    public SpinnerFormBinding(ConstraintLayout constraintLayout, Spinner spinner, CustomTextView customTextView, ConstraintLayout constraintLayout2, Spinner spinner2, CustomTextView customTextView2, ConstraintLayout constraintLayout3) {
        this.root = constraintLayout;
        this.spinnerFrom = spinner;
        this.labelA = customTextView;
        this.rowA = constraintLayout2;
        this.spinnerTo = spinner2;
        this.labelB = customTextView2;
        this.rowB = constraintLayout3;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches under the root but not the
   * root itself. The typed assignments cast implicitly, so a wrong widget class under an ID throws
   * ClassCastException.
   */
  public static SpinnerFormBinding bind(View view) {
    Spinner spinnerFrom = ViewBindings.findChildViewById(view, R.id.spinner_from);
    if (spinnerFrom == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.spinner_from)));
    }
    CustomTextView labelA = ViewBindings.findChildViewById(view, R.id.label_a);
    if (labelA == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_a)));
    }
    ConstraintLayout rowA = ViewBindings.findChildViewById(view, R.id.row_a);
    if (rowA == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.row_a)));
    }
    Spinner spinnerTo = ViewBindings.findChildViewById(view, R.id.spinner_to);
    if (spinnerTo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.spinner_to)));
    }
    CustomTextView labelB = ViewBindings.findChildViewById(view, R.id.label_b);
    if (labelB == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_b)));
    }
    ConstraintLayout rowB = ViewBindings.findChildViewById(view, R.id.row_b);
    if (rowB == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.row_b)));
    }
    // The root is cast last, after all six children are found.
    return new SpinnerFormBinding((ConstraintLayout) view, spinnerFrom, labelA, rowA, spinnerTo, labelB, rowB);
  }
}
