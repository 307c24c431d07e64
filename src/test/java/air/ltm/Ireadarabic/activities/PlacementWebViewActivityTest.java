package air.ltm.Ireadarabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.server.StubServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The placement test: its page opens from this machine, and skipping it is recorded by the server. */
@RunWith(RobolectricTestRunner.class)
public class PlacementWebViewActivityTest {
    private StubServer server;
    private File data;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("server").resolve("data.json").toFile();
        server = StubServer.start(8765, data.getPath());
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void skippedPlacementIsRecorded() throws Exception {
        TestSession.signIn("omar", "omar123");
        // The extras sign-in puts when the school has a placement test (LoginResultListener).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacementWebViewActivity.class)
                .putExtra("url", server.baseUrl() + "web/placement/").putExtra("SKIP_ENABLE", true);
        PlacementWebViewActivity screen = Robolectric.buildActivity(PlacementWebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(screen.binding.webView);
        assertEquals(server.baseUrl() + "web/placement/", web.getLastLoadedUrl());

        assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_pass));
        assertEquals(server.baseUrl() + "PlacementTest/SkipPlacementTest", web.getLastLoadedUrl());
        get(web.getLastLoadedUrl(), web.getLastAdditionalHttpHeaders()); // what the web view loads
        TestSession.run(3);
        assertTrue(Files.readString(data.toPath()).contains("\"placement\": \"skipped\""));
        assertTrue(TestSession.started().stream().anyMatch(i -> i.getComponent().getClassName().equals(MainActivity.class.getName())));
    }

    private static void get(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        headers.forEach(c::setRequestProperty);
        assertEquals(200, c.getResponseCode());
    }
}
