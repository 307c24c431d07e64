/*
 * Hosts the sign-in and registration flow: on creation it checks Google Play services, then either
 * opens the second registration step, shows the registration fragment, or lets ScreenFactory build
 * a screen from the intent extras. The app language is kept in prefs under "language";
 * attachBaseContext applies it to the context, and the options menu flips it between Arabic and
 * English and recreates the activity so the new locale takes effect. A BillingManager created in
 * onCreate and destroyed in onDestroy reports purchase updates here, which are checked against the
 * backend and summarised into prefs. Many listener callbacks have empty bodies.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.LocaleHelper;
import air.ltm.Ireadarabic.MyApplication;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.screens.ScreenFactory;
import air.ltm.Ireadarabic.registeration.BillingManager;
import air.ltm.Ireadarabic.registeration.PurchaseCallback;
import air.ltm.Ireadarabic.registeration.RegistrationFragment;
import air.ltm.Ireadarabic.registeration.RegistrationStep2Activity;
import air.ltm.Ireadarabic.registeration.entities.CheckPurchaseResp;
import app.network.ApiRequest;
import air.ltm.Ireadarabic.utilities.ApiRequestHelper;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.Ireadarabic.utilities.AppUtils;
import air.ltm.Ireadarabic.utilities.UrlBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AuthActivity extends BaseActivity implements OnCompleteListener, OnFailureListener, PurchaseCallback, PurchasesUpdatedListener, Response.ErrorListener {
    private static final String TAG = AuthActivity.class.getSimpleName();
    private FirebaseAuth.AuthStateListener authStateListener;
    private BillingManager registrationHelper;

    /**
     * Returns true only when Play services report SUCCESS; for any other status it returns false,
     * first showing the platform's resolution dialog if the user can fix the problem. The context
     * must be an Activity whenever that dialog is shown, because it is cast to one.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog((Activity) context, status, 9000).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Summarises a checkPurchase reply into prefs: a reply whose data carries a login name marks
     * the purchase as belonging to an existing user and stores that user's student login, while a
     * null reply, null data or null login name marks the token as not registered. Each branch
     * writes its own PURCHASE_ERROR_CODE, overwriting any earlier value.
     */
    private void handlePurchaseResponse(CheckPurchaseResp response){
        boolean ok = response != null && response.getData() != null;
        boolean loginNameIsNotNull = ok && response.getData().getLogin_name() != null;
        if(ok && loginNameIsNotNull){
            activity.prefs.putString("PURCHASE_IS_FOR_USER", response.getData().getStudent_login());
            activity.prefs.putString("PURCHASE_TOKEN_IS_TAKEN_TYPE", "token_registered_for_exist_user");
            activity.prefs.putString("PURCHASE_ERROR_CODE", "R1000");
        } else {
            activity.prefs.putString("PURCHASE_TOKEN_IS_TAKEN_TYPE", "not_registered_token");
            activity.prefs.putString("PURCHASE_ERROR_CODE", "R1001");
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Ignores the response code and purchase list; it sends the device uuid and the stored
        // "log" value to the checkPurchase endpoint, with the answer going to
        // handlePurchaseResponse and failures to onErrorResponse.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", AppUtils.getUuid(activity));
        params.put("log", activity.prefs.getString("log"));
        params.put("os", "android");

        // The signature is computed from the three entries already in the map and added last, so
        // it covers uuid, log and os but not itself; a parameter added after this line would not
        // be covered.
        params.put("signature", ApiRequestHelper.INSTANCE.createSignature(params));
        ApiRequest request;
        request = new ApiRequest(Request.Method.POST, UrlBuilder.getBaseUrl(getAppContext()) + "Registration/checkPurchase", CheckPurchaseResp.class,
                params, response -> {
            handlePurchaseResponse((CheckPurchaseResp) response);
        }, this);
        request.prepare();
        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }
    @Override
    public void onPurchaseHistoryResponse(int responseCode, List<? extends PurchaseHistoryRecord> purchasesHistoryList) {

    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the stored language is applied to the base context before any
        // resources or layouts are resolved; this is why a language change needs the recreate() in
        // onOptionsItemSelected.
        String curLang = AppPreferences.getInstance(base).getString("language");
        Locale locale = new Locale(curLang);
        Context context = LocaleHelper.wrap(base, locale);
        super.attachBaseContext(context);
    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onConnectivityChanged(boolean wasConnected, boolean isConnected) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOrientation();
        // The activity is passed as context, purchase callback and purchases-updated listener, so
        // billing results arrive in onPurchasesUpdated and onPurchaseHistoryResponse below.
        registrationHelper = new BillingManager(this, this, this);
        setContentView(R.layout.activity_auth);
        initViews();
        // Logs whether a Firebase user is signed in each time the listener is invoked.
        authStateListener = auth -> {
            FirebaseUser user = auth.getCurrentUser();
            if (user != null) {
                // User is signed in
                Log.d(TAG, "onAuthStateChanged:signed_in:" + user.h1());
            } else {
                // User is signed out
                Log.d(TAG, "onAuthStateChanged:signed_out");
            }
        };
        setupToolbar();

        // When Play services are unavailable no screen is chosen here, leaving only the resolution
        // dialog, if any.
        if (isGooglePlayServicesAvailable(activity)) {
            // A pending second registration step takes priority over the intent extras;
            // RegistrationStep2Activity is started without finishing this activity.
            if (activity.prefs.getBoolean("STATUS_REGISTRATION_STEP2")) {
                startActivity(new Intent(this, RegistrationStep2Activity.class));
            } else {
                // getExtras() returns null when the intent has no extras, so getBoolean throws and
                // the catch falls back to ScreenFactory with those null extras; a missing
                // "goToRegister" key reads as false.
                try {
                    boolean newUser = getIntent().getExtras().getBoolean("goToRegister");
                    if (newUser) {
                        activity.replaceFragment(new RegistrationFragment(), "null");
                    } else {
                        replaceFragment(ScreenFactory.createScreen(getIntent().getExtras()), null);
                    }
                } catch (Exception e) {
                    replaceFragment(ScreenFactory.createScreen(getIntent().getExtras()), null);
                }
            }
        }

        // A first launch with no saved language stores the device's default language, which
        // attachBaseContext uses from the next creation on.
        if (TextUtils.isEmpty(prefs.getString("language"))) {
            prefs.putString("language", Locale.getDefault().getLanguage());
        }
    }

    @Override
    public void onAuthReady() {

    }

    @Override
    public void onSessionCheck() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registrationHelper != null) registrationHelper.destroy();
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.change_lang_iv:

                // Toggles between exactly two languages: "ar" becomes "en" with the American flag,
                // and any other stored value, including "en", becomes "ar" with the Egyptian flag.
                if (prefs.getString("language").equals("ar")) {
                    prefs.putString("language", "en");
                    item.setIcon(ContextCompat.getDrawable(activity, R.drawable.flag_america));
                    AppUtils.changeLanguage(this, "en");
                } else {
                    prefs.putString("language", "ar");
                    item.setIcon(ContextCompat.getDrawable(activity, R.drawable.flag_egypt));
                    AppUtils.changeLanguage(this, "ar");
                }
                // recreate() relaunches with the same intent, so unless the registration fragment
                // is showing, goToRegister is set to false to make onCreate rebuild the
                // ScreenFactory screen instead of jumping to registration; if registration is
                // showing, the flag is kept and registration reappears.
                if (!(currentFragment instanceof RegistrationFragment)) {
                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null) {
                        try {
                            boolean newUser = bundle.getBoolean("goToRegister");
                            if (newUser) {
                                getIntent().putExtra("goToRegister", false);
                            }
                        } catch (Exception e) {
                            getIntent().putExtra("goToRegister", false);
                        }
                    }

                }
                recreate();
                break;

            case 2131296706:

                goBack();
                break;
        }

        // Both handled items still fall through to the superclass handler, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem langItem = menu.findItem(R.id.change_lang_iv);
        // Runs each time the menu is prepared, so the language flag stays in step with the stored
        // language after every recreate().
        MenuItem backItem = menu.findItem(2131296706);
        backItem.setVisible(false);
        updateLanguageIcon(langItem);
        return true;
    }

    private void updateLanguageIcon(MenuItem langItem) {
        // "ar" shows the Egyptian flag and every other value the American one, matching the toggle
        // in onOptionsItemSelected.
        int newIcon = (prefs.getString("language").equals("ar")) ? R.drawable.flag_egypt : R.drawable.flag_america;
        langItem.setIcon(ContextCompat.getDrawable(activity, newIcon));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rechecks on every resume, so the resolution dialog can reappear each time the user
        // returns while Play services are still unusable; the boolean result is not used here.
        isGooglePlayServicesAvailable(activity);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onComplete(Task task) {
    }

}
