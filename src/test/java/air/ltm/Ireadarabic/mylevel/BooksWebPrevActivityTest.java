package air.ltm.Ireadarabic.mylevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;
import app.books.ui2.BooksWebBridge;
import app.books.ui2.PreviewJsBridge;
import app.guide.GuideView;

import com.google.gson.JsonObject;
import io.realm.Realm;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Reading a book: the reader page the app builds loads the previewer from this machine, the page's
 * calls reach the app, and the progress, the rating and the recordings are kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksWebPrevActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();
    private File data;
    private String token;

    @Before
    public void start() throws Exception {
        data = Files.createTempDirectory("server").resolve("data.json").toFile();
        server.start(data.getPath());
        TestSession.signIn("omar", "omar123");
        token = Realm.getDefaultInstance().where(IRAStudentInfoDB.class).findFirst().getUserToken(); // the signed-in student's
    }

    @Test
    public void bookPageLoadsFromThisMachineAndItsCallsReachTheApp() throws Exception {
        BooksWebPrevActivity screen = openBook();
        ShadowWebView web = shadowOf(screen.webView);
        String previewer = server.baseUrl() + "files/content-previewer.js";
        assertEquals(previewer, web.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<script src=\"" + previewer + "\">"));
        assertTrue(call("GET", "files/content-previewer.js").contains("Android"));

        PreviewJsBridge page = (PreviewJsBridge) web.getJavascriptInterface("Android");
        assertEquals("1", page.getBookId());
        assertEquals("read", page.getAction());

        // The page turns to page 2 of 3: it keeps the bookmark on the server and shows it in the app.
        call("POST", "Book/saveBookProgress?book_id=1&task=read&page=2&seconds=4&finished=0");
        BooksWebBridge app = (BooksWebBridge) web.getJavascriptInterface("app");
        app.contentProgressSlider("2", "3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, screen.getProgressSlider().getValue(), 0f);
        assertTrue(call("GET", "Book/getBookMark").contains("\"page_number\":\"2\""));

        // The page's reload, called on the bridge's own thread, shows the book again from the screen's thread.
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(app::reload);
        bridge.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thrown[0]);

        // The last page: the book is done and the app asks for a rating, which the server keeps.
        app.finishBookTask("read");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", screen.getBookItem().getRead());
        Fragment rate = screen.getSupportFragmentManager().findFragmentByTag("ShowFeedbackPerActivityPopupBottomSheetFragment");
        rate.requireView().findViewById(R.id.save_icon).performClick();
        rate.requireView().findViewById(R.id.button).performClick();
        TestSession.run(2);
        assertEquals(false, openBook().getShowFeedbackPopup()); // rated: not asked again
    }

    @Test
    public void recordingIsSavedThenSent() throws Exception {
        BooksWebPrevActivity screen = openBook();
        AppPreferences.getInstance(screen).putBoolean("BOOK_PREVIEW_RECORDING_TUTORIAL_WATCHED", true);
        startRecording(screen);
        Files.write(new File(screen.audioFilePath).toPath(), "recorded voice".getBytes(StandardCharsets.UTF_8));
        screen.findViewById(R.id.iv_recording_book_preview).performClick();

        screen.findViewById(R.id.iv_submit_record_book_preview).performClick();
        TestSession.run(2);
        assertEquals(screen.getString(R.string.success_save_recording), shownMessage(screen));
        assertEquals("javascript:handleRecordingList()", shadowOf(screen.webView).getLastLoadedUrl());

        screen.findViewById(R.id.iv_send_record_book_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment confirm = screen.getSupportFragmentManager().findFragmentByTag("ConfirmationSendRecordBottomSheetFragment");
        assertEquals(screen.getString(R.string.send), ((TextView) confirm.requireView().findViewById(R.id.secondaryButton)).getText().toString());
        confirm.requireView().findViewById(R.id.secondaryButton).performClick();
        TestSession.run(2);
        String kept = Files.readString(data.toPath());
        assertTrue(kept.contains("\"sent\": \"0\"") && kept.contains("\"sent\": \"1\""));
    }

    @Test
    public void recordingTutorialPointsAtThePlayButtonAndStaysThere() throws Exception {
        BooksWebPrevActivity screen = openBook();
        startRecording(screen);
        screen.findViewById(R.id.iv_recording_book_preview).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first recording stopped: the guide shows once, and a later layout pass leaves it where it is.
        GuideView guide = screen.tutorialDialog;
        assertTrue(guide.isShowing());
        float endY = guide.getEndY();
        guide.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(endY, guide.getEndY(), 0f);
    }

    /** The student allows the microphone and starts a recording, until it runs. */
    private static void startRecording(BooksWebPrevActivity screen) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.findViewById(R.id.iv_start_record_book_preview).performClick();
        // The recorder's thread hands the start to the main thread; its timer reposts itself at once, so
        // the looper is stepped (not idled) until the recording runs.
        Thread.sleep(500);
        while (screen.getRecordStartTime() == null) shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /** Opens book 1 to read, with the extras the book screen puts (BooksFragment.openBookPreview). */
    private BooksWebPrevActivity openBook() throws Exception {
        JsonObject book = JsonParser.parseString(call("GET", "Book/getBookProgress?book_id=1")).getAsJsonObject().getAsJsonObject("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BooksWebPrevActivity.class)
                .putExtra("Module", "Library").putExtra("action", (String) null)
                .putExtra("url", book.get("read_url").getAsString() + "/").putExtra("TITLE", "book")
                .putExtra("ORIANTATION", false).putExtra("is_open_library", "1").putExtra("SHOW_RECORDING", true)
                .putExtra("IS_ARTICLE_TAG", false).putExtra("FROM_PRODUCT_NAME", "books").putExtra("is_assignment_ai", "0")
                .putExtra("book_id", "1").putExtra("isFromEnrichment", false).putExtra("book_json", book.toString());
        BooksWebPrevActivity screen = Robolectric.buildActivity(BooksWebPrevActivity.class, intent).setup().get();
        TestSession.run(2);
        return screen;
    }

    private static String shownMessage(BooksWebPrevActivity screen) {
        String shown = null; // the latest message sheet
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if ("GeneralMessageFragment".equals(f.getTag())) shown = f.requireArguments().getString("message");
        }
        return shown;
    }

    /** A request to the server, as the page makes it (the token in its header). */
    private String call(String method, String path) throws Exception {
        return server.call(method, path, token);
    }
}
