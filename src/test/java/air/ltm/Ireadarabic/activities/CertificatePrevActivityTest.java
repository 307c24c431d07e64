package air.ltm.Ireadarabic.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import app.story.ShareStoryBottomSheet;
import air.ltm.server.StubServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A certificate, once opened, offers to share it as a story; shared, the server keeps it among the student's stories. */
@RunWith(RobolectricTestRunner.class)
public class CertificatePrevActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void sharedCertificateBecomesAStory() throws Exception {
        // The server's app settings name a "certificate" story type.
        JsonObject data = JsonParser.parseString(StubServer.sampleData()).getAsJsonObject();
        JsonObject types = data.getAsJsonObject("app_settings").getAsJsonObject("story_types");
        for (String lang : new String[] {"ar", "en"}) {
            JsonArray list = types.getAsJsonArray(lang);
            JsonObject certificate = list.get(0).getAsJsonObject().deepCopy();
            certificate.addProperty("story_type", "certificate");
            certificate.addProperty("story_type_id", "2");
            list.add(certificate);
        }
        File file = folder.newFile("data.json");
        Files.writeString(file.toPath(), data.toString());
        server.start(file.getPath());
        TestSession.signIn("sara", "sara123");

        // The extra the certificate list puts (CertificateAdapter).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificatePrevActivity.class)
                .putExtra("CERTIFICATE_URL", server.baseUrl() + "files/cover.png");
        CertificatePrevActivity screen = Robolectric.buildActivity(CertificatePrevActivity.class, intent).setup().get();
        TestSession.run(1);
        ShareStoryBottomSheet offer = (ShareStoryBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("ShareStoryBottomSheetFragment2");
        offer.requireView().findViewById(R.id.shareBtn).performClick();
        TestSession.run(2);
        assertTrue(stories(screen.getStudentToken()).contains("\"story_type\":\"certificate\""));
    }

    private String stories(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "Story/getStoryDetails?all_class=0").openConnection();
        c.setRequestProperty("token", token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
