/*
 * Binds a FrameLayout-rooted layout that holds a title text, a RecyclerView and three included
 * sections, each wrapped in its own nested binding. The inflate overloads build the tree from the
 * frame_recycler layout and pass it to bind. bind finds each section view by id, hands it to that
 * section's binding class, and checks the plain children. It then builds the binding with the view
 * cast to FrameLayout.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameRecyclerBinding implements ViewBinding {
  public final FrameLayout root;

  /**
   * The nested bindings give typed access to views inside the included sections, reached as
   * headerSection's own fields and not as fields here.
   */
  public final ButtonPanelBinding headerSection;

  public final CustomTextView titleText;

  public final HeaderRowBinding toolbarSection;

  public final RowBinding panelSection;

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

  /**
   * Passes a null parent and false, so the view gets no parent layout params and is not added
   * anywhere.
   */
  public static FrameRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attach false, the parent only supplies layout params; addView then
   * attaches the view when attachToParent is true, which requires parent to be non-null.
   */
  public static FrameRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.frame_recycler, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Order is header_section, titleText, toolbarSection, panel_section, list_view; each section's
   * nested bind runs as soon as its view is found, so an error inside a section can be raised
   * before later top-level ids are checked.
   */
  public static FrameRecyclerBinding bind(View view) {
    View headerSectionView = ViewBindings.findChildViewById(view, R.id.header_section);
    if (headerSectionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_section)));
    }
    // The section view found above is passed to ButtonPanelBinding.bind, which builds the nested
    // binding from it.
    ButtonPanelBinding headerSection = ButtonPanelBinding.bind(headerSectionView);
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    View toolbarSectionView = ViewBindings.findChildViewById(view, R.id.toolbarSection);
    if (toolbarSectionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbarSection)));
    }
    HeaderRowBinding toolbarSection = HeaderRowBinding.bind(toolbarSectionView);
    View panelSectionView = ViewBindings.findChildViewById(view, R.id.panel_section);
    if (panelSectionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.panel_section)));
    }
    RowBinding panelSection = RowBinding.bind(panelSectionView);
    RecyclerView listView = ViewBindings.findChildViewById(view, R.id.list_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list_view)));
    }
    // The FrameLayout cast is the last step, after every section and child has been resolved.
    return new FrameRecyclerBinding((FrameLayout) view, headerSection, titleText, toolbarSection, panelSection, listView);
  }
}
