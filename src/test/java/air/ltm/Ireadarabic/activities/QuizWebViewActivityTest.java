package air.ltm.Ireadarabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject;
import app.bridge.QuizWebJsInterface;

import com.google.gson.JsonObject;
import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** A book's quiz: its page opens from this machine, the result reaches the server and the quiz closes with the book's result. */
@RunWith(RobolectricTestRunner.class)
public class QuizWebViewActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();
    private String token;

    @Before
    public void signIn() {
        TestSession.signIn("omar", "omar123");
        token = Realm.getDefaultInstance().where(IRAStudentInfoDB.class).findFirst().getUserToken(); // the signed-in student's
    }

    @Test
    public void finishedQuizIsKeptAndReturnsTheBook() throws Exception {
        JsonObject book = JsonParser.parseString(call("GET", "Book/getBookProgress?book_id=1")).getAsJsonObject().getAsJsonObject("data");
        String url = book.get("quiz_url").getAsString() + "/1/1/android/30/0/800/600/";
        QuizWebViewActivity screen = Robolectric.buildActivity(QuizWebViewActivity.class, quiz(book)).setup().get();
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webView));
        assertTrue(web.getLastLoadedUrl().startsWith(url));
        assertEquals(token, web.getLastAdditionalHttpHeaders().get("token"));

        // The page sends the answers chosen on it (one of two right), then tells the app the quiz is done and complete.
        assertTrue(call("POST", "Quiz/saveQuizResult?book_id=1&answers=1,1").contains("\"score\":\"50\""));
        QuizWebJsInterface app = (QuizWebJsInterface) web.getJavascriptInterface("app");
        app.finishBookTask("quiz");
        app.complete();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", screen.getBookItem().getQuiz());
        assertTrue(screen.isFinishing());
        assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("book_id"));
        assertTrue(call("GET", "Book/getBookProgress?book_id=1").contains("\"quiz\":\"1\""));
    }

    /** The next step of a book read and listened to, with its quiz not yet taken, is the quiz. */
    @Test
    public void nextStepOfABookWithItsQuizLeftOpensTheQuiz() throws Exception {
        JsonObject book = JsonParser.parseString(call("GET", "Book/getBookProgress?book_id=1")).getAsJsonObject().getAsJsonObject("data");
        book.addProperty("read", "1");
        book.addProperty("listen", "1");
        book.addProperty("quiz", "0");
        book.addProperty("book_quiz_count", 2);
        Robolectric.buildActivity(QuizWebViewActivity.class, quiz(book)).setup();
        TestSession.started();
        // What the next-step sheet's button (HelpFragment) sends.
        EventBus.getDefault().post(new GeneralEventBusObject(9));
        assertTrue(TestSession.lastStarted().getStringExtra("url").startsWith(book.get("quiz_url").getAsString()));
    }

    /** The extras the book screen puts for the quiz (BooksFragment.openBookPreview with isQuiz). */
    private static Intent quiz(JsonObject book) {
        return new Intent(RuntimeEnvironment.getApplication(), QuizWebViewActivity.class)
                .putExtra("showToolbar", false).putExtra("Module", "Library")
                .putExtra("url", book.get("quiz_url").getAsString() + "/1/1/android/30/0/800/600/")
                .putExtra("ORIANTATION", false).putExtra("SHOW_RECORDING", false).putExtra("FROM_PRODUCT_NAME", "books")
                .putExtra("book_id", "1").putExtra("book_json", book.toString());
    }

    private String call(String method, String path) throws Exception {
        return server.call(method, path, token);
    }
}
