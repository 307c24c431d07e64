package air.ltm.Ireadarabic.gamification.streak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import app.dispatch.AllRewardsFragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The streak: the days signed in running, the streak prizes, and all prizes, from the server. */
@RunWith(RobolectricTestRunner.class)
public class StreakActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void showsTheDaysDoneAndThePrizes() {
        TestSession.signIn("omar", "omar123");
        // The main screen's landing page fetches the streak before its card opens this screen.
        Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup();
        TestSession.run(3);
        StreakActivity streak = Robolectric.buildActivity(StreakActivity.class).setup().get();
        TestSession.run(3);
        // omar's first sign-in starts his run at one day.
        assertEquals(View.VISIBLE, streak.binding.scrollView.getVisibility());
        assertEquals("1 " + streak.getString(R.string.day), streak.binding.titleText.getText().toString());
        // The three streak tiers of the server's data, with their prizes.
        assertEquals(3, streak.getFirstPrizesAdapter().getItems().size());

        streak.binding.divider.performClick();
        TestSession.run(3);
        RecyclerView all = null;
        for (Fragment f : streak.getSupportFragmentManager().findFragmentByTag("PrizeFragment").getChildFragmentManager().getFragments()) {
            if (f instanceof AllRewardsFragment) all = f.requireView().findViewById(R.id.list_view);
        }
        assertTrue(all.getAdapter().getItemCount() > 0);
    }
}
