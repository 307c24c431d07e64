/*
 * Base for fragments hosted by a BaseActivity, which onAttach stores in mContext. It provides
 * navigation, locale and network handling for subclasses. Failed Volley requests hide the host's
 * loading dialog and pass a readable message to the host. A 401 Unauthorized response flags the
 * session and starts a new login. Child screens are swapped inside R.id.container by
 * replaceFragment, which tracks the shown BaseFragment in mCurrentFragment. The other methods use
 * mContext, so they rely on onAttach having run first.
 */
package air.ltm.Ireadarabic.base;

import logging.DebugLog;
import air.ltm.Ireadarabic.LocaleHelper;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.entities.models.general.AppResponse;
import air.ltm.Ireadarabic.onboarding.OnBoardingActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.Ireadarabic.utilities.VolleyErrorHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import java.util.Locale;

import locale.LocaleManager;

public abstract class BaseFragment extends Fragment implements Response.Listener<AppResponse>, Response.ErrorListener {
    public BaseActivity mContext;
    public BaseFragment mCurrentFragment;

    public String getCurrentLanguage() {
        String language;
        BaseActivity baseActivity = this.mContext;
        // Falls back to ar when no host is attached or no language preference has been saved.
        return (baseActivity == null || (language = baseActivity.appPreferences.getString("language")) == null) ? "ar" : language;
    }

    public void goToMain() {
        Intent intent = new Intent(this.mContext, MainActivity.class);
        // An existing MainActivity in the task is reused and
        // the activities above it are closed. This activity then finishes too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.mContext.startActivity(intent);
        this.mContext.finish();
    }

    public void goToOnBoarding() {
        Intent intent = new Intent(this.mContext, OnBoardingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.mContext.startActivity(intent);
        this.mContext.finish();
    }

    public void loadLoadingGifIfNeeded(View view) {
        if (view != null) {
            ImageView imageView = view.findViewById(R.id.id_loading_image);
            if (imageView != null) {
                // Only layouts that contain id_loading_image get the animated loading GIF; other
                // views are left untouched.
                Glide.with(imageView).asGif().load(R.drawable.loading_gif).into(imageView);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // The context is wrapped in the saved language before attaching, so resources resolve in
        // that locale. Any Activity host is cast to BaseActivity, so another activity type throws
        // ClassCastException.
        Locale locale = new Locale(AppPreferences.getInstance(context).getString("language"));
        super.onAttach(LocaleHelper.wrap(context, locale));
        if (context instanceof Activity) {
            this.mContext = (BaseActivity) context;
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        // The dialog is hidden first, so it is dismissed even when no message ends up being shown.
        this.mContext.hideLoadingDialog();
        volleyError.printStackTrace();
        String message = VolleyErrorHelper.getErrorMessage(volleyError, this.mContext);
        DebugLog.logError();
        // Nothing is shown when the helper returns null or the host activity is already destroyed.
        if (message == null || this.mContext.isDestroyed()) {
            return;
        }
        this.mContext.extracteErrorMessage(message);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Re-runs onAttach with a context wrapped in the current language, so the locale set up on
        // attach follows a language change made while the fragment was paused.
        onAttach(LocaleHelper.wrap(this.mContext, new Locale(getCurrentLanguage())));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        loadLoadingGifIfNeeded(view);
    }

    /** Sets up a screen's views; the screens that need it override it. */
    public void initView(View view) {
    }

    public void replaceFragment(Fragment fragment) {
        DebugLog.log();
        // Uses an empty tag and no forcing, so the fragment is swapped in without a back stack
        // entry.
        replaceFragment(fragment, "", false);
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(AppResponse appResponse) {
        // Only a failed response whose error code is exactly 401 and whose message is exactly
        // Unauthorized triggers this; other failures are left to the subclass.
        if (!appResponse.isSuccess() && appResponse.getErrorObj() != null && appResponse.getErrorObj().getCode().equals("401") && appResponse.getErrorObj().getMessage().equals("Unauthorized")) {
            this.mContext.setUnAuthFlag();
            this.mContext.reLogin();
        }
    }

    /**
     * With force true the given fragment is always inserted. With force false a fragment already
     * registered under tag is reused. An empty tag never reaches addToBackStack(tag).
     */
    public void replaceFragment(Fragment fragment, String tag, boolean force) {
        // The passed fragment is tracked first; the reuse branch below may override it.
        if (fragment instanceof BaseFragment) {
            this.mCurrentFragment = (BaseFragment) fragment;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // When reusing, the passed fragment is not shown, so mCurrentFragment is set to the
        // registered one instead.
        if (!force && getChildFragmentManager().findFragmentByTag(tag) != null) {
            Fragment existing = getChildFragmentManager().findFragmentByTag(tag);
            this.mCurrentFragment = existing instanceof BaseFragment ? (BaseFragment) existing : null;
            transaction.replace(R.id.container, existing, null);
        } else if (TextUtils.isEmpty(tag)) {
            // Untagged swaps skip the back stack, so Back does not return to the previous child.
            // Example: tag "home" with force false reuses a registered "home" fragment; with force
            // true it pushes the new one under "home".
            transaction.replace(R.id.container, fragment, null);
        } else {
            transaction.replace(R.id.container, fragment, tag);
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the swap run even after the host has saved its state, but
        // the change may then be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }
}
