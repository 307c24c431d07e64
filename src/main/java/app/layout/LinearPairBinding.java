/*
 * Binds a LinearLayout root with one required LinearLayout child found under R.id.second; bind
 * throws a NullPointerException naming that ID when the child is absent. ListScreenBinding uses
 * this binding for its summary section.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearPairBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout second;

    public LinearPairBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.second = linearLayout2;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  public static LinearPairBinding bind(View view) {
    LinearLayout second = ViewBindings.findChildViewById(view, R.id.second);
    if (second == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second)));
    }
    // The root is cast only after the child check, so a root that is not a LinearLayout fails here
    // with ClassCastException.
    return new LinearPairBinding((LinearLayout) view, second);
  }
}
