package air.ltm.Ireadarabic.utilities;

import air.ltm.Ireadarabic.R;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Turns a failed request into the text shown to the student: a connection hint when the server
 * could not be reached, else the server's own message ("message", or "message" inside "error"),
 * else a general error.
 */
public final class VolleyErrorHelper {

    private VolleyErrorHelper() {
    }

    public static String getErrorMessage(VolleyError error, Context context) {
        if (error == null || context == null) {
            return null;
        }
        if (error instanceof NoConnectionError || error instanceof NetworkError || error instanceof TimeoutError) {
            return context.getString(R.string.msg_check_connection);
        }
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null && response.data.length > 0) {
            try {
                JSONObject body = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                JSONObject errorObject = body.optJSONObject("error");
                String message = errorObject != null ? errorObject.optString("message", "") : "";
                if (message.isEmpty()) {
                    message = body.optString("message", "");
                }
                if (!message.isEmpty()) {
                    return message;
                }
            } catch (JSONException e) {
                // Not a JSON body: fall back to the general message.
            }
        }
        return context.getString(R.string.something_went_wrong);
    }
}
