/*
 * Hosts the book list for one Open Library category passed in the intent. onCreate inflates the
 * layout and checks that each required child view exists. It then installs the layout, sets up the
 * toolbar and places a BookListFragment built from the category item. If a required view is
 * absent, it fails and names the first one missing.
 */
package air.ltm.Ireadarabic.activities;

import app.books.ui2.BookListFragment;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class LibraryCategoryActivity extends BaseActivity {
    private boolean showBack;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_lib_category, null, false);
        // missingId always holds the ID being checked next, so the error names the view that was
        // not found. For example, if the bottom nav and search button exist but call_content does
        // not, the message names call_content.
        int missingId = R.id.bottom_nav;
        BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(view, R.id.bottom_nav);
        if (bottomNavigationView != null) {
            missingId = R.id.button_search;
            CustomButton customButton = ViewBindings.findChildViewById(view, R.id.button_search);
            if (customButton != null) {
                missingId = R.id.call_content;
                FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.call_content);
                if (frameLayout != null) {
                    // The root of the inflated layout is cast here, so a root of any other type
                    // throws ClassCastException.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    missingId = R.id.content_dl;
                    FrameLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_dl);
                    if (contentLayout != null) {
                        missingId = R.id.navigation_drawer;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.navigation_drawer);
                        if (linearLayout != null) {
                            // The child views are only checked, never kept. setContentView runs
                            // only once all five are present.
                            this.setContentView(constraintLayout);
                            this.checkScreenOrientation();
                            this.applyPaddingBottom();
                            this.setToolbar();
                            this.setToolbarTitle("");
                            this.setToolbarBackBtn(true);
                            // Without the LIBRARY_ITEM extra no fragment is added, and the screen
                            // shows only the toolbar and the empty layout.
                            if (this.getIntent().hasExtra("LIBRARY_ITEM")) {
                                Intent intent = this.getIntent();
                                Object parcelable;
                                // From API 34 the typed overload filters by class. Below it the
                                // untyped call is used, and a result of another type is replaced
                                // by null. Either way the result is an OpenLibSubItem or null.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    final Class<OpenLibSubItem> clazz = OpenLibSubItem.class;
                                    parcelable = intent.getParcelableExtra("LIBRARY_ITEM", clazz);
                                } else {
                                    final Class<OpenLibSubItem> clazz2 = OpenLibSubItem.class;
                                    parcelable = intent.getParcelableExtra("LIBRARY_ITEM");
                                    if(!clazz2.isInstance(parcelable)){
                                        parcelable = null;
                                    }
                                }
                                final OpenLibSubItem openLibSubItem = (OpenLibSubItem) parcelable;
                                this.showBack = this.getIntent().getBooleanExtra("showBack", false);
                                final String label = openLibSubItem != null ? openLibSubItem.getLabel() : null;
                                // A null item is tolerated: the label and id are passed as null
                                // along with it.
                                this.replaceFragment(BookListFragment.newOpenLibraryInstance(label, openLibSubItem, openLibSubItem != null ? openLibSubItem.getId() : null));

                                this.mContext.setToolbarBackBtnFragment(true);
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks failed. getResourceName turns the numeric ID
        // into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
