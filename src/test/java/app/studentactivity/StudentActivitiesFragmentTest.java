/*
 * Saves two read page turns of one book on the server with the student's token, opens the
 * activities screen and checks its tabs. The read tab must list that book once and the listen tab
 * must be empty. Pulling the empty tab to refresh must still stop its spinner once the list comes
 * back.
 */
package app.studentactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.entities.models.reports.ActivityItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The student's activities: what the student read, kept by the server, listed by type. */
@RunWith(RobolectricTestRunner.class)
public class StudentActivitiesFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void readTabListsTheBookReadOnceAndListenTabIsEmpty() throws Exception {
        TestSession.signIn("omar", "omar123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup().get();
        TestSession.run(2);
        // The reader page keeps two page turns of book 2, the second finishing it.
        for (String page : new String[] {"2&finished=0", "3&finished=1"}) {
            // Each page string carries the rest of the query, so "2&finished=0" becomes
            // page=2&finished=0. Only the second turn marks the book finished.
            server.call("POST", "Book/saveBookProgress?book_id=2&task=read&seconds=40&page=" + page, main.getStudentToken());
        }

        StudentActivitiesFragment activities = new StudentActivitiesFragment();
        Bundle args = new Bundle();
        args.putString("title", "activities");
        activities.setArguments(args);
        main.replaceFragment(activities, "mainStudentActivitesFragment", false);
        // Gives the screen time to load its child tabs and their lists from the server.
        TestSession.run(3);
        StudentActivitiesFragment2 read = null;
        StudentActivitiesFragment2 listen = null;
        // Tabs are matched by their "type" argument, not by position. If a type is missing, read
        // or listen stays null and the assertions below fail with a NullPointerException.
        for (Object f : activities.getChildFragmentManager().getFragments()) {
            if (!(f instanceof StudentActivitiesFragment2)) continue;
            String type = ((StudentActivitiesFragment2) f).requireArguments().getString("type");
            if ("READ".equals(type)) read = (StudentActivitiesFragment2) f;
            if ("LISTEN".equals(type)) listen = (StudentActivitiesFragment2) f;
        }
        // Two page turns of the same book make one item, not two.
        assertEquals(1, read.getAdapter().getItemCount());
        ActivityItem item = (ActivityItem) read.getAdapter().getItems().get(0);
        assertEquals("2", item.getBook_id());
        assertTrue(item.getBook_title().length() > 0);
        assertEquals(0, listen.getAdapter().getItemCount());
        // Pulling the empty tab to refresh: the spinner stops when the list comes back empty again.
        listen.getBinding().refreshLayout.setRefreshing(true);
        listen.onRefresh();
        TestSession.run(2);
        assertFalse(listen.getBinding().refreshLayout.isRefreshing());
    }
}
