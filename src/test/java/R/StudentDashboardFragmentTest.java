package R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.CertificatePrevActivity;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.activities.MainActivityTest;
import air.ltm.Ireadarabic.gamification.leaderboard.LeaderboardActivityTest;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.parent_corner.GradeLevelPlacement.GradeLevelPlacementActivity;

import air.ltm.Ireadarabic.entities.models.general.LandingCard;
import app.certificates.CertificateListFragment;
import app.landing.LandingCardAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parent corner: the student's level history, tendency and certificates, from the server. */
@RunWith(RobolectricTestRunner.class)
public class StudentDashboardFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void showsLevelHistoryTendencyAndCertificates() throws Exception {
        BaseActivity signIn = (BaseActivity) TestSession.signIn("sara", "sara123");
        // sara is sent to her level exam first; its page keeps a pass, which moves her up from level B.
        server.call("POST", "LevelExam/saveLevelExamResult?passed=1", signIn.getStudentToken());
        // She reads for 89,700 s more than the data's 300 s: 25 hours in all.
        server.call("POST", "Book/saveBookProgress?book_id=2&task=read&seconds=89700", signIn.getStudentToken());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("currentfragment", "LandingPageFragment")).setup().get();
        TestSession.run(2);

        StudentDashboardFragment corner = new StudentDashboardFragment();
        Bundle args = new Bundle();
        args.putString("title", "parent corner");
        corner.setArguments(args);
        main.replaceFragment(corner, "mainParentCornerFragment", false);
        TestSession.run(3);
        // Time spent, tendency (sara read a book) and certificates (she has two).
        TabLayout tabs = corner.requireView().findViewById(air.ltm.Ireadarabic.R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // The completed-levels card: one level passed since her original level B.
        RecyclerView cards = corner.requireView().findViewById(air.ltm.Ireadarabic.R.id.list);
        LandingCard levels = ((LandingCardAdapter) cards.getAdapter()).getCards().get(1);
        assertEquals("1", levels.getLevelCount());
        assertEquals("المستوى ب", levels.getOrignalLevel());
        // The reading-time card counts whole hours past a day.
        String reading = ((LandingCardAdapter) cards.getAdapter()).getCards().get(2).getButtonTitle();
        assertTrue(reading, reading.startsWith("25:00:00 "));
        // The grade-to-level card shows its title and opens the grade-to-level table.
        cards.scrollToPosition(3);
        LeaderboardActivityTest.layOut(cards);
        View rank = cards.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(((TextView) rank.findViewById(air.ltm.Ireadarabic.R.id.title_text)).getText().toString().startsWith(main.getString(air.ltm.Ireadarabic.R.string.student_grade_level_tv)));
        TestSession.started();
        rank.findViewById(air.ltm.Ireadarabic.R.id.cardView).performClick();
        assertEquals(GradeLevelPlacementActivity.class.getName(), TestSession.started().get(0).getComponent().getClassName());
        StudentTendencyFragment tendency = (StudentTendencyFragment) corner.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StudentTendencyFragment).findFirst().orElseThrow();
        assertEquals("read", tendency.getStudentTendency().getMost_skill());

        // Her two certificates are listed; tapping one opens it.
        CertificateListFragment certificates = (CertificateListFragment) corner.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CertificateListFragment).findFirst().orElseThrow();
        RecyclerView list = MainActivityTest.find(certificates.requireView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        TestSession.started();
        LeaderboardActivityTest.layOut(list);
        list.getChildAt(0).performClick();
        Intent open = TestSession.started().get(0);
        assertEquals(CertificatePrevActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/cover.png", open.getStringExtra("CERTIFICATE_URL"));
        assertFalse(Robolectric.buildActivity(CertificatePrevActivity.class, open).setup().get().isFinishing());
    }
}
