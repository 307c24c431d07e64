/*
 * Holds a FrameLayout root with a LinearLayout, two RecyclerViews and three nested section
 * bindings. The constructor sets them once, and getRoot returns the root.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
  public final FrameLayout root;

  public final LinearLayout contentLayout;

  public final ButtonPanelBinding headerSection;

  public final RecyclerView firstList;

  public final HeaderRowBinding toolbarSection;

  public final RowBinding panelSection;

  public final RecyclerView secondList;

  /**
   * firstList and secondList share the RecyclerView type, so swapping them in a call compiles but
   * mixes up the two lists.
   */
  public RecyclerListBinding2(FrameLayout root, LinearLayout contentLayout,
      ButtonPanelBinding headerSection, RecyclerView firstList,
      HeaderRowBinding toolbarSection, RowBinding panelSection,
      RecyclerView secondList) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.headerSection = headerSection;
    this.firstList = firstList;
    this.toolbarSection = toolbarSection;
    this.panelSection = panelSection;
    this.secondList = secondList;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}
