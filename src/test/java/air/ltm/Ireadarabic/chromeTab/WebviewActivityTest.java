package air.ltm.Ireadarabic.chromeTab;

import air.ltm.Ireadarabic.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.auth.AuthActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in's Classera page: it opens in the app's web view, and the page's return address signs the student in with its token. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void classeraReturnAddressKeepsItsTokenAndClosesThePage() {
        AppPreferences.instance = null;
        Activity login = Robolectric.buildActivity(AuthActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.imgClassera).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());

        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // Classera's own sign-in page (an outside service; under Robolectric the web view fetches nothing).
        assertEquals(open.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // Signed in, the page goes to its return address with the token and the student.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://me.classera.com/users/login_webview/token:abc/student_id:9");
        assertEquals("9", page.appPreferences.getString("TOKEN_CLASSERA"));
        assertEquals("abc", page.appPreferences.getString("CLASSERA_INTEGRATION_AUTH_TOKEN"));
        assertEquals(2020, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
