/*
 * Tests that the splash screen and the screens around it send the user to the right next screen
 * under Robolectric, each against the server from the TestSession rule. Most tests set stored
 * state first, either through AppPreferences or TestSession.signIn, then call
 * firstScreenAfterSplash. That helper builds the splash, advances the main looper three seconds
 * and returns the oldest screen the splash started. Where a test checks a start with
 * TestSession.started().get(0), it first calls TestSession.started() and ignores the result, so
 * the earlier starts aren't taken for the one being checked. The onboarding tests drive the pager
 * by tapping its links, and the last test closes the server to reach the no-internet screen.
 */
package air.ltm.Ireadarabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.auth.AuthActivity;
import air.ltm.Ireadarabic.entities.models.commonsettings.Data;
import air.ltm.Ireadarabic.nointernet.NoInternetActivity;
import air.ltm.Ireadarabic.onboarding.OnBoardingActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The program's start: the splash screen sends the user on as the stored state says. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own Server object; the
     * no-internet test closes and restarts the server through this field.
     */
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void newUserIsSentToOnboarding() {
        assertEquals(OnBoardingActivity.class.getName(), firstScreenAfterSplash());
    }

    @Test
    public void theServersSettingsKeepEveryFieldThroughAParcel() {
        // Called only for its effect: running the splash leaves the server's common settings in
        // AppPreferences, which are read on the next line.
        firstScreenAfterSplash();
        Data settings = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getCommonSettings().getData();
        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end; resetting it to 0 lets createFromParcel
        // read from the first field written.
        parcel.setDataPosition(0);
        // Comparing the Gson JSON of the original and the rebuilt copy fails on any field that
        // writeToParcel and CREATOR drop, swap or read in a different order.
        assertEquals(new Gson().toJson(settings), new Gson().toJson(Data.CREATOR.createFromParcel(parcel)));
    }

    @Test
    public void userWhoSawOnboardingIsSentToSignIn() {
        // Setting the flag before the splash runs is what makes it choose sign-in over onboarding.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_on_boarding_viewed", true);
        assertEquals(AuthActivity.class.getName(), firstScreenAfterSplash());
    }

    @Test
    public void onboardingPagesShowTheirTextsAndImagesAndLeadToSignIn() {
        // English is chosen so the page texts can be compared with fixed strings such as "Read".
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("language", "en");
        OnBoardingActivity screen = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        TestSession.run(1);
        ViewPager2 pager = screen.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Each page's texts come in the chosen language; its icon is one of the app's drawables.
        assertEquals("Read", ((TextView) screen.findViewById(R.id.valueText)).getText().toString());
        ImageView icon = screen.findViewById(R.id.second_icon);
        // The icon's drawable may arrive late, so this polls with run(0.1) at most 30 times and
        // stops as soon as a drawable is set.
        for (int i = 0; i < 30 && icon.getDrawable() == null; i++) TestSession.run(0.1);
        assertNotNull(icon.getDrawable());
        TextView next = screen.findViewById(R.id.second_text);
        // The sign-in link is hidden on the first page and only appears on the last one.
        assertEquals(View.GONE, screen.findViewById(R.id.third_text).getVisibility());
        next.performClick();
        TestSession.run(0.5);
        // Two taps on the next link, each followed by run(0.5) so the page change can settle, move
        // the pager from page 0 to page 2.
        next.performClick();
        TestSession.run(0.5);
        assertEquals(2, pager.getCurrentItem());
        // The last page offers the sign-in link and marks the onboarding as seen.
        assertTrue(AppPreferences.getInstance(screen).getBoolean("is_on_boarding_viewed"));
        // Clears the starts made so far, so get(0) below is the start made by the sign-in link.
        TestSession.started();
        screen.findViewById(R.id.third_text).performClick();
        assertEquals(AuthActivity.class.getName(), TestSession.started().get(0).getComponent().getClassName());
    }

    @Test
    public void theSecondOnboardingThemeShowsItsPagesAndLeadsToSignIn() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("language", "en");
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Makes the remote config default pick the second onboarding theme; the finally block
        // empties the defaults so this theme doesn't reach the other tests.
        config.setDefaultsAsync(Collections.singletonMap("current_onboarding_theme_android", "theme2"));
        try {
            OnBoardingActivity screen = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
            TestSession.run(1);
            assertEquals(3, ((ViewPager2) screen.findViewById(R.id.viewPager)).getAdapter().getItemCount());
            assertEquals("Read", ((TextView) screen.findViewById(R.id.text_four)).getText().toString());
            // One tap on text_two moves one page, so text_four changes from "Read" to "Listen".
            screen.findViewById(R.id.text_two).performClick();
            TestSession.run(0.5);
            assertEquals("Listen", ((TextView) screen.findViewById(R.id.text_four)).getText().toString());
            TestSession.started();
            screen.findViewById(R.id.text_three).performClick();
            assertEquals(AuthActivity.class.getName(), TestSession.started().get(0).getComponent().getClassName());
        } finally {
            config.setDefaultsAsync(Collections.emptyMap());
        }
    }

    @Test
    public void signedInStudentSkipsOnboarding() {
        TestSession.signIn("omar", "omar123");
        // Sign-in starts a screen of its own; this call is made so that start isn't taken for the
        // one the splash makes.
        TestSession.started();
        assertEquals(MainActivity.class.getName(), firstScreenAfterSplash());
    }

    @Test
    public void withTheServerDownTheNoInternetScreenShowsAndItsRetryGoesOn() throws Exception {
        TestSession.signIn("omar", "omar123");
        Intent toMain = TestSession.lastStarted();
        // The server is closed before the main screen is built, so the main screen's requests to
        // it fail.
        server.close();
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TestSession.run(1);
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // Marks the active network as a disconnected Wi-Fi link; the broadcast and the looper idle
        // below let the app's receivers react, and they start the no-internet screen.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent noInternet = TestSession.started().get(0);
        assertEquals(NoInternetActivity.class.getName(), noInternet.getComponent().getClassName());

        // Restarted with a null data path, unlike the tests that pass a temporary file.
        server.start(null);
        // The network is marked connected again before the retry, so the retry doesn't find the
        // device offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity screen = Robolectric.buildActivity(NoInternetActivity.class, noInternet).setup().get();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Console output is captured while the retry runs; the finally block restores System.out
        // even if the click throws.
        System.setOut(new PrintStream(log, true));
        try {
            screen.findViewById(R.id.pushButton).performClick();
            TestSession.run(2);
        } finally {
            System.setOut(out);
        }
        // The retry closes the screen and the main screen asks the server again.
        assertTrue(screen.isFinishing());
        // "[server] " in the captured output shows that a request reached the restarted server;
        // passing the log as the message prints it if the check fails.
        assertTrue(log.toString(), log.toString().contains("[server] "));
    }

    private static String firstScreenAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Three seconds of looper time lets the splash's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The splash also starts its video screen after the next one; the started intents come back newest first.
        Application app = RuntimeEnvironment.getApplication();
        String first = null;
        // Drains the queue of started screens, keeping the last one dequeued; since the newest
        // comes out first, that is the earliest start.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) first = next.getComponent().getClassName();
        return first;
    }
}
