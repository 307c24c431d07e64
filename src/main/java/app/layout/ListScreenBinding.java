/*
 * Binds a list screen under a FrameLayout root: a container, a list, empty and error texts, a
 * refresh layout, and four sections that have bindings of their own. bind checks each child in a
 * fixed order. For a section, it finds the plain View by ID and passes it to that section's bind,
 * which validates the section's own children. The first failure, outer or inner, ends binding with
 * an exception, and the root is cast last.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout container;
    /**
     * header, summary, details and footer are nested bindings, so their views are reached through
     * the nested object, for example header.button.
     */
    public final ButtonPanelBinding header;
    public final LinearPairBinding summary;
    public final SpinnerFormBinding details;
    public final RecyclerView list;
    public final CustomTextView emptyText;
    public final RowBinding footer;
    public final CustomTextView errorText;
    public final SwipeRefreshLayout refresh;

    public ListScreenBinding(FrameLayout frameLayout, LinearLayout linearLayout, ButtonPanelBinding buttonPanelBinding, LinearPairBinding linearPairBinding, SpinnerFormBinding spinnerFormBinding, RecyclerView recyclerView, CustomTextView customTextView, RowBinding rowBinding, CustomTextView customTextView2, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = frameLayout;
        this.container = linearLayout;
        this.header = buttonPanelBinding;
        this.summary = linearPairBinding;
        this.details = spinnerFormBinding;
        this.list = recyclerView;
        this.emptyText = customTextView;
        this.footer = rowBinding;
        this.errorText = customTextView2;
        this.refresh = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }

  public static ListScreenBinding bind(View view) {
    LinearLayout container = ViewBindings.findChildViewById(view, R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container)));
    }
    // Looked up as a plain View so that ButtonPanelBinding.bind can cast it. That bind needs a
    // ConstraintLayout and throws if any of its own five IDs is missing, with a message naming the
    // inner ID rather than R.id.header.
    View headerView = ViewBindings.findChildViewById(view, R.id.header);
    if (headerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
    }
    ButtonPanelBinding header = ButtonPanelBinding.bind(headerView);
    View summaryView = ViewBindings.findChildViewById(view, R.id.summary);
    if (summaryView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.summary)));
    }
    // Order matters: a missing child inside the summary section throws before details, list and
    // the later IDs are checked.
    LinearPairBinding summary = LinearPairBinding.bind(summaryView);
    View detailsView = ViewBindings.findChildViewById(view, R.id.details);
    if (detailsView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.details)));
    }
    SpinnerFormBinding details = SpinnerFormBinding.bind(detailsView);
    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }
    CustomTextView emptyText = ViewBindings.findChildViewById(view, R.id.empty_text);
    if (emptyText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.empty_text)));
    }
    View footerView = ViewBindings.findChildViewById(view, R.id.footer);
    if (footerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
    }
    // RowBinding.bind casts this view to LinearLayout and needs the icon, text and space children
    // below it.
    RowBinding footer = RowBinding.bind(footerView);
    CustomTextView errorText = ViewBindings.findChildViewById(view, R.id.error_text);
    if (errorText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.error_text)));
    }
    SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, R.id.refresh);
    if (refresh == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.refresh)));
    }
    // The root is cast to FrameLayout only after every outer and nested check has passed.
    return new ListScreenBinding((FrameLayout) view, container, header, summary, details, list, emptyText, footer, errorText, refresh);
  }
}
