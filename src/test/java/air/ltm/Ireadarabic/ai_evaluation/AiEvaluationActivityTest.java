/*
 * Signs in, opens AiEvaluationActivity with the extras a reading's entry puts, waits for the
 * server's answer and checks the score, the visible text block and the reading label.
 */
package air.ltm.Ireadarabic.ai_evaluation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A reading's AI evaluation, opened from the student's activities: the server's result shows. */
@RunWith(RobolectricTestRunner.class)
public class AiEvaluationActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void readingEvaluationShowsTheServersScore() {
        TestSession.signIn("sara", "sara123");
        // The extras the activities list puts for a reading (StudentActivitiesFragment2.openEvaluationResult).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiEvaluationActivity.class)
                .putExtra("isWritingStory", false).putExtra("evaluation_id", "1").putExtra("SHOW_BACK", true);
        AiEvaluationActivity screen = Robolectric.buildActivity(AiEvaluationActivity.class, intent).setup().get();
        // Gives the request for evaluation "1" time to come back before any view is read.
        TestSession.run(3);
        View content = screen.findViewById(R.id.time_text);
        assertEquals("85%", ((TextView) content).getText().toString());
        // bio_text is looked up from the window's root view, not from the screen.
        assertEquals(View.VISIBLE, content.getRootView().findViewById(R.id.bio_text).getVisibility());
        // With isWritingStory set to false, the screen labels the result as a reading.
        assertEquals(screen.getString(R.string.reading_s), ((TextView) screen.findViewById(R.id.link_text)).getText().toString());
    }
}
