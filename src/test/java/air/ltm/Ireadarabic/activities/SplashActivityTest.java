package air.ltm.Ireadarabic.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.auth.AuthActivity;
import air.ltm.Ireadarabic.onboarding.OnBoardingActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.server.StubServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the splash screen sends the user on as the stored state says. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(8765, null);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void newUserIsSentToOnboarding() {
        assertEquals(OnBoardingActivity.class.getName(), firstScreenAfterSplash());
    }

    @Test
    public void userWhoSawOnboardingIsSentToSignIn() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_on_boarding_viewed", true);
        assertEquals(AuthActivity.class.getName(), firstScreenAfterSplash());
    }

    @Test
    public void signedInStudentIsSentToTheMainScreen() {
        TestSession.signIn("omar", "omar123");
        TestSession.started();
        assertEquals(MainActivity.class.getName(), firstScreenAfterSplash());
    }

    private static String firstScreenAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The splash also starts its video screen after the next one; the started intents come back newest first.
        Application app = RuntimeEnvironment.getApplication();
        String first = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) first = next.getComponent().getClassName();
        return first;
    }
}
