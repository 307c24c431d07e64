/*
 * Wraps an app bar root for view binding: bind checks that a toolbar child exists, then keeps only
 * the root AppBarLayout, which getRoot returns.
 */
package app.layout;

import air.ltm.Ireadarabic.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import carbon.beta.AppBarLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class AppBarBinding implements ViewBinding {
    public final AppBarLayout appBar;

    public AppBarBinding(AppBarLayout appBarLayout) {
        this.appBar = appBarLayout;
    }

    public static AppBarBinding bind(View rootView) {
        // The root is cast before any child lookup, so a root that is not an AppBarLayout fails
        // with ClassCastException before the toolbar check.
        AppBarLayout view = (AppBarLayout) rootView;
        // Optional container: looked up but not kept.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.action_bar_container);
        // The toolbar is only tested for presence and is not stored; when it is absent, the
        // NullPointerException message carries its full resource name.
        if ((MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }
        return new AppBarBinding(view);
    }

    @Override
    public final View getRoot() {
        return appBar;
    }
}
