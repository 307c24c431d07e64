/*
 * Shows a purchase error screen whose message depends on the error type stored in AppPreferences
 * under "purchase_error_type". A missing or empty type makes the screen call goBack straight away.
 * The two recognised types each put a message in errorTV, reveal loginBtn and make a tap on it
 * call goBack. The already-subscribed case also shows the user name stored under
 * "PURCHASE_IS_FOR_USER" and logs a purchase error event. Views are fetched through
 * findCachedView, which keeps findViewById results per id in viewCache.
 */
package air.ltm.Ireadarabic.registeration;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.analytics.AnalyticsTracker;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>Activity used to show Error Message Layout</p>
 */
public final class ErrorPurchaseActivity extends BaseActivity {

    /**
     * Creates viewCache on first use, then returns the cached view for the id or looks it up with
     * findViewById and stores it; a null lookup is stored too, but because get then returns null
     * again, findViewById is retried on the next call.
     */
    public View findCachedView(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view == null) {
            view = findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    @Override
    public void onStateChanged(boolean z, boolean z2) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_purchase_errors);
        setToolbarTitle("");
        setBackButtonEnabled(true);
        setToolbarColor(R.color.white);

        // Any value other than the two types compared below falls through, leaving the text and
        // button as the layout defines them.
        String errorType = AppPreferences.getInstance(mContext).getString("purchase_error_type");

        if (errorType == null || errorType.length() == 0) {
            // No purchase error was recorded, so this screen is left right away
            if ((CustomButton) findCachedView(R.id.loginBtn) != null) {
                BaseActivity baseActivity = this.mContext;
                if (baseActivity != null) {
                    baseActivity.goBack();
                }
            }
            return;
        }
        if (Intrinsics.areEqual(errorType, "purchase_error_has_payment_for_ user")) {
            String userName = AppPreferences.getInstance(mContext).getString("PURCHASE_IS_FOR_USER");

            // A missing name becomes an empty string so the message below still builds.
            if (userName == null) {
                userName = "";
            }

            CustomTextView customTextView = (CustomTextView) findCachedView(R.id.errorTV);
            Intrinsics.checkNotNullExpressionValue(customTextView, "errorTV");
            // Example: with a stored name "abc" the text is the error_already_subscribed message
            // followed by " ( abc ). "; with no stored name it ends in " (  ). ".
            customTextView.setText(getResources().getString(R.string.error_already_subscribed) + " ( " + userName + " ). ");

            AnalyticsTracker.Companion.logPurchaseError();

            // checkNotNullExpressionValue throws NullPointerException if the layout has no
            // loginBtn, so the button is known to exist before it is shown.
            Button button = (CustomButton) findCachedView(R.id.loginBtn);
            Intrinsics.checkNotNullExpressionValue(button, "loginBtn");
            button.setVisibility(View.VISIBLE);
            // The same id hits viewCache, so this is the same button instance fetched above.
            CustomButton customButton = (CustomButton) findCachedView(R.id.loginBtn);
            if (customButton != null) {
                customButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        BaseActivity baseActivity = mContext;
                        if (baseActivity != null) {
                            baseActivity.goBack();
                        }
                    }
                });
                // Returning here keeps the iOS comparison below from running for this type.
                return;
            }
            return;
        }

        // Unlike the branch above, this one also relabels the button with the open_i_read_arabic
        // text, and it logs no analytics event.
        if (Intrinsics.areEqual(errorType, "purchase_error_ios_user")) {
            CustomTextView customTextView = (CustomTextView) findCachedView(R.id.errorTV);
            Intrinsics.checkNotNullExpressionValue(customTextView, "errorTV");
            customTextView.setText(getResources().getString(R.string.error_ios_message));
            Button button = (CustomButton) findCachedView(R.id.loginBtn);
            Intrinsics.checkNotNullExpressionValue(button, "loginBtn");
            button.setVisibility(View.VISIBLE);
            Button button2 = (CustomButton) findCachedView(R.id.loginBtn);
            Intrinsics.checkNotNullExpressionValue(button2, "loginBtn");
            button2.setText(getResources().getString(R.string.open_i_read_arabic));
            CustomButton customButton2 = (CustomButton) findCachedView(R.id.loginBtn);
            if (customButton2 != null) {
                customButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        BaseActivity baseActivity = mContext;
                        if (baseActivity != null) {
                            baseActivity.goBack();
                        }
                    }
                });
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_default, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // The back item calls goBack, and the item is still passed on to the superclass, whose
        // result is returned.
        if (itemId == R.id.menu_back) {
            this.goBack();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Id-to-view map that findCachedView creates on first use and fills as views are looked up.
     */
    private HashMap viewCache;
}
