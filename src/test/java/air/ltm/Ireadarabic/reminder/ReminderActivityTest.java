/*
 * Signs in, opens the reminder screen and checks that the days and hour chosen there are stored by
 * the test server. A later sign-in reloads the user info, and its reminder status shows what the
 * server kept. The settings screen's toggle and its confirmation dialog are also used, to switch
 * the reminder off and back on. Save is expected to stay disabled until an hour is picked.
 */
package air.ltm.Ireadarabic.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.base.BaseActivity;
import app.profile.StudentProfileFragmentTest;
import app.settings.SettingsFragment;

import androidx.fragment.app.Fragment;

import com.rey.material.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reminder screen the sign-in opens: days and an hour are chosen and saved with the server. */
@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    /**
     * Every test here builds the screen the same way: signed in first, then started directly with
     * the clear-top flag.
     */
    private static ReminderActivity open() {
        TestSession.signIn("omar", "omar123");
        TestSession.started();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class, intent).setup().get();
        TestSession.run(1);
        return screen;
    }

    @Test
    public void chosenDaysAndHourAreSaved() {
        ReminderActivity screen = open();
        ((CompoundButton) screen.findViewById(R.id.check_all)).setChecked(true);
        ((Spinner) screen.findViewById(R.id.hourSpinner)).performItemClick(null, 1, 0);
        // Spinner item 1 is expected to show as 08:00 followed by the localized AM suffix.
        assertEquals("08:00 " + screen.getString(R.string.am), ((TextView) screen.findViewById(R.id.timeTextView)).getText().toString());
        assertTrue(screen.findViewById(R.id.buttonShare).isEnabled());
        // All days are checked and an hour is picked, so the button is enabled. The message sheet
        // found afterwards shows that the save's response came back.
        screen.findViewById(R.id.buttonShare).performClick();
        TestSession.run(3);
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("GeneralMessageFragment");
        assertEquals(screen.getString(R.string.save_message), ((TextView) sheet.requireView().findViewById(R.id.profile_name)).getText().toString());
        // The server kept the reminder: the next sign-in brings it back switched on.
        BaseActivity again = (BaseActivity) TestSession.signIn("omar", "omar123");
        assertEquals("on", again.getUserInfo().getReminder_student_status());

        // Switched off in the settings and confirmed, the reminder is kept off by the server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup().get();
        TestSession.run(2);
        main.replaceFragment(SettingsFragment.newInstance("Settings"), "mainSettingsFragment", false);
        TestSession.run(0.5);
        main.findViewById(R.id.reminderLayout).performClick();
        TestSession.run(2);
        ((CompoundButton) main.findViewById(R.id.toggle)).setChecked(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        TestSession.run(2);
        assertEquals("off", ((BaseActivity) TestSession.signIn("omar", "omar123")).getUserInfo().getReminder_student_status());
    }

    @Test
    public void switchedOnInTheSettingsTheDaysAndHourAreChosenAndKept() {
        // omar's reminder is off: switched on, the dialog's button opens the days-and-time part.
        BaseActivity main = StudentProfileFragmentTest.openSettings();
        main.findViewById(R.id.reminderLayout).performClick();
        TestSession.run(2);
        ((CompoundButton) main.findViewById(R.id.toggle)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        TestSession.run(1);
        ((CompoundButton) main.findViewById(R.id.check_all)).setChecked(true);
        ((Spinner) main.findViewById(R.id.hourSpinner)).performItemClick(null, 1, 0);
        // Days and hour are picked as in the first test before saving, and a new sign-in is used
        // to read the stored status.
        main.findViewById(R.id.buttonShare).performClick();
        TestSession.run(3);
        assertEquals("on", ((BaseActivity) TestSession.signIn("omar", "omar123")).getUserInfo().getReminder_student_status());
    }

    @Test
    public void saveStaysOffUntilAnHourIsChosen() {
        ReminderActivity screen = open();
        ((CompoundButton) screen.findViewById(R.id.check_all)).setChecked(true);
        // Days checked but no hour picked: the save button stays disabled.
        assertFalse(screen.findViewById(R.id.buttonShare).isEnabled());
    }
}
