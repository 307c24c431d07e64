package air.ltm.Ireadarabic.experiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import air.ltm.Ireadarabic.TestSession;
import air.ltm.server.StubServer;
import jsbridge.JavascriptBridge;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** An experiment student with a pending baseline exam is sent to it at sign-in; its page opens from this machine and closes when done. */
@RunWith(RobolectricTestRunner.class)
public class ExperimentQuizActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void pendingBaselineOpensAtSignInAndItsResultIsKept() throws Exception {
        String data = StubServer.sampleData().replace("\"student_experiment\": \"0\"", "\"student_experiment\": \"1\"")
                .replace("\"baseline\": {}", "\"baseline\": {\"id\": \"4\", \"baseline_status\": \"pending\", \"baseline_url\": \"{base}web/experiment/4\"}");
        server.startWith(data);
        TestSession.signIn("omar", "omar123");
        Intent open = TestSession.lastStarted();
        assertEquals(ExperimentQuizActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("baseline", open.getStringExtra("Experiment_Exam_Type"));

        ExperimentQuizActivity exam = Robolectric.buildActivity(ExperimentQuizActivity.class, open).setup().get();
        ShadowWebView web = shadowOf(exam.binding.webView);
        assertEquals(server.baseUrl() + "web/experiment/4", web.getLastLoadedUrl());
        String token = web.getLastAdditionalHttpHeaders().get("token");
        assertEquals(exam.getStudentToken(), token);

        // The page sends the answers chosen on it (both right), then tells the app it is complete.
        assertTrue(server.call("POST", "Quiz/saveQuizResult?quiz_id=4&answers=0,1", token).contains("\"score\":\"100\""));
        ((JavascriptBridge) web.getJavascriptInterface("app")).complete();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exam.isFinishing());
        // Signing in again goes on to the main screen: the server keeps the baseline done.
        TestSession.signIn("omar", "omar123");
        assertEquals("air.ltm.Ireadarabic.activities.MainActivity", TestSession.lastStarted().getComponent().getClassName());
    }
}
