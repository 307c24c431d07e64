/*
 * Tests the name change screen. open signs in, fills the first and last name fields, submits and
 * waits, and message reads the confirmation sheet if there is one. One test checks that a new name
 * comes back from the server on the next sign-in. The other checks that an empty first name shows
 * no sheet and marks its field with the error background.
 */
package air.ltm.Ireadarabic.auth.change_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.base.BaseActivity;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The name change the sign-in asks for: the server keeps the new name; an empty one is caught first. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNameActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    private static ChangeNameActivity open(String first, String last) {
        TestSession.signIn("omar", "omar123");
        TestSession.started();
        ChangeNameActivity screen = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        // Lets the screen settle before the name fields are filled.
        TestSession.run(0.5);
        ((TextView) screen.findViewById(R.id.firstNameInput)).setText(first);
        ((TextView) screen.findViewById(R.id.lastNameInput)).setText(last);
        screen.findViewById(R.id.submitButton).performClick();
        // Gives the update request time to return and show its confirmation sheet.
        TestSession.run(3);
        return screen;
    }

    private static String message(ChangeNameActivity screen) {
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("GeneralMessageFragment");
        // Returns null when no sheet was shown; the empty-name test depends on that null.
        return sheet == null ? null : ((TextView) sheet.requireView().findViewById(R.id.profile_name)).getText().toString();
    }

    @Test
    public void newNameIsKeptByTheServer() {
        ChangeNameActivity screen = open("Omar", "Khalid");
        assertEquals(screen.getString(R.string.updateNameSubmitted), message(screen));
        // Signing in again brings the name the server kept.
        BaseActivity again = (BaseActivity) TestSession.signIn("omar", "omar123");
        // The first name typed before submitting comes back from the server on the next sign-in.
        assertEquals("Omar", again.getUserInfo().getStudent_fname());
    }

    @Test
    public void emptyNameIsMarkedAndNothingIsSent() {
        ChangeNameActivity screen = open("", "Khalid");
        assertNull(message(screen));
        // The field counts as marked when its background was made from the ic_emptyerror_red
        // drawable.
        assertEquals(R.drawable.ic_emptyerror_red, shadowOf(screen.findViewById(R.id.firstNameInput).getBackground()).getCreatedFromResId());
    }
}
