/*
 * Inflates the search_header layout and binds eleven children under a FrameLayout root, three of
 * them included layouts wrapped by ButtonPanelBinding, HeaderRowBinding and RowBinding. inflate
 * hands the root, detached or already added to parent, to bind. bind resolves each child in a
 * fixed order and throws NullPointerException with the resource name of the first child that is
 * absent.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import carbon.beta.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchHeaderBinding implements ViewBinding {

    public final FrameLayout root;

    /**
     * This AppBarLayout type comes from Carbon's beta package, not from the Material library; the
     * app_bar view must be that class or the assignment in bind throws ClassCastException.
     */
    public final AppBarLayout appBar;

    public final LinearLayout toolbarRow;

    /**
     * toolbarContent is a nested binding for the toolbar_content include, so its views are reached
     * through it rather than through fields here.
     */
    public final ButtonPanelBinding toolbarContent;

    public final HeaderRowBinding headerRow;

    public final FrameLayout frame;

    public final RowBinding footerRow;

    public final SearchView searchView;

    public final RecyclerView list;

    /**
     * titleText and subtitleText use camelCase IDs while hintText uses hint_text; keep each ID
     * spelled exactly as it is when editing lookups.
     */
    public final CustomTextView titleText;

    public final CustomTextView subtitleText;

    public final CustomTextView hintText;

    public SearchHeaderBinding(FrameLayout root, AppBarLayout appBar, LinearLayout toolbarRow,
            ButtonPanelBinding toolbarContent, HeaderRowBinding headerRow, FrameLayout frame,
            RowBinding footerRow, SearchView searchView, RecyclerView list,
            CustomTextView titleText, CustomTextView subtitleText, CustomTextView hintText) {
        this.root = root;
        this.appBar = appBar;
        this.toolbarRow = toolbarRow;
        this.toolbarContent = toolbarContent;
        this.headerRow = headerRow;
        this.frame = frame;
        this.footerRow = footerRow;
        this.searchView = searchView;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  public static SearchHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated FrameLayout rather than parent;
    // addView then attaches it when asked, which requires a non-null parent.
    View view = inflater.inflate(R.layout.search_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static SearchHeaderBinding bind(View view) {
    // appBar is resolved before toolbar_row and the included toolbar content; this lookup order
    // decides which absent ID is reported when several are absent.
    AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.app_bar);
    if (appBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.app_bar)));
    }
    LinearLayout toolbarRow = ViewBindings.findChildViewById(view, R.id.toolbar_row);
    if (toolbarRow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar_row)));
    }
    View toolbarContentView = ViewBindings.findChildViewById(view, R.id.toolbar_content);
    if (toolbarContentView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar_content)));
    }
    // The included toolbar content is bound immediately, so anything ButtonPanelBinding.bind
    // throws stops bind before header_row is looked up.
    ButtonPanelBinding toolbarContent = ButtonPanelBinding.bind(toolbarContentView);
    View headerRowView = ViewBindings.findChildViewById(view, R.id.header_row);
    if (headerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_row)));
    }
    // HeaderRowBinding.bind needs the header's image child and a LinearLayout root.
    HeaderRowBinding headerRow = HeaderRowBinding.bind(headerRowView);
    FrameLayout frame = ViewBindings.findChildViewById(view, R.id.frame);
    if (frame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.frame)));
    }
    View footerRowView = ViewBindings.findChildViewById(view, R.id.footer_row);
    if (footerRowView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_row)));
    }
    RowBinding footerRow = RowBinding.bind(footerRowView);
    // The search view is an AppCompat SearchView; a view of another class under search_view throws
    // ClassCastException at this assignment.
    SearchView searchView = ViewBindings.findChildViewById(view, R.id.search_view);
    if (searchView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.search_view)));
    }
    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    CustomTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitleText)));
    }
    CustomTextView hintText = ViewBindings.findChildViewById(view, R.id.hint_text);
    if (hintText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.hint_text)));
    }
    // Arguments match the constructor's order, and the root cast to FrameLayout is the final
    // check.
    return new SearchHeaderBinding((FrameLayout) view, appBar, toolbarRow, toolbarContent, headerRow, frame, footerRow, searchView, list, titleText, subtitleText, hintText);
  }
}
