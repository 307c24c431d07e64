// Stand-in for Firebase's com.google.firebase.dynamiclinks.FirebaseDynamicLinks (no Firebase library is served here).
// It reads a long dynamic link, which carries its deep link in the "link" query parameter, as the library does
// without the network; a short link can't be resolved without Firebase's servers and any other URI is no dynamic
// link, so both give a null result.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseDynamicLinks {
    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance(FirebaseApp app) {
        return app.get(FirebaseDynamicLinks.class);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLinkUri) {
        String link = dynamicLinkUri == null || dynamicLinkUri.isOpaque() ? null : dynamicLinkUri.getQueryParameter("link");
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
