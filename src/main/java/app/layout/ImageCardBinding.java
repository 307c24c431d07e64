/*
 * Binds a LinearLayout card with an inner container, two images and two texts; PagerScreenBinding
 * uses it as a nested binding for its header. bind looks up the five children by ID in order,
 * throws a NullPointerException naming the first one missing, and casts the root last.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final ImageView icon;
    public final CustomTextView name;
    public final ImageView badge;
    public final CustomTextView caption;

    /**
     * root and container are separate views here: container is a child found under R.id.container,
     * not the root itself.
     */
    public ImageCardBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, CustomTextView customTextView, ImageView imageView2, CustomTextView customTextView2) {
        this.root = linearLayout;
        this.container = linearLayout2;
        this.icon = imageView;
        this.name = customTextView;
        this.badge = imageView2;
        this.caption = customTextView2;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * Lookups use ViewBindings.findChildViewById, which skips the root, so an ID placed on the root
   * view itself is not found. The generic return type makes each assignment an implicit cast, so a
   * view of the wrong class throws ClassCastException.
   */
  public static ImageCardBinding bind(View view) {
    LinearLayout container = ViewBindings.findChildViewById(view, R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container)));
    }
    ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon)));
    }
    CustomTextView name = ViewBindings.findChildViewById(view, R.id.name);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name)));
    }
    ImageView badge = ViewBindings.findChildViewById(view, R.id.badge);
    if (badge == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.badge)));
    }
    CustomTextView caption = ViewBindings.findChildViewById(view, R.id.caption);
    if (caption == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.caption)));
    }
    // The root cast runs after all five checks, so a root that is not a LinearLayout fails only
    // once every child has been found.
    return new ImageCardBinding((LinearLayout) view, container, icon, name, badge, caption);
  }
}
