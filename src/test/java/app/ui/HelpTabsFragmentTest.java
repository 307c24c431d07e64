/*
 * Opens the help tabs from the menu and moves to the inquiry form through the tabs' menu item. The
 * send control must stay disabled while the text is empty and become enabled once text is typed.
 * The inquiry is then sent, and the server's list of sent inquiries is read back to find both its
 * text and its topic.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rey.material.widget.Spinner;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import app.callbacks.HelpFragment;
import app.games.GamesTabsFragmentTest;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Help: from the help tabs the student writes an inquiry, which the server keeps; an empty one can't be sent. */
@RunWith(RobolectricTestRunner.class)
public class HelpTabsFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    /**
     * After each test, closes the main screen that openFromMenu opened, whatever this method's
     * name says.
     */
    @After
    public void stopServer() {
        GamesTabsFragmentTest.closeMain();
    }

    @Test
    public void inquiryIsSentAndKeptAndAnEmptyOneCannotBeSent() throws Exception {
        MainActivity activity = GamesTabsFragmentTest.openFromMenu("help");
        HelpTabsFragment tabs = (HelpTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // A RoboMenuItem with the menu_theme id stands in for the student choosing that entry; it
        // replaces the container's fragment with the help form.
        tabs.onMenuItemSelected(new RoboMenuItem(R.id.menu_theme));
        TestSession.run(1);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // On failure, the message shows which fragment was shown instead.
        assertTrue(String.valueOf(shown), shown instanceof HelpFragment);
        HelpFragment help = (HelpFragment) shown;
        View send = help.requireView().findViewById(R.id.send_form);

        // The student picks the content topic in the topic list, with no text yet.
        ((Spinner) help.requireView().findViewById(R.id.help_topic_spinner)).performItemClick(null, 1, 1);
        assertFalse(send.isEnabled());
        TextView text = help.requireView().findViewById(R.id.help_text);
        // Setting empty text explicitly fires the text listener, so the disabled state is checked
        // after an edit too.
        text.setText("");
        assertFalse(send.isEnabled());

        text.setText("لا أجد قصتي");
        assertTrue(send.isEnabled());
        send.performClick();
        TestSession.run(2);

        String answer = server.call("GET", "Help/getInquiries?type=sent", activity.getStudentToken());
        // The full reply is the failure message, so a miss shows what the server kept.
        assertTrue(answer, answer.contains("لا أجد قصتي") && answer.contains("content_inquiry"));
    }
}
