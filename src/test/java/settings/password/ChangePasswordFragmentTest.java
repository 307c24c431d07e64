/*
 * Signs in and opens the settings item from the drawer list of the new-menu tab. It then passes
 * the parent PIN screen by typing the four digits that screen exposes. The password form is
 * submitted twice. With a wrong old password, the success message must not appear; with the right
 * one, it must. Finally, the test signs in with the new password and expects the main screen.
 * change fills in and submits the form; shownMessage reads the message of the current
 * GeneralMessageFragment sheet and dismisses it, so the next lookup finds the next sheet.
 */
package settings.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.entities.models.drawer.SimpleItem;
import app.drawer.DrawerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in student changes the password from the settings, behind the parent PIN; the server checks the old one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void theServerChecksTheOldPasswordAndKeepsTheNewOne() {
        TestSession.signIn("omar", "omar123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup().get();
        TestSession.run(1);
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_new_menu);
        TestSession.run(1);
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        DrawerAdapter items = (DrawerAdapter) menu.getAdapter();
        // The settings item is found by its id, not its position, so reordering the drawer does
        // not break the test.
        for (int i = 0; i < items.getItemCount(); i++) {
            if ("settings".equals(((SimpleItem) items.getItems().get(i)).getId())) {
                items.setSelected(i);
            }
        }
        TestSession.run(1);
        main.findViewById(R.id.parentAccessLayout).performClick();
        // Runs the pending transaction so the PIN fragment exists before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        PinFragment pin = (PinFragment) main.getSupportFragmentManager().findFragmentByTag("ParentAccessFragment");
        // The empty string at the front makes the + operators join the digits as text: digits 1,
        // 2, 3 and 4 give "1234", not the sum 10.
        pin.getBinding().editText.setText("" + pin.getDigit1() + pin.getDigit2() + pin.getDigit3() + pin.getDigit4());
        TestSession.run(1);

        // A wrong old password: the server refuses and the screen shows its message.
        change(main, "wrong", "newpass1");
        // The refusal's wording comes from the server, so the test only checks that the success
        // text is absent.
        assertNotEquals(main.getString(R.string.password_changed), shownMessage(main));
        change(main, "omar123", "newpass1");
        assertEquals(main.getString(R.string.password_changed), shownMessage(main));

        // Drops the intents recorded so far, so lastStarted after the next sign-in is that
        // sign-in's own result.
        TestSession.started();
        TestSession.signIn("omar", "newpass1");
        // Only a sign-in the server accepts goes on to the main screen.
        assertEquals(MainActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
    }

    private static void change(MainActivity main, String old, String password) {
        ((TextView) main.findViewById(R.id.oldPassword)).setText(old);
        ((TextView) main.findViewById(R.id.newPassword)).setText(password);
        ((TextView) main.findViewById(R.id.confirmPassword)).setText(password);
        main.findViewById(R.id.submitButton).performClick();
        TestSession.run(2);
    }

    private static String shownMessage(MainActivity main) {
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("GeneralMessageFragment");
        // The message is read from the sheet's arguments before the sheet is dismissed.
        String message = sheet.getArguments().getString("message");
        ((androidx.fragment.app.DialogFragment) sheet).dismissAllowingStateLoss();
        // Runs the dismissal before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }
}
