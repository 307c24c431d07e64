/*
 * Resolves a pending Firebase Dynamic Link for the splash screen and routes it. On success with a
 * link, the link is URL-decoded and reparsed. Its named query parameters are gathered into a
 * DeepLinkModel and passed to dispatchDeepLink together with the decoded link string. When no link
 * data or link comes back, or the lookup fails, the original incoming uri goes to parseDeepLink
 * instead. If decoding the link throws, the splash navigates on once without any deep link.
 */
package app.bridge;

import air.ltm.Ireadarabic.activities.SplashActivity;
import air.ltm.Ireadarabic.entities.models.deeplink.DeepLinkModel;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import logging.DebugLog;

/** Handles dynamic link retrieval results for splash navigation. */
public final class DynamicLinkHandler implements OnFailureListener, OnSuccessListener {

    public final SplashActivity activity;
    /**
     * Incoming uri, kept as the fallback for parseDeepLink when the dynamic link lookup yields
     * nothing usable.
     */
    public final Uri uri;

    /**
     * Creates a new dynamic link handler.
     *
     * @param activity the splash activity
     * @param uri the original incoming link uri
     */
    public DynamicLinkHandler(SplashActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onFailure(Exception exception) {
        SplashActivity sp = activity;
        sp.getClass();
        DebugLog.logError();
        // A failed lookup falls back to treating the original uri as a plain deep link.
        sp.parseDeepLink(uri);
    }

    @Override
    public final void onSuccess(Object obj) {
        PendingDynamicLinkData data = (PendingDynamicLinkData) obj;
        SplashActivity sp = activity;
        sp.getClass();
        DebugLog.logDebug();
        if (data != null) {
            Uri link = data.getLink();
            if (link != null) {
                Uri parsedDeepLink = null;
                try {
                    Uri inner = data.getLink();
                    // Decoding first turns percent-encoded characters into real separators, so
                    // text ending in %3Faction%3Dread becomes ?action=read and getQueryParam can
                    // then find the action parameter.
                    parsedDeepLink = Uri.parse(Uri.decode(inner.toString()));
                } catch (Exception e) {
                    DebugLog.logError();
                    sp.navigateOnce();
                    return;
                }
                DebugLog.logDebug();
                // Each field is read by name from the decoded link; preview_url gets a further
                // urlDecode pass on top of the decoding above.
                DeepLinkModel model =
                        new DeepLinkModel(
                                sp.getQueryParam(parsedDeepLink, "action"),
                                sp.getQueryParam(parsedDeepLink, "content_id"),
                                sp.getQueryParam(parsedDeepLink, "user_id"),
                                sp.getQueryParam(parsedDeepLink, "title"),
                                sp.getQueryParam(parsedDeepLink, "orientation"),
                                SplashActivity.Companion.urlDecode(sp.getQueryParam(parsedDeepLink, "preview_url")),
                                sp.getQueryParam(parsedDeepLink, "is_article"),
                                sp.getQueryParam(parsedDeepLink, "book_title"),
                                sp.getQueryParam(parsedDeepLink, "is_pdf"),
                                sp.getQueryParam(parsedDeepLink, "ai_assignment"));
                sp.dispatchDeepLink(model, SplashActivity.Companion.urlDecode(parsedDeepLink.toString()));
                return;
            }
        }
        // Reached when the result data or its link is null.
        sp.parseDeepLink(uri);
    }
}
