/*
 * Signs omar in, opens notification settings through the settings screen's row and checks that the
 * switches start as the server holds them. One switch is turned off and saved, and reopening the
 * screen must show that change with the other switches still on.
 */
package app.notificationsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import app.settings.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notification settings: the switches show what the server holds, and a changed one is kept. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    /** Opens the notification settings from the settings screen, as its row does. */
    private static NotificationSettingsFragment open(MainActivity main) {
        main.replaceFragment(SettingsFragment.newInstance("Settings"), "mainSettingsFragment", false);
        TestSession.run(0.5);
        main.findViewById(R.id.notificationsLayout).performClick();
        TestSession.run(2);
        // The screen is found by the tag ManageNotificationsFragment, and the cast fails if
        // something else holds that tag.
        return (NotificationSettingsFragment) main.getSupportFragmentManager().findFragmentByTag("ManageNotificationsFragment");
    }

    @Test
    public void aSwitchedOffSettingIsKeptByTheServer() {
        TestSession.signIn("omar", "omar123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup().get();
        TestSession.run(2);
        NotificationSettingsFragment settings = open(main);
        // The visible container and checked switches are what the server holds for omar before any
        // change.
        assertEquals(View.VISIBLE, settings.getBinding().container.getVisibility());
        assertTrue(settings.getBinding().switchOne.isChecked());
        assertTrue(settings.getBinding().switchTwo.isChecked());

        settings.getBinding().switchOne.setChecked(false);
        settings.getBinding().actionButton.performClick();
        TestSession.run(2);

        // Opened again, the screen shows what the server kept.
        NotificationSettingsFragment again = open(main);
        assertFalse(again.getBinding().switchOne.isChecked());
        assertTrue(again.getBinding().switchTwo.isChecked());
        assertTrue(again.getBinding().switchThree.isChecked());
    }
}
