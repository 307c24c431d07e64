/*
 * Walks the forgot-password flow from the sign-in screen against the test server. The username is
 * sent, and the code the server issued is read back through server.otp. A wrong code and
 * mismatched passwords are refused, while the right ones set a new password. Each finished request
 * URL is recorded to check that the password is not in it, and the final sign-ins show that only
 * the new password opens the main screen.
 */
package app.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import air.ltm.Ireadarabic.MyApplication;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.auth.AuthActivity;

import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A forgotten password: the server sends a code, the right code lets the student set a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void theRightCodeSetsANewPasswordThatAloneSignsIn() {
        FragmentActivity screen = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Idling the main looper runs the pending fragment changes, so the next view lookup finds
        // the new screen.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.txtForgotPassword).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.input_field)).setText("omar");
        screen.findViewById(R.id.action_button).performClick();
        TestSession.run(2);
        String code = server.otp("omar");
        assertNotNull(code);

        // A wrong code shows the server's refusal and stays on the code screen.
        enterCode(screen, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("GeneralMessageFragment"));
        // No button_save in the view tree means the new-password screen was not reached.
        assertNull(screen.findViewById(R.id.button_save));

        // The right code opens the new-password screen, where the ids email_input and name_input
        // hold the password and its repeat.
        enterCode(screen, code);
        // Passwords that differ are caught on the screen.
        ((TextView) screen.findViewById(R.id.email_input)).setText("newpass1");
        ((TextView) screen.findViewById(R.id.name_input)).setText("newpass2");
        screen.findViewById(R.id.button_save).performClick();
        TextView mismatch = screen.findViewById(R.id.label_email);
        assertEquals(View.VISIBLE, mismatch.getVisibility());
        assertEquals(screen.getString(R.string.save_password_not_matche), mismatch.getText().toString());
        ((TextView) screen.findViewById(R.id.name_input)).setText("newpass1");
        List<String> urls = new ArrayList<>();
        // The listener logs the URL of each request the app's queue finishes from here on, so
        // urls.get(0) is the save request.
        MyApplication.getInstance().requestQueue.addRequestFinishedListener(request -> urls.add(request.getUrl()));
        screen.findViewById(R.id.button_save).performClick();
        TestSession.run(2);
        // The new password is sent in the request's body, never in its address.
        assertTrue(urls.get(0), urls.get(0).contains("addNewPasswordStudent") && !urls.get(0).contains("newpass1"));

        TestSession.started();
        TestSession.signIn("omar", "omar123");
        // The old password starts no activity; started() was read just before, so only this
        // sign-in's intents are counted.
        assertEquals(0, TestSession.started().size());
        TestSession.signIn("omar", "newpass1");
        assertEquals(MainActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
    }

    private static void enterCode(FragmentActivity screen, String code) {
        ((TextView) screen.findViewById(R.id.input)).setText(code);
        screen.findViewById(R.id.submit_button).performClick();
        TestSession.run(2);
    }
}
