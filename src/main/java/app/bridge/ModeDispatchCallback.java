/*
 * Provides one object that can be registered as a Play services cancel listener, a Volley response
 * and error listener, and a tab configuration strategy. Only error handling depends on the mode:
 * mode 1 prints the stack trace, while any other mode prints it and also logs an error. Successful
 * responses are only logged. Cancellation and tab configuration do nothing.
 */
package app.bridge;

import air.ltm.Ireadarabic.activities.SplashActivity;
import air.ltm.Ireadarabic.activities.UploadedContentViewerActivity;
import air.ltm.Ireadarabic.search.FilterActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import logging.DebugLog;

/** Shared adapter implementing multiple callback/listener interfaces with mode dispatch. */
public final class ModeDispatchCallback implements OnCanceledListener, Response.ErrorListener, Response.Listener, TabLayoutMediator.TabConfigurationStrategy
{

    /**
     * Consulted only by onErrorResponse.
     */
    public final int mode;

    /** Creates a new adapter with the given dispatch mode. */
    public ModeDispatchCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCanceled() {
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // No text or icon is set for any position, so tabs keep whatever they already had.
        int i = FilterActivity.DEFAULT_TAB_INDEX;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        switch (mode) {
            case 1: {
                int i = UploadedContentViewerActivity.REQUEST_NONE;
                // Mode 1 skips the DebugLog call that the default branch makes.
                volleyError.printStackTrace();
                break;
            }
            default: {
                int i = UploadedContentViewerActivity.REQUEST_NONE;
                volleyError.printStackTrace();
                DebugLog.logError();
                break;
            }
        }
    }

    @Override
    public final void onResponse(Object o) {
        // The response object is not inspected.
        int i = UploadedContentViewerActivity.REQUEST_NONE;
        DebugLog.logDebug();
    }
}
