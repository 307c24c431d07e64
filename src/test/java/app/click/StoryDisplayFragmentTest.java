package app.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.landingpage.LandingPageFragment;
import air.ltm.Ireadarabic.stories.MiStoryView;
import air.ltm.Ireadarabic.stories.entity.MiUserStoryModel;
import air.ltm.Ireadarabic.stories.ui.activity.MiStoryDisplayActivity;
import app.adapters2.ReactionPickerAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Stories: from the home screen's strip the stories open full screen, page on, and what is seen and reacted is kept. */
@RunWith(RobolectricTestRunner.class)
public class StoryDisplayFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();
    private ActivityController<MainActivity> main;

    @After
    public void stopServer() {
        if (main != null) main.pause().stop().destroy();
    }

    /** The home screen's story strip, after omar signs in (the splash first stores the common settings). */
    private RecyclerView strip() {
        TestSession.signIn("omar", "omar123");
        main = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup();
        TestSession.run(3);
        return ((LandingPageFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.container)).getBinding().listThree;
    }

    private static StoryDisplayFragment page(MiStoryDisplayActivity story) {
        return (StoryDisplayFragment) story.getSupportFragmentManager().findFragmentByTag("f" + story.currentIndex());
    }

    /** A tap on the story, right of its left third (forward). */
    private static void tap(StoryDisplayFragment page) {
        View surface = page.getMBinding().iconTwo;
        float x = surface.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10f, 0));
        TestSession.run(1);
    }

    /** Story 2 (sara's) as the server now gives it to omar. */
    private JsonObject saraStory() throws Exception {
        JsonObject answer = JsonParser.parseString(server.call("GET", "Story/getStoryDetails?all_class=1", main.get().getStudentToken())).getAsJsonObject();
        for (JsonElement student : answer.getAsJsonObject("data").getAsJsonArray("stories")) {
            for (JsonElement s : student.getAsJsonObject().getAsJsonArray("stories")) {
                if (s.getAsJsonObject().get("student_story_id").getAsString().equals("2")) return s.getAsJsonObject();
            }
        }
        throw new AssertionError("no story 2");
    }

    @Test
    public void storiesOpenFromTheStripPageOnAndTheViewAndReactionAreKept() throws Exception {
        RecyclerView strip = strip();
        assertEquals(2, strip.getChildCount());
        MiStoryView classmate = strip.getChildAt(1).findViewById(R.id.story_view);
        assertFalse(classmate.getStoryList().get(0).isStorySeen());
        assertEquals("", saraStory().get("viewed").getAsString());

        // A tap on sara's ring (after omar's own) opens the stories at hers; playing it makes it seen.
        classmate.performClick();
        MiStoryDisplayActivity story = Robolectric.buildActivity(MiStoryDisplayActivity.class, TestSession.started().get(0)).setup().get();
        TestSession.run(1);
        assertEquals(1, story.currentIndex());
        StoryDisplayFragment sara = page(story);
        assertTrue(sara.getMBinding().labelThree.getText().toString(), sara.getMBinding().labelThree.getText().toString().startsWith("سارة"));
        assertTrue(sara.getStories().get(0).isStorySeen());
        assertEquals("1", saraStory().get("viewed").getAsString());

        // Picking the second reaction sends it; the story then shows that one alone.
        ReactionPickerAdapter reactions = sara.getReactionAdapter();
        assertEquals(2, reactions.getItemCount());
        // What a tap on the reaction's row tells the page.
        sara.onItemSelected(reactions.getReactions().get(1));
        TestSession.run(1);
        assertEquals(1, reactions.getItemCount());
        assertEquals("2", saraStory().getAsJsonArray("reaction_detail").get(0).getAsJsonObject().get("reaction_id").getAsString());

        // A tap forward on the last student's last story closes the stories, handing back the list with it seen.
        tap(sara);
        assertTrue(story.isFinishing());
        ArrayList<MiUserStoryModel> seen = shadowOf(story).getResultIntent().getParcelableArrayListExtra("MiListOfStory");
        assertTrue(seen.get(1).getStories().get(0).isStorySeen());
    }
}
