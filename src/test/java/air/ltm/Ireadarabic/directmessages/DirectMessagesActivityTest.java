/*
 * Drives the direct-messages screen against the rule's stub server. Each test signs in through
 * TestSession, then opens the screen from a built main screen's messages item, calling
 * TestSession.run between steps. Assertions read both the screen's in-memory message list (texts)
 * and the rows it has laid out (shown). Opening the screen again triggers a fresh fetch, which
 * shows what the server kept. One test enlarges the server's data to check paging, and one
 * installs a content provider to check sending a file.
 */
package air.ltm.Ireadarabic.directmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.notifications.NotificationsActivityTest;
import air.ltm.Ireadarabic.gamification.leaderboard.LeaderboardActivityTest;
import air.ltm.Ireadarabic.entities.models.directmessages.StudentMessageItem;
import air.ltm.server.StubServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Direct messages: the student reads the conversation from the server and sends a message it keeps. */
@RunWith(RobolectricTestRunner.class)
public class DirectMessagesActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    /** Opens the conversation as a person does, from the main screen's messages item. */
    private static DirectMessagesActivity open() {
        // Built without an intent, so it relies on a sign-in having happened already; every test
        // signs in before calling open().
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's startup work run before its messages item is opened.
        TestSession.run(3);
        return NotificationsActivityTest.openItem(main, R.id.menu_messages, DirectMessagesActivity.class);
    }

    /**
     * Joins each message's text with a trailing '|', so texts "a" and "b" give "a|b|" and an empty
     * list gives "". Tests use it both as the failure message and as the text searched with
     * contains.
     */
    private static String texts(DirectMessagesActivity screen) {
        StringBuilder b = new StringBuilder();
        for (StudentMessageItem m : screen.getMessages()) b.append(m.getTextMessage()).append('|');
        return b.toString();
    }

    /** The texts a row shows: those of its visible views. */
    private static String shown(View v) {
        // A hidden view adds nothing, and neither does anything inside it, so text in a gone
        // branch never matches.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView ends the walk for its branch; the walk does not descend further.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // Children are visited depth first in index order, so texts appear in layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shown(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void sentMessageIsKeptByTheServer() {
        // The intent this sign-in starts is taken from started() below to build the main screen.
        TestSession.signIn("sara", "sara123");
        // The main screen's messages item counts sara's two unread messages.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.started().get(0)).setup().get();
        TestSession.run(3);
        assertEquals("2", NotificationsActivityTest.badge(main, R.id.menu_messages));
        DirectMessagesActivity screen = NotificationsActivityTest.openItem(main, R.id.menu_messages, DirectMessagesActivity.class);
        // The three-argument assertEquals puts the joined texts into the failure message, so a
        // miss shows what the list held.
        assertEquals(texts(screen), true, texts(screen).contains("لا تنسي واجب القراءة"));
        // Laid out, each row shows its message: the file the teacher sent and the teacher's text.
        LeaderboardActivityTest.layOut(screen.getBinding().listView);
        assertTrue(shown(screen.getBinding().listView.getChildAt(0)).contains("sample.pdf"));
        assertTrue(shown(screen.getBinding().listView.getChildAt(1)).contains("لا تنسي واجب القراءة"));

        // The code uses searchField as the message input and backIcon as its send action: after
        // the click the field is empty and a fresh open shows the text.
        screen.getBinding().searchField.setText("سأقرأ اليوم");
        screen.getBinding().backIcon.performClick();
        TestSession.run(2);
        assertEquals("", screen.getBinding().searchField.getText().toString());

        // open() builds a new main screen and refetches, so this proves the server stored the
        // message, not only the local list.
        String kept = texts(open());
        assertEquals(kept, true, kept.contains("سأقرأ اليوم"));
    }

    @Test
    public void scrollingToTheEndShowsTheNextPage() throws Exception {
        // sara has 25 messages: the server sends 20 a page.
        JsonObject data = JsonParser.parseString(StubServer.sampleData()).getAsJsonObject();
        // deepCopy keeps the edits off message 0. The loop adds 23 copies, i from 3 to 25, each
        // with its own message_id from 103 to 125.
        JsonArray messages = data.getAsJsonArray("messages");
        for (int i = 3; i <= 25; i++) {
            JsonObject m = messages.get(0).getAsJsonObject().deepCopy();
            m.addProperty("message_id", String.valueOf(100 + i));
            m.addProperty("text_message", "رسالة " + i);
            messages.add(m);
        }
        // Must come before signIn, so the session reads the enlarged data.
        server.startWith(data.toString());
        TestSession.signIn("sara", "sara123");
        DirectMessagesActivity screen = open();
        // Only the first page of 20 has been fetched.
        assertEquals(20, screen.getMessages().size());
        // The list scrolls inside the screen's scroll view; at its end the next page comes.
        NestedScrollView scroll = screen.getBinding().scrollView;
        // Guards the scroll below: with zero height, or without the list inside, scrollTo would
        // test nothing.
        assertTrue(scroll.getHeight() > 0 && scroll.getChildAt(0) == screen.getBinding().listView);
        // Child height minus viewport height is the furthest offset. For example, a 3000-high list
        // in a 1000-high view scrolls to 2000.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        TestSession.run(3);
        // The second page brings the remaining 5.
        assertEquals(25, screen.getMessages().size());
        assertEquals(texts(screen), true, texts(screen).contains("رسالة 25"));
    }

    /** A provider that tells no display name and no size of its files: a PDF under any path. */
    public static class NamelessFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * A null cursor gives the resolver no display-name or size column for any file.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        /**
         * Every path reports the PDF type, whatever its name.
         */
        @Override public String getType(Uri uri) { return "application/pdf"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override public AssetFileDescriptor openAssetFile(Uri uri, String mode) { return null; }
    }

    @Test
    public void aFileWithoutADisplayNameIsSentUnderItsUriName() {
        // Registers the provider under the authority that the picked URI below uses.
        Robolectric.setupContentProvider(NamelessFiles.class, "files.test");
        TestSession.signIn("sara", "sara123");
        DirectMessagesActivity screen = open();
        // The click starts the file picker for a result; its intent is needed to answer it.
        screen.getBinding().menuIcon.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://files.test/docs/report.pdf");
        // The resolver returns these bytes when the screen opens the picked URI.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("%PDF-1.4".getBytes()));
        // Answers the picker as if the user chose the URI.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // With no display name available, the title falls back to the URI's last path segment.
        assertEquals("report.pdf", screen.getBinding().titleText.getText().toString());
        screen.getBinding().backIcon.performClick();
        TestSession.run(2);
        boolean kept = false;
        // Checks a fresh fetch, so the file name must have reached the server.
        for (StudentMessageItem m : open().getMessages()) kept |= "report.pdf".equals(m.getFileName());
        assertTrue(kept);
    }

    @Test
    public void blankMessageIsNotSent() {
        TestSession.signIn("sara", "sara123");
        DirectMessagesActivity screen = open();
        int before = screen.getMessages().size();
        // Whitespace only: the list must not grow, either locally or on the server.
        screen.getBinding().searchField.setText("   ");
        screen.getBinding().backIcon.performClick();
        TestSession.run(2);
        assertEquals(before, screen.getMessages().size());
        // A fresh open shows that nothing was posted.
        assertEquals(before, open().getMessages().size());
    }
}
