/*
 * Signs a student in against the stub server and opens the certificate preview with a certificate
 * image URL served by that server. It taps share on the story offer sheet the screen shows, then
 * asks the server for the student's stories and expects one of certificate type.
 */
package air.ltm.Ireadarabic.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import app.story.ShareStoryBottomSheet;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A certificate, once opened, offers to share it as a story; shared, the server keeps it among the student's stories. */
@RunWith(RobolectricTestRunner.class)
public class CertificatePrevActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void sharedCertificateBecomesAStory() throws Exception {
        TestSession.signIn("sara", "sara123");

        // The extra the certificate list puts (CertificateAdapter).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificatePrevActivity.class)
                .putExtra("CERTIFICATE_URL", server.baseUrl() + "files/cover.png");
        CertificatePrevActivity screen = Robolectric.buildActivity(CertificatePrevActivity.class, intent).setup().get();
        TestSession.run(1);
        // The sheet is looked up by its tag after a second of looper and network time; if it was
        // never added, offer is null and the click below throws.
        ShareStoryBottomSheet offer = (ShareStoryBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("ShareStoryBottomSheetFragment2");
        offer.requireView().findViewById(R.id.shareBtn).performClick();
        TestSession.run(2);
        // The stories come straight from the server with the screen's own student token, so the
        // share request must have reached the server within the two seconds run above.
        assertTrue(server.call("GET", "Story/getStoryDetails?all_class=0", screen.getStudentToken()).contains("\"story_type\":\"certificate\""));
    }
}
