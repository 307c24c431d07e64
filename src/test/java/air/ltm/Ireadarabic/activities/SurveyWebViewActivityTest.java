/*
 * Checks the survey flow: sign in, then open SurveyWebViewActivity with the extras sign-in uses.
 * The test then plays the page's part, posting the answers and calling finishSurvey on the bridge
 * registered as "app". It checks that the placement screen starts with the placement URL and that
 * the server's data file records the survey.
 */
package air.ltm.Ireadarabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import air.ltm.Ireadarabic.TestSession;
import app.bridge.SurveyJsBridge;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The survey: its page opens from this machine, its answers reach the server, and finishing leads on to the placement test. */
@RunWith(RobolectricTestRunner.class)
public class SurveyWebViewActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();
    private File data;

    @Before
    public void startServer() throws Exception {
        // A fresh temporary directory per test gives the server a new data file, which the last
        // assertion reads directly.
        data = Files.createTempDirectory("server").resolve("data.json").toFile();
        server.start(data.getPath());
    }

    @Test
    public void finishedSurveyIsKeptAndLeadsToPlacement() throws Exception {
        TestSession.signIn("omar", "omar123");
        // The extras sign-in puts when the account shows the survey (LoginResultListener).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyWebViewActivity.class)
                .putExtra("url", server.baseUrl() + "web/survey/").putExtra("is_has_placement", true)
                .putExtra("placement_url", server.baseUrl() + "web/placement/").putExtra("SKIP_ENABLE", true);
        SurveyWebViewActivity screen = Robolectric.buildActivity(SurveyWebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(screen.binding.webView);
        assertEquals(server.baseUrl() + "web/survey/", web.getLastLoadedUrl());

        // The page sends the answers, then tells the app the survey is finished.
        server.call("POST", "Student/saveSurvey?skipped=0", web.getLastAdditionalHttpHeaders().get("token"));
        ((SurveyJsBridge) web.getJavascriptInterface("app")).finishSurvey();
        // Lets the work started by finishSurvey run before the started screen is read.
        TestSession.run(1);
        Intent next = TestSession.lastStarted();
        assertEquals(PlacementWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.baseUrl() + "web/placement/", next.getStringExtra("url"));
        // The check is a plain text match, so it depends on the exact spacing the server writes in
        // its file.
        assertTrue(Files.readString(data.toPath()).contains("\"survey\": \"done\""));
    }
}
