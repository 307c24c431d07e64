/*
 * Binds a ConstraintLayout root with one required SwitchCompat found under R.id.toggle; bind
 * throws a NullPointerException naming that ID when the switch is absent.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SwitchCompat toggle;

    public SwitchBinding(ConstraintLayout constraintLayout, SwitchCompat switchCompat) {
        this.root = constraintLayout;
        this.toggle = switchCompat;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  public static SwitchBinding bind(View view) {
    SwitchCompat toggle = ViewBindings.findChildViewById(view, R.id.toggle);
    if (toggle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toggle)));
    }
    // The root is cast only after the toggle is found, so a root of another class fails here with
    // ClassCastException.
    return new SwitchBinding((ConstraintLayout) view, toggle);
  }
}
