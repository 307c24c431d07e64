package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
  public final FrameLayout root;

  /**
   * headerSection, toolbarSection and panelSection are child bindings of other layout classes,
   * each with its own getRoot.
   */
  public final ButtonPanelBinding headerSection;

  public final CustomTextView titleText;

  public final HeaderRowBinding toolbarSection;

  public final RowBinding panelSection;

  /**
   * listView is the only RecyclerView here. It needs a layout manager and an adapter before it
   * shows any items.
   */
  public final RecyclerView listView;

  public FrameRecyclerBinding(FrameLayout root, ButtonPanelBinding headerSection,
      CustomTextView titleText, HeaderRowBinding toolbarSection,
      RowBinding panelSection, RecyclerView listView) {
    this.root = root;
    this.headerSection = headerSection;
    this.titleText = titleText;
    this.toolbarSection = toolbarSection;
    this.panelSection = panelSection;
    this.listView = listView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}
