package app.avatar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.avatar.AvatarWebViewActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.server.StubServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A student without an avatar is offered the avatar onboarding once, as the server's check says. */
@RunWith(RobolectricTestRunner.class)
public class AvatarOnboardingFragmentTest {
    private static final String TAG = "AvatarOnBoardingPopupDialog";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        AppPreferences.instance = null;
        server = StubServer.start(8765, null);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theOfferOpensTheAvatarEditorAndIsNotMadeAgain() {
        TestSession.signIn("omar", "omar123");
        List<Intent> started = TestSession.started();
        Intent toMain = started.get(started.size() - 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TestSession.run(2);
        AvatarOnboardingFragment offer = (AvatarOnboardingFragment) main.getSupportFragmentManager().findFragmentByTag(TAG);
        TestSession.started();
        offer.requireView().findViewById(R.id.actionButton).performClick();
        assertEquals(AvatarWebViewActivity.class.getName(), TestSession.started().get(0).getComponent().getClassName());

        // The server kept that the offer was made, so the main screen's next start does not make it again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TestSession.run(2);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(TAG));
    }
}
