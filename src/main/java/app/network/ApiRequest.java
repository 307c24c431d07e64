/*
 * Wraps a Volley request that sends form params and, from two of its constructors, token and
 * platform headers. It then turns the response body into an object of a caller-given class with
 * Gson. Every constructor runs the first one, which stamps version, OS and SDK-version keys into
 * the caller's own params map, so the map the caller holds is changed too. Volley reads getHeaders
 * and getParams while sending, calls parseNetworkResponse with the raw reply and hands the parsed
 * object to deliverResponse, which forwards it to the listener.
 */
package app.network;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.text.TextUtils;
import android.util.Log;

import logging.DebugLog;
import app.tutorial.MultiHandler;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class ApiRequest extends Request {

    public final Gson gson;
    public final Class responseClass;
    public final HashMap params;
    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;
    public HashMap headers;

    public ApiRequest(int method, String url, Class responseClass,
                      HashMap params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseClass = responseClass;
        this.listener = listener;
        this.errorListener = errorListener;
        this.params = params;

        // The caller's map is modified in place, so any values the caller set for these three keys
        // are replaced on that map as well.
        params.remove("version");
        params.remove("os");
        params.remove("os_version");

        // The same version string is repeated in the platform_info header built by the token
        // constructors.
        params.put("version", "9.12");
        params.put("os_version", AppUtils.getSdkVersion());
        params.put("os", "ANDROID");
        gson = new Gson();
    }

    /**
     * Always a GET. The six-argument constructor above leaves headers null, so getHeaders falls
     * back to Volley's default for requests built that way.
     */
    public ApiRequest(String url, Class responseClass, HashMap params,
                      String authToken, Response.Listener listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, responseClass, params, listener, errorListener);
        headers = new HashMap();
        // The token travels in a plain header named token, not in an Authorization header.
        headers.put("token", authToken);
        // Example: an SDK version of 30 gives platform_info "android,30,9.12".
        headers.put("platform_info", "android," + AppUtils.getSdkVersion() + ",9.12");
        params.toString();
        headers.toString();
        DebugLog.trace();
        DebugLog.forTag("ApiRequests");
        params.toString();
        headers.toString();
        MultiHandler.releaseAll();
        // headers carry the auth token, so they stay out of the log
        Log.d("ApiRequests", url + ", " + params);
    }

    /**
     * Same as the GET constructor, but with a caller-chosen HTTP method.
     */
    public ApiRequest(int method, String url, Class responseClass, HashMap params,
                      String authToken,
                      Response.Listener listener, Response.ErrorListener errorListener) {
        this(method, url, responseClass, params, listener, errorListener);
        headers = new HashMap();
        headers.put("token", authToken);
        headers.put("platform_info", "android," + AppUtils.getSdkVersion() + ",9.12");
        params.toString();
        headers.toString();
        DebugLog.trace();
        DebugLog.forTag("ApiRequests");
        params.toString();
        headers.toString();
        MultiHandler.releaseAll();
        // headers carry the auth token, so they stay out of the log
        Log.d("ApiRequests", url + ", " + params);
    }

    @Override
    public final void deliverResponse(Object response) {
        listener.onResponse(response);
    }

    /**
     * The constructors do not call this, so a caller must call it before queueing. It sets a 10000
     * ms timeout and one retry, and with a backoff multiplier of 1 the retry's timeout grows to
     * 20000 ms.
     */
    public final void applyRetryPolicy() {
        setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
    }

    @Override
    public final Map getHeaders() throws AuthFailureError {
        if (headers != null) {
            return headers;
        }
        return super.getHeaders();
    }

    @Override
    public final Map getParams() throws AuthFailureError {
        // Volley form-encodes these into the body for methods that send one. params cannot be null
        // here, because the constructor already wrote to it.
        if (params != null) {
            return params;
        }
        return super.getParams();
    }

    /**
     * Decodes the bytes in the charset named by the response headers and maps the JSON onto
     * responseClass. The cache headers are parsed into Volley's cache entry alongside the result.
     */
    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        Gson gson = this.gson;
        // Starts empty so the JsonSyntaxException handler can tell whether decoding produced any
        // text.
        String json = "";
        try {
            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            DebugLog.trace();
            Log.d("JSON_RESPONSE", json);
            return Response.success(gson.fromJson(json, responseClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | IllegalStateException e) {
            Exception ex = e;
            ParseError parseError = new ParseError(ex);
            parseError.toString();
            DebugLog.trace();
            return Response.error(new ParseError(ex));
        } catch (JsonSyntaxException e2) {
            ParseError parseError2 = new ParseError(e2);
            parseError2.toString();
            DebugLog.trace();
            // Non-empty text that fails for responseClass is reparsed as the general AppResponse
            // and still reported as success, so listeners can receive either type.
            if (!TextUtils.isEmpty(json)) {
                return Response.success(gson.fromJson(json, AppResponse.class), HttpHeaderParser.parseCacheHeaders(response));
            }
            return Response.error(new ParseError(e2));
        }
    }
}
