/*
 * Plays the level exam from both sides. Sign-in starts the intro screen, whose action button
 * starts the web exam. The tests then act as the web page: they post a result to the stub server
 * with the page's token header and call the bridge's complete. Order matters. With a result posted
 * first, the done flag is set and the stored level moves to "3"; calling complete with no result
 * leaves the flag false.
 */
package air.ltm.Ireadarabic.levelexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import app.web.WebAppBridge;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The level exam: sara is sent to it at sign-in; its page opens from this machine; passing moves her up a level. */
@RunWith(RobolectricTestRunner.class)
public class LevelExamPrevWebActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void passedExamUpdatesTheStudentsLevel() throws Exception {
        TestSession.signIn("sara", "sara123");
        // lastStarted here is the intent the sign-in started.
        LevelExamPrevActivity intro = Robolectric.buildActivity(LevelExamPrevActivity.class, TestSession.lastStarted()).setup().get();
        // A non-empty label shows the intro received its data before the click.
        assertFalse(intro.binding.actionButton.getText().toString().isEmpty());
        intro.binding.actionButton.performClick();
        Intent open = TestSession.lastStarted();
        // The expected address is compared exactly as written; the intro passes it in the "url"
        // extra.
        String url = server.baseUrl() + "web/level-exam/7//7";
        assertEquals(url, open.getStringExtra("url"));

        LevelExamPrevWebActivity exam = Robolectric.buildActivity(LevelExamPrevWebActivity.class, open).setup().get();
        ShadowWebView web = shadowOf(exam.binding.webView);
        assertEquals(url, web.getLastLoadedUrl());
        // The load carries the student token as a "token" header; server.call below uses it to act
        // as the page would.
        String token = web.getLastAdditionalHttpHeaders().get("token");
        assertEquals(exam.getStudentToken(), token);
        assertFalse(token.isEmpty());

        // The page sends the result, then tells the app it is complete.
        server.call("POST", "LevelExam/saveLevelExamResult?passed=1", token);
        ((WebAppBridge) web.getJavascriptInterface("app")).complete();
        // More rounds than elsewhere: completing leads to saving the flag, updating the stored
        // student and starting the next screen, all checked below.
        TestSession.run(6);
        assertTrue(AppPreferences.getInstance(exam).getBoolean("STATUS_LEVEL_EXAM_DONE"));
        // Reads the first stored student record, whose level the completion updated.
        assertEquals("3", Realm.getDefaultInstance().where(IRAStudentInfoDB.class).findFirst().getLevel().getId());
        // Signed in again, she goes on to the main screen.
        assertEquals(MainActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
    }

    @Test
    public void completeBeforeAResultLeavesTheExamPending() {
        TestSession.signIn("sara", "sara123");
        LevelExamPrevActivity intro = Robolectric.buildActivity(LevelExamPrevActivity.class, TestSession.lastStarted()).setup().get();
        intro.binding.actionButton.performClick();
        // lastStarted is now the exam intent started by the intro's button.
        LevelExamPrevWebActivity exam = Robolectric.buildActivity(LevelExamPrevWebActivity.class, TestSession.lastStarted()).setup().get();
        ((WebAppBridge) shadowOf(exam.binding.webView).getJavascriptInterface("app")).complete();
        TestSession.run(3);
        // Without a posted result, complete does not set the done flag.
        assertFalse(AppPreferences.getInstance(exam).getBoolean("STATUS_LEVEL_EXAM_DONE"));
    }
}
