/*
 * Inflates the icon_row layout and binds its icon plus a nested footer row, which is found as a
 * plain View and wrapped by RowBinding.bind. The one-argument inflate passes a null parent and no
 * attachment. The three-argument form inflates the layout detached, optionally adds the view to
 * parent, then calls bind.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView icon;

    public final RowBinding footerRow;

    public IconRowBinding(LinearLayout root, ImageView icon, RowBinding footerRow) {
        this.root = root;
        this.icon = icon;
        this.footerRow = footerRow;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  public static IconRowBinding inflate(LayoutInflater inflater) {
    // With a null parent there is nothing to generate the root's layout params from, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, because an inflater told to attach would return the
    // parent instead of the row root that bind needs.
    View view = inflater.inflate(R.layout.icon_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static IconRowBinding bind(View view) {
    ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon)));
    }
    // The footer row is fetched as a plain View because RowBinding.bind takes the included
    // layout's root and returns its own binding for it.
    View footerRowView = ViewBindings.findChildViewById(view, R.id.footer_row);
    if (footerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_row)));
    }
    RowBinding footerRow = RowBinding.bind(footerRowView);
    // The root must be a LinearLayout; this cast runs after the footer row has already been bound.
    return new IconRowBinding((LinearLayout) view, icon, footerRow);
  }
}
