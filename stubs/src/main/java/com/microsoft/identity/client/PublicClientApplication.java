// Stand-in for com.microsoft.identity.client.PublicClientApplication (MSAL, whose runtime
// dependencies are not all served). create() reads and checks the app's MSAL configuration (a JSON
// raw resource with client_id and redirect_uri) as MSAL does. No Microsoft identity service can be
// reached from here, so an interactive sign-in never signs anyone in: it reports an error to the
// callback.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PublicClientApplication {
    private final String clientId;

    private PublicClientApplication(String clientId) {
        this.clientId = clientId;
    }

    /** Reads the configuration file; throws MsalException when it is missing or lacks a field. */
    public static PublicClientApplication create(Context context, int configFileResourceId)
            throws MsalException, InterruptedException {
        JSONObject config;
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            config = new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
        } catch (Resources.NotFoundException | IOException | JSONException e) {
            throw new MsalException("invalid_configuration", "MSAL configuration can't be read: " + e.getMessage());
        }
        String clientId = config.optString("client_id", "");
        String redirectUri = config.optString("redirect_uri", "");
        if (clientId.isEmpty() || redirectUri.isEmpty()) {
            throw new MsalException("invalid_configuration", "MSAL configuration lacks client_id or redirect_uri");
        }
        return new PublicClientApplication(clientId);
    }

    /**
     * Starts an interactive sign-in for the given scopes. The identity service is out of reach, so
     * the callback gets an error on the main thread.
     */
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(new MsalException(
                "device_network_not_available", "The Microsoft identity service for " + clientId + " can't be reached")));
    }
}
