/*
 * Opens the delete-account confirmation from the settings and follows one of two paths. On
 * confirm, the test checks that the sheet shows the server's reply and that the settings button is
 * disabled. It then checks that a freshly built main screen sends the student to sign-in with the
 * token emptied, and that signing in again is refused. On close, it checks that the button stays
 * enabled and that sign-in still goes through. sheet and message share one lookup of the sheet by
 * its GeneralMessageFragment tag.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.auth.AuthActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import app.profile.StudentProfileFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Deleting the account from the settings: asked for confirmation, sent to the server, then refused at sign-in. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    private static BaseActivity openDeleteAccount() {
        // Opening the confirmation takes two clicks on the screen that openSettings returns: the
        // delete-account row, then the actionButton it shows.
        BaseActivity main = StudentProfileFragmentTest.openSettings();
        main.findViewById(R.id.deleteAccountLayout).performClick();
        TestSession.run(0.5);
        main.findViewById(R.id.actionButton).performClick();
        TestSession.run(0.5);
        return main;
    }

    private static View sheet(BaseActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("GeneralMessageFragment").requireView();
    }

    private static String message(BaseActivity screen) {
        // The sheet shows its message in the view whose id is profile_name.
        return ((TextView) sheet(screen).findViewById(R.id.profile_name)).getText().toString();
    }

    @Test
    public void confirmedDeletionIsSentAndTheAccountCanNoLongerSignIn() {
        BaseActivity main = openDeleteAccount();
        // Before confirming, the sheet still holds the delete_account string.
        assertEquals(main.getString(R.string.delete_account), message(main));
        sheet(main).findViewById(R.id.action_button).performClick();
        TestSession.run(3);
        // After the server answers, the same sheet shows the server's reply, given in Arabic
        // because the app's default language is Arabic.
        assertEquals("تم استلام طلب حذف الحساب", message(main));
        // The disabled button stops a second request from being sent for the same account.
        assertFalse(main.findViewById(R.id.actionButton).isEnabled());
        // The server no longer takes the session: the main screen's next requests sign the student out.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSession.run(3);
        assertEquals(AuthActivity.class.getName(), TestSession.started().get(0).getComponent().getClassName());
        // Signing out empties the stored token rather than removing the key.
        assertEquals("", AppPreferences.getInstance(main).getString("STUDENT_TOKEN"));
        Activity signIn = TestSession.signIn("omar", "omar123");
        // Nothing started means the sign-in did not get through to a main screen.
        assertTrue(TestSession.started().isEmpty());
        assertEquals("تم حذف هذا الحساب", ((TextView) signIn.findViewById(R.id.errorTextView)).getText().toString());
    }

    @Test
    public void closingTheConfirmationSendsNothing() {
        BaseActivity main = openDeleteAccount();
        // profile_active_icon is the sheet's close control; tapping it must not send the request.
        sheet(main).findViewById(R.id.profile_active_icon).performClick();
        TestSession.run(2);
        assertTrue(main.findViewById(R.id.actionButton).isEnabled());
        TestSession.signIn("omar", "omar123");
        assertFalse(TestSession.started().isEmpty());
    }
}
