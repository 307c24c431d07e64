package air.ltm.Ireadarabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.server.StubServer;
import app.bridge.PlacementJsBridge;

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

/** The placement test: its page opens from this machine, and skipping it is recorded by the server. */
@RunWith(RobolectricTestRunner.class)
public class PlacementWebViewActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();
    private File data;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("server").resolve("data.json").toFile();
        server.start(data.getPath());
    }

    @Test
    public void skippedPlacementIsRecorded() throws Exception {
        TestSession.signIn("omar", "omar123");
        TestSession.started();
        // The extras sign-in puts when the school has a placement test (LoginResultListener).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacementWebViewActivity.class)
                .putExtra("url", server.baseUrl() + "web/placement/").putExtra("SKIP_ENABLE", true);
        PlacementWebViewActivity screen = Robolectric.buildActivity(PlacementWebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(screen.binding.webView);
        assertEquals(server.baseUrl() + "web/placement/", web.getLastLoadedUrl());

        assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_pass));
        assertEquals(server.baseUrl() + "PlacementTest/SkipPlacementTest", web.getLastLoadedUrl());
        server.call("GET", "PlacementTest/SkipPlacementTest", web.getLastAdditionalHttpHeaders().get("token")); // what the web view loads
        TestSession.run(3);
        assertTrue(Files.readString(data.toPath()).contains("\"placement\": \"skipped\""));
        assertTrue(TestSession.started().stream().anyMatch(i -> i.getComponent().getClassName().equals(MainActivity.class.getName())));
    }

    @Test
    public void finishedPlacementIsKeptAndTheNextSignInGoesToTheMainScreen() throws Exception {
        // omar's school has a placement test: the sign-in sends him to it.
        server.close();
        Files.writeString(data.toPath(), StubServer.sampleData().replace("\"disable_school_placment_test\": \"1\"", "\"disable_school_placment_test\": \"0\""));
        server.start(data.getPath());
        TestSession.signIn("omar", "omar123");
        Intent open = TestSession.lastStarted();
        assertEquals(PlacementWebViewActivity.class.getName(), open.getComponent().getClassName());
        PlacementWebViewActivity screen = Robolectric.buildActivity(PlacementWebViewActivity.class, open).setup().get();
        ShadowWebView web = shadowOf(screen.binding.webView);
        assertEquals(server.baseUrl() + "web/placement/", web.getLastLoadedUrl());

        // The page sends the result, then tells the app the placement test was taken.
        server.call("POST", "Student/savePlacementResult?skipped=0", web.getLastAdditionalHttpHeaders().get("token"));
        PlacementJsBridge app = (PlacementJsBridge) web.getJavascriptInterface("app");
        app.mautherPlacementTest();
        app.complete();
        TestSession.run(2);
        assertTrue(screen.isFinishing());
        assertTrue(Files.readString(data.toPath()).contains("\"placement\": \"done\""));
        // Signing in again goes on to the main screen: the server keeps the placement test taken.
        TestSession.signIn("omar", "omar123");
        assertEquals(MainActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
    }
}
