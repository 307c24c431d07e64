/*
 * Shows a certificate image attached to an inbox message: onCreate reads the message and its
 * "fromType" from the intent, loads the first stored StudentInfo from Realm and posts a details
 * request for that message. The reply either loads the image with Glide or ends the screen; a
 * "relogin" status sends the user back to AuthActivity, and a network error closes the activity.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.LocaleHelper;
import air.ltm.Ireadarabic.MyApplication;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.data.models.BaseResponse;
import air.ltm.Ireadarabic.data.models.InboxMessage;
import air.ltm.Ireadarabic.data.models.MessageDetailsResponse;
import air.ltm.Ireadarabic.data.models.StudentInfo;
import app.network.ApiRequest;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import io.realm.Realm;

public class CertificateActivity extends BaseActivity implements Response.Listener, Response.ErrorListener {
    private static final String TAG = CertificateActivity.class.getSimpleName();
    private InboxMessage messageItem;
    private String fromType;

    /**
     * Shows the progress indicator, which onResponse or onErrorResponse hides; the reply is parsed
     * as MessageDetailsResponse and delivered to this activity, which is both listener and error
     * listener.
     */
    private void requestMessageDetails() {
        showProgress();

        ApiRequest request = new ApiRequest(Request.Method.POST,
                "https://www.app-backend.example//ar/api/getNotificationMessageDetails",
                MessageDetailsResponse.class, buildRequestParams(), this, this);
        request.prepare();
        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Needs student and messageItem set first, which onCreate does before calling
     * requestMessageDetails; the "type" value is the fromType extra passed through unchanged.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", student.getSession_id());
        params.put("student_id", student.getStudent_id());
        params.put("type", fromType);
        params.put("message_id", messageItem.getMessage_id());
        params.put("os", "android");
        params.put("version", AppUtils.getAppVersion());
        params.put("device_id", AppUtils.getDeviceId(activity));
        params.put("lang", activity.prefs.getString("language"));
        return params;
    }

    @Override
    protected void attachBaseContext(Context base) {
        String curLang = AppPreferences.getInstance(base).getString("language");
        Locale locale = new Locale(curLang);
        Context context = LocaleHelper.wrap(base, locale);
        super.attachBaseContext(context);
    }

    @Override
    public void onConnectivityChanged(boolean wasConnected, boolean isConnected) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        setupToolbar();
        setDisplayHomeAsUp(true);
        setToolbarTitle(getResources().getString(R.string.certificate));
        // Both extras are required: getExtras() returns null for an intent without extras, which
        // would throw here.
        messageItem = getIntent().getExtras().getParcelable("reply");
        fromType=getIntent().getExtras().getString("fromType");

        Realm realm = activity.realm;
        // The student lookup and the request are started inside the transaction so the request is
        // built only after student is assigned; the network call itself completes later on
        // Volley's queue.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                student = realm.where(StudentInfo.class).findFirst();
                requestMessageDetails();
            }
        });
    }

    private void loadImage(String url) {
        RequestBuilder requestBuilder = Glide.with(activity).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // DiskCacheStrategy.ALL keeps both the downloaded image and its resized form on disk, so
        // reopening the same certificate can load from the cache.
        requestBuilder.into((ImageView) findViewById(2131296621));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any network failure closes the screen right after hiding the progress indicator, without
        // showing an error.
        hideProgress();
        finish();
    }

    @Override
    public void onResponse(Object response) {
        hideProgress();
        BaseResponse baseResponse = (BaseResponse) response;
        boolean success = baseResponse.isSuccess();
        if (!success) {
            activity.showError(baseResponse.getMessage());
            // The status check ignores case, so "Relogin" or "RELOGIN" also restart sign-in; other
            // failures only show the server message.
            if (baseResponse.getStatus().toLowerCase().equals("relogin")) {
                activity.startActivity(new Intent(activity, AuthActivity.class));
                activity.finish();
            }
        } else {
            if (response instanceof MessageDetailsResponse) {
                MessageDetailsResponse detailsResponse = (MessageDetailsResponse) response;
                // Only the first details entry is used, and its message_text is treated as the
                // image URL for the certificate view.
                loadImage(detailsResponse.getMessageDetailsList().get(0).getMessage_text());

            } else {
                finish();
            }
        }
    }
}
