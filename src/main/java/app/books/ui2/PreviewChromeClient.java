/*
 * Chrome client for the book preview WebView. It forwards page console output and JavaScript
 * alerts to the debug log. It answers page requests for camera, microphone, MIDI SysEx or
 * protected media by granting them and showing a short toast. Only the first requested resource
 * decides the outcome, and any other kind falls through to the default handling.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

public final class PreviewChromeClient extends WebChromeClient {
    public final BooksWebPrevActivity activity;

    public PreviewChromeClient(BooksWebPrevActivity activity) {
        this.activity = activity;

    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        // Appends the script line number and source id so each console message can be traced to
        // where it came from; the super result is returned unchanged.
        Log.d("IRA___MyApplication", message.message() + " -- From line " + message.lineNumber() + " of " + message.sourceId());
        return super.onConsoleMessage(message);
    }

    @Override
    public final boolean onJsAlert(WebView viewObject, String url, String message, JsResult result) {
        Log.d("IRA___MyApplication", "IRA___MyApplication " + message);
        return super.onJsAlert(viewObject, url, message, result);
    }

    @Override
    public final void onPermissionRequest(final PermissionRequest request) {
        // Only index 0 is inspected and only that resource is granted. For example, a request
        // listing VIDEO_CAPTURE then AUDIO_CAPTURE gets video access alone.
        switch (request.getResources()[0]) {
            case "android.webkit.resource.VIDEO_CAPTURE":

                Toast.makeText(activity.getBaseContext(), "Video Permission", Toast.LENGTH_SHORT).show();

                request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                break;

            case "android.webkit.resource.AUDIO_CAPTURE":
                Toast.makeText(activity.getBaseContext(), "Audio Permission", Toast.LENGTH_SHORT).show();
                request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                break;

            case "android.webkit.resource.MIDI_SYSEX":
                Toast.makeText(activity.getBaseContext(), "MIDI Permission", Toast.LENGTH_SHORT).show();
                request.grant(new String[]{PermissionRequest.RESOURCE_MIDI_SYSEX});
                break;
            case "android.webkit.resource.PROTECTED_MEDIA_ID": {
                Toast.makeText(activity.getBaseContext(), "Encrypted media permission", Toast.LENGTH_SHORT).show();

                //Grant listed permissions
                request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                break;
            }
            default:
                // The default handling denies the request
                super.onPermissionRequest(request);

        }

    }
}
