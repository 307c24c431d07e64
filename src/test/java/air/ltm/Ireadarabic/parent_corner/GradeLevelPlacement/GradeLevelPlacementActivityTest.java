/*
 * Signs in against the test server, opens the grade-level placement screen with a plain intent and
 * checks its table against the server's data. The table is expected to hold two rows. The second
 * row's grade and level text views are read from the row's view holder and compared with the
 * strings from that data.
 */
package air.ltm.Ireadarabic.parent_corner.GradeLevelPlacement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.gamification.leaderboard.LeaderboardActivityTest;
import gradelevel.GradeLevelAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parent corner's grade-to-level table: each grade of the server's data with the level it matches. */
@RunWith(RobolectricTestRunner.class)
public class GradeLevelPlacementActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void showsEachGradesLevel() {
        TestSession.signIn("omar", "omar123");
        // The intent the parent corner's grade-level card starts (StudentDashboardFragment.onCardClick).
        GradeLevelPlacementActivity screen = Robolectric.buildActivity(GradeLevelPlacementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GradeLevelPlacementActivity.class)).setup().get();
        // The screen's load is given time to finish here, before the adapter count is read.
        TestSession.run(2);
        RecyclerView table = screen.findViewById(R.id.recyclerView);
        assertEquals(2, table.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition only returns a holder for a row that has been bound and
        // laid out, so the table is laid out first. Position 1 is the second of the two rows.
        LeaderboardActivityTest.layOut(table);
        GradeLevelAdapter.RowHolder row = (GradeLevelAdapter.RowHolder) table.findViewHolderForAdapterPosition(1);
        assertEquals("الصف الثالث", row.getGradeText().getText().toString());
        assertEquals("المستوى ب", row.getLevelText().getText().toString());
    }
}
