/*
 * Only the constructor fills this binding, so whatever builds it must supply every view already
 * found. Nothing here checks them for null, and getRoot hands back the root typed as a plain View.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of list_item_filter_parent: a filter group's header (icon and label) over its scrolling
 * list of choices.
 */
public final class ListItemFilterParentBinding implements ViewBinding {
  /**
   * The root is typed as the carbon library's LinearLayout, while contentLayout is the platform
   * android.widget.LinearLayout.
   */
  public final carbon.widget.LinearLayout root;

  public final ImageView icon;

  public final NestedScrollView scrollView;

  public final RecyclerView listView;

  public final CustomTextView labelText;

  public final LinearLayout contentLayout;

  public ListItemFilterParentBinding(carbon.widget.LinearLayout root, ImageView icon,
      NestedScrollView scrollView, RecyclerView listView, CustomTextView labelText,
      LinearLayout contentLayout) {
    this.root = root;
    this.icon = icon;
    this.scrollView = scrollView;
    this.listView = listView;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
