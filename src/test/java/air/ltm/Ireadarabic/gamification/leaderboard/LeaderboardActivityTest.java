/*
 * Tests two leaderboard screens against the stub server: the gamification screen, whose
 * LeaderboardFragment holds a podium and a ranked list, and the reports screen's class board. Each
 * test signs in, builds the activity and runs TestSession. It then checks the adapter's items, and
 * also the row texts once layOut has measured and placed the views. layOut is public and static;
 * the direct-messages test reuses it.
 */
package air.ltm.Ireadarabic.gamification.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.entities.models.leaderboard.Leaderboard;
import app.adapters.LeaderboardFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The leaderboard ranks the server's students by their kept points. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void ranksStudentsByKeptPoints() throws Exception {
        // Cast to BaseActivity to reach the student token, which authorises the server call below.
        BaseActivity signIn = (BaseActivity) TestSession.signIn("omar", "omar123");
        // Finishing a book earns omar 10 points (80 -> 90), kept by the server.
        server.call("POST", "Book/saveBookProgress?book_id=2&task=read&page=3&seconds=40&finished=1", signIn.getStudentToken());
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        TestSession.run(3);
        // Takes the first attached LeaderboardFragment; orElseThrow fails the test if there is
        // none.
        LeaderboardFragment weekly = (LeaderboardFragment) board.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LeaderboardFragment).findFirst().orElseThrow();
        RecyclerView list = weekly.binding.listRecyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        // The data's three students are all ranked.
        assertEquals(3, list.getAdapter().getItemCount());
        Leaderboard first = (Leaderboard) weekly.getListAdapter().getItems().get(0);
        Leaderboard second = (Leaderboard) weekly.getListAdapter().getItems().get(1);
        // Rank comes from getOrder, while points are compared as server strings such as "120".
        assertEquals(1, first.getOrder());
        assertEquals("سارة", first.getStudent_first_name());
        assertEquals("120", first.getStars());
        assertEquals(2, second.getOrder());
        assertEquals("عمر", second.getStudent_first_name());
        assertEquals("90", second.getStars());
        // Laid out, the podium and the list show each ranked student.
        layOut(weekly.requireView());
        // The podium holds the same three students as the list.
        assertEquals(3, weekly.binding.topRecyclerView.getChildCount());
        assertEquals(3, list.getChildCount());
        // texts ends each TextView with '|', so "2.|" followed by the name means the rank label
        // sits directly before the name view.
        assertTrue(texts(list.getChildAt(1)), texts(list.getChildAt(1)).contains("2.|عمر"));
    }

    @Test
    public void classBoardOfTheReportsListsTheClassByPoints() {
        // Only this sign-in matters here; no points are added, so the reports board shows the
        // stored points.
        TestSession.signIn("omar", "omar123");
        // The reports' leaderboard card opens this screen: omar's class 10 holds sara (120) and omar (80).
        air.ltm.Ireadarabic.reports.leaderboard.LeaderboardActivity board =
                Robolectric.buildActivity(air.ltm.Ireadarabic.reports.leaderboard.LeaderboardActivity.class).setup().get();
        TestSession.run(3);
        RecyclerView list = board.binding.recyclerView;
        // Only the two students of the signed-in class are listed, not all three.
        assertEquals(2, list.getAdapter().getItemCount());
        layOut(list);
        String first = texts(list.getChildAt(0));
        String second = texts(list.getChildAt(1));
        // The "1|" and "2|" checks match the rank text view, since texts appends '|' to each
        // TextView.
        assertTrue(first, first.contains("1|") && first.contains("سارة"));
        assertTrue(second, second.contains("2|") && second.contains("عمر"));
    }

    /** Lays the list out on a phone-sized area, so that its rows are bound. */
    public static void layOut(View list) {
        // Both measure and layout are needed; without them the RecyclerView creates no child rows
        // and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Unlike the direct-messages helper, this includes hidden views.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
