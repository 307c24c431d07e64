/*
 * Runs a three-page onboarding pager and then sends the user on to the purchase screen or to
 * sign-in. Each page selection reaches PageChangeListener, which updates the three page markers,
 * logs an analytics event for that page and gives the bottom button a new label and a new click
 * listener. On pages 0 and 1 the button moves to the next page; on page 2 it opens
 * PurchaseActivity, and reaching page 2 stores "is_on_boarding_viewed" as true. The skip text, the
 * close button and Back each open AuthActivity and finish this screen. The listener is registered
 * in onCreate and unregistered in onDestroy.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.adapters.OnBoardingAdapter;
import air.ltm.Ireadarabic.analytics.AnalyticsTracker;
import air.ltm.Ireadarabic.databinding.OnBoardingBinding;
import air.ltm.Ireadarabic.registeration.PurchaseActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class OnBoardingActivity extends BaseActivity implements View.OnClickListener {
    private OnBoardingBinding binding;
    /**
     * Created with the activity so that onDestroy unregisters the same instance onCreate
     * registered.
     */
    private PageChangeListener pageChangeListener = new PageChangeListener();

    /**
     * Gives the anonymous click listener access to the private binding.
     */
    public static final OnBoardingBinding getBinding(OnBoardingActivity onBoardingActivity) {
        return onBoardingActivity.binding;
    }

    /**
     * Forwards to setIndicatorState with the given binding and page.
     */
    public static final void refreshIndicators(OnBoardingActivity onBoardingActivity, OnBoardingBinding onBoardingBinding, int page) {
        onBoardingActivity.setIndicatorState(onBoardingBinding, page);
    }

    private final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        public PageChangeListener() {
        }

        @Override
        public void onPageSelected(int page) {
            OnBoardingActivity onBoardingActivity = OnBoardingActivity.this;
            // The markers, the analytics event and the button are updated in this order for every
            // selected page.
            onBoardingActivity.setIndicatorState(onBoardingActivity.binding, page);
            OnBoardingActivity.this.trackPage(page);
            OnBoardingActivity.this.updateButtonForPage(page);
        }
    }

    // The first two pages move on to the next page, the last one opens the purchase screen.
    private final View.OnClickListener createClickListener(final int page) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each listener holds the page it was made for; pages other than 0, 1 and 2 get a
                // listener that does nothing.
                if (page != 0 && page != 1) {
                    if (page == 2) {
                        OnBoardingActivity.this.startActivity(new Intent(OnBoardingActivity.this.activity, PurchaseActivity.class));
                        OnBoardingActivity.this.finish();
                    }
                } else {
                    // With animation on, page 0 scrolls smoothly to page 1 and page 1 to page 2.
                    OnBoardingActivity.getBinding(OnBoardingActivity.this).onBoardingViewPager.setCurrentItem(page + 1, true);
                }
            }
        };
    }

    private final void setImmersiveUi(View view) {
        view.setSystemUiVisibility(1792);
    }

    // Highlights the page marker of the current page and fades the others.
    private final void setIndicatorState(OnBoardingBinding onBoardingBinding, int page) {
        View view;
        Drawable drawable;
        // Each of pages 0 to 2 gives one marker a drawable the other two do not get; for page 1
        // the first and last markers share one drawable and the middle one gets the other. Any
        // other page leaves the markers as they were.
        if (page != 0) {
            if (page != 1) {
                if (page == 2) {
                    View view2 = onBoardingBinding.onBoardingInitialCircle;
                    view2.setBackground(getDrawable(2131230832));
                    View view3 = onBoardingBinding.onBoardingMiddleCircle;
                    view3.setBackground(getDrawable(2131230832));
                    View view4 = onBoardingBinding.onBoardingLastCircle;
                    view4.setBackground(getDrawable(2131230833));
                    return;
                }
                return;
            }
            View view5 = onBoardingBinding.onBoardingInitialCircle;
            view5.setBackground(getDrawable(2131230832));
            view = onBoardingBinding.onBoardingMiddleCircle;
            drawable = getDrawable(2131230833);
        } else {
            View view6 = onBoardingBinding.onBoardingInitialCircle;
            view6.setBackground(getDrawable(2131230833));
            view = onBoardingBinding.onBoardingMiddleCircle;
            drawable = getDrawable(2131230832);
        }
        view.setBackground(drawable);
        View view7 = onBoardingBinding.onBoardingLastCircle;
        view7.setBackground(getDrawable(2131230832));
    }

    public final void trackPage(int page) {
        // One event is logged per selection, so swiping back and forth logs a page again; other
        // page numbers log nothing.
        if (page == 0) {
            AnalyticsTracker.Companion.logOnBoardingFirstPage();
        } else if (page == 1) {
            AnalyticsTracker.Companion.logOnBoardingSecondPage();
        } else if (page == 2) {
            AnalyticsTracker.Companion.logOnBoardingThirdPage();
        }
    }

    public final void updateButtonForPage(int page) {
        if (page == 0 || page == 1) {
            this.binding.onBoardSignIn.setText(getString(2131886531));
        } else if (page == 2) {
            this.binding.onBoardSignIn.setText(getString(2131886622));
            // Onboarding counts as viewed as soon as the last page is shown, even if the button is
            // never tapped.
            AppPreferences.getInstance(this.activity).putBoolean("is_on_boarding_viewed", true);
        }
        // A view holds one click listener, so this replaces the one installed for the previously
        // selected page.
        this.binding.onBoardSignIn.setOnClickListener(createClickListener(page));
    }

    @Override
    public void onStateChanged(boolean z, boolean z2) {
    }

    @Override
    public void onBackPressed() {
        // AuthActivity is opened after the default Back handling, so leaving onboarding with Back
        // also ends at sign-in.
        super.onBackPressed();
        startActivity(new Intent(this.activity, AuthActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The skip text and the close button do the same thing; both log a skip before leaving.
        if (id == this.binding.onBoardBottomMsg.getId()) {
            AnalyticsTracker.Companion.logOnBoardingSkipped();
            startActivity(new Intent(this.activity, AuthActivity.class));
            finish();
        } else if (id == this.binding.onBoardClose.getId()) {
            AnalyticsTracker.Companion.logOnBoardingSkipped();
            startActivity(new Intent(this.activity, AuthActivity.class));
            finish();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        attachActivity(this);
        AppUtils.configureActivity(this);
        Window window = getWindow();
        if (!(window == null || window.getDecorView() == null)) {
            window.getDecorView().setSystemUiVisibility(4);
        }
        OnBoardingBinding inflatedBinding = OnBoardingBinding.inflate(getLayoutInflater());
        // The binding is stored before any listener runs, since the page callback and the click
        // listeners read it through this field.
        this.binding = inflatedBinding;
        setContentView(inflatedBinding.getRoot());
        ConstraintLayout constraintLayout = this.binding.onBoardingMainContainer;
        setImmersiveUi(constraintLayout);
        // The adapter gets 3 pages, matching the pages 0 to 2 that the marker, analytics and
        // button code handle.
        OnBoardingAdapter onBoardingAdapter = new OnBoardingAdapter(this, 3);
        ViewPager2 viewPager2 = this.binding.onBoardingViewPager;
        viewPager2.setAdapter(onBoardingAdapter);
        ViewGroup pagerView = this.binding.onBoardingViewPager;
        pagerView.setRotationY(0.0f);
        LinearLayout linearLayout = this.binding.onBoardingMarkerContainer;
        linearLayout.setRotationY(0.0f);
        // Registered after the adapter is set, so the callback sees pages from this adapter.
        this.binding.onBoardingViewPager.registerOnPageChangeCallback(this.pageChangeListener);
        this.binding.onBoardBottomMsg.setOnClickListener(this);
        this.binding.onBoardClose.setOnClickListener(this);
        TextView textView = this.binding.onBoardBottomMsg;
        // The skip text joins two string resources with a single space.
        textView.setText(getString(2131886340) + " " + getString(2131886546));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy while the binding is still set.
        this.binding.onBoardingViewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
        super.onDestroy();
    }
}
