/*
 * Entry screen for sign-in and registration. onCreate sets up the layout and toolbar, starts
 * listening for Firebase settings and fetches remote config. It loads announcements unless the
 * user arrived from a logout, and passes on any error message from a failed request. It then shows
 * the login or registration fragment, depending on the intent. The options menu either logs out or
 * toggles between Arabic and English, recreating the activity so the new locale takes effect.
 */
package air.ltm.Ireadarabic.auth;

import app.callbacks.DispatchingCallback;
import app.auth.LoginFragment;
import app.avatar.RegistrationFragment;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.android.volley.Response;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.core.content.ContextCompat;

import logging.DebugLog;

import java.util.Locale;

public class AuthActivity extends BaseActivity implements OnCompleteListener, OnFailureListener, Response.ErrorListener{

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
    @Override
    public final void onComplete(Task task) {
    }

    @Override
    public final void onFailure(Exception exc) {
        DebugLog.logError();
    }
    @Override
    public final void onCreate(Bundle bundle) {
        // Orientation is checked before super.onCreate, so it is in place before the base class
        // runs its own setup.
        checkScreenOrientation();
        super.onCreate(bundle);
        if (AppUtils.isTablet(this)) {
            revertShowCustomUI();
            showLightStatusBar();
        }
        setContentView(R.layout.activity_auth);
        applyPaddingBottom();
        setToolbar();
        setHasOptionsMenu(false);
        getFirebaseSettingsListening();
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new DispatchingCallback(this,10,firebaseRemoteConfig));
        // Announcements are skipped only when IS_FROM_LOGOUT is present and true. A missing or
        // false flag loads them.
        if (!getIntent().hasExtra("IS_FROM_LOGOUT") || !getIntent().getBooleanExtra("IS_FROM_LOGOUT", false)) {
            getAnnouncementsFirebase();
        }

        if (getIntent().hasExtra("volleyError")) {
            String errorMessage = getIntent().getExtras().getString("volleyError");
            mContext.extracteErrorMessage(errorMessage);
        }
        try {
            // Login is shown when goToRegister is absent or false, and registration when it is
            // true. The early return in the absent case also skips the language default at the
            // end.
            if (!getIntent().hasExtra("goToRegister")) {
                replaceFragment(LoginFragment.newInstance(getIntent().getExtras()), null, false);
                return;
            } else if (getIntent().getExtras().getBoolean("goToRegister")) {
                mContext.replaceFragment(new RegistrationFragment(), "null", false);
            } else {
                replaceFragment(LoginFragment.newInstance(getIntent().getExtras()), null, false);
            }
        } catch (Exception unused) {
            DebugLog.logError();
            replaceFragment(LoginFragment.newInstance(getIntent().getExtras()), null, false);
        }
        // Reached only when goToRegister was present. If no language is stored, the device
        // locale's language code is used.
        if (TextUtils.isEmpty(appPreferences.getString("language"))) {
            appPreferences.putString("language", Locale.getDefault().getLanguage());
        }
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // action_generic switches the language and action_ok logs out. Every item, including
        // these, then goes through the base class handling.
        if (itemId != R.id.action_generic) {
            if (itemId == R.id.action_ok) {
                logout();
            }
        } else {
            // The icon always shows the other language, the one a tap would switch to: after
            // switching to English, the Arabic icon appears.
            if (appPreferences.getString("language").equals("ar")) {
                appPreferences.putString("language", "en");
                menuItem.setIcon(ContextCompat.getDrawable(mContext, R.drawable.ar));
                AppUtils.setLocale(this, "en");
            } else {
                appPreferences.putString("language", "ar");
                menuItem.setIcon(ContextCompat.getDrawable(mContext, R.drawable.en));
                AppUtils.setLocale(this, "ar");
            }
            // Unless registration is on screen, goToRegister is reset to false in the intent. The
            // recreated activity then reads this intent and opens login rather than registration.
            if (!(mCurrentFragment instanceof RegistrationFragment)) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    try {
                        if (extras.getBoolean("goToRegister")) {
                            getIntent().putExtra("goToRegister", false);
                        }
                    } catch (Exception e) {
                        DebugLog.logError();
                        getIntent().putExtra("goToRegister", false);
                    }
                }
            }
            // recreate rebuilds the activity from the same intent, so onCreate runs again with the
            // updated extras and the new locale.
            recreate();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
