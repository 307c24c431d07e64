/*
 * Signs omar in, opens settings and then the profile, and checks the fields against the server's
 * data. After the first name and mobile are edited and saved, the profile is opened again from a
 * fresh settings screen and must show the saved values.
 */
package app.profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.base.BaseActivity;

import app.settings.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile, opened from the settings menu: it shows the student's data from the server and saves a change. */
@RunWith(RobolectricTestRunner.class)
public class StudentProfileFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    /** Signs omar in and opens the main screen's settings as its menu does. */
    public static BaseActivity openSettings() {
        TestSession.signIn("omar", "omar123");
        BaseActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup().get();
        TestSession.run(2);
        TestSession.started();
        // Settings are put in the container directly with replaceFragment rather than through a
        // tap, and then given half a run to show.
        main.replaceFragment(SettingsFragment.newInstance("Settings"), "mainSettingsFragment", false);
        TestSession.run(0.5);
        return main;
    }

    private static String text(BaseActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheServersDataAndKeepsAChange() {
        BaseActivity screen = openSettings();
        // Tapping the profile row opens the profile, and its fields are filled from the server
        // during the run.
        screen.findViewById(R.id.profileLayout).performClick();
        TestSession.run(3);
        assertEquals("omar", text(screen, R.id.ev_uname));
        assertEquals("عمر", text(screen, R.id.ev_first));
        assertEquals("omar@school.test", text(screen, R.id.ev_email));
        ((TextView) screen.findViewById(R.id.ev_first)).setText("Omar");
        ((TextView) screen.findViewById(R.id.ev_mobile)).setText("0500000000");
        // Only the first name and mobile are changed before saving.
        screen.findViewById(R.id.b_save).performClick();
        TestSession.run(3);
        // Opened again, the profile shows what the server kept.
        screen.replaceFragment(SettingsFragment.newInstance("Settings"), "mainSettingsFragment", true);
        TestSession.run(0.5);
        screen.findViewById(R.id.profileLayout).performClick();
        TestSession.run(3);
        assertEquals("Omar", text(screen, R.id.ev_first));
        assertEquals("0500000000", text(screen, R.id.ev_mobile));
    }
}
