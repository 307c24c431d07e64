/*
 * Signs a student in, opens the inbox web screen and reads the URL its WebView last loaded. It
 * expects that URL to be built from the server's base URL, the Arabic path segment and the
 * signed-in student's session and student ids, and expects the server to answer it with 200. It
 * then calls the page's JavaScript bridge directly, standing in for the page's own call, and
 * expects the main screen started and the web screen finishing.
 */
package air.ltm.Ireadarabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;

import io.realm.Realm;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The inquiries inbox page (nothing in the app starts it): it opens from this machine, and the page's "complete" returns to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class InquiriesWebActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void inboxPageOpensFromTheServerAndCompleteReturnsToTheMainScreen() throws Exception {
        TestSession.signIn("omar", "omar123");
        InquiriesWebActivity screen = Robolectric.buildActivity(InquiriesWebActivity.class).setup().get();
        // The student record that sign-in stored in Realm supplies the session and student ids the
        // expected URL must carry.
        IRAStudentInfoDB me = Realm.getDefaultInstance().where(IRAStudentInfoDB.class).findFirst();
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webView));
        String url = web.getLastLoadedUrl(); // in the language the application stores at its first start
        assertEquals(server.baseUrl() + "ar/Messages/index/inbox/" + me.getSession_id() + "/" + me.getStudent_id() + "/android/", url);
        // The URL is the assertion message, so a failing status names the address that failed.
        assertEquals(url, 200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        // Takes the splash and sign-in starts off the record, so lastStarted below sees only what
        // complete starts.
        TestSession.started();
        ((InquiriesWebActivity.JsBridge) web.getJavascriptInterface("app")).complete();
        // Runs whatever complete queued on the main looper before the started screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
