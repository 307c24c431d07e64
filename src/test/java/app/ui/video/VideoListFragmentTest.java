/*
 * Opens the videos portal from the menu, taps the second root category and then the first of its
 * videos. The player intent must carry the URL of the file the server serves. The player activity
 * is then built from that intent, and the test checks that it loaded that URL, left the idle state
 * and knows a duration. It also checks that the player hides its title and sets the full-screen
 * and hide-navigation flags. shownList checks the container again after each tap, because each tap
 * replaces the shown list.
 */
package app.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew;
import app.games.GamesTabsFragmentTest;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Videos: the menu's video categories and lists come from the server; a video plays the file the server serves. */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @After
    public void stopServer() {
        GamesTabsFragmentTest.closeMain();
    }

    private static RecyclerView shownList(MainActivity activity) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // On failure, the message names whichever fragment the container holds.
        assertTrue(String.valueOf(shown), shown instanceof VideoListFragment);
        return ((VideoListFragment) shown).binding.recyclerView;
    }

    @Test
    public void videoOfACategoryPlaysTheServedFileWithItsControlsHidden() {
        MainActivity activity = GamesTabsFragmentTest.openFromMenu("videos_portal");
        // The root categories: picture stories and science.
        RecyclerView categories = shownList(activity);
        assertEquals(2, categories.getAdapter().getItemCount());
        // getChildAt takes laid-out child views, so index 1 is the second visible row, here the
        // science category.
        categories.getChildAt(1).performClick();
        TestSession.run(3);

        // Science holds two videos.
        RecyclerView videos = shownList(activity);
        assertEquals(2, videos.getAdapter().getItemCount());
        videos.getChildAt(0).performClick();
        // Tapping a video starts the player at once, so the first intent recorded is the player's.
        Intent play = TestSession.started().get(0);
        assertEquals(VideoPlayerActivityNew.class.getName(), play.getComponent().getClassName());
        // The URL is built from the test server's base, so the assertion holds whatever port the
        // server uses.
        assertEquals(server.baseUrl() + "files/sample.mp4", play.getStringExtra("url"));

        VideoPlayerActivityNew player = Robolectric.buildActivity(VideoPlayerActivityNew.class, play).setup().get();
        // Gives the player time to prepare the file before its state is read.
        TestSession.run(3);
        assertEquals(server.baseUrl() + "files/sample.mp4",
                player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayer().getPlaybackState() != Player.STATE_IDLE);
        // A positive duration shows that the file was actually read, not only queued.
        assertTrue(player.getPlayer().getDuration() > 0);
        assertEquals(View.GONE, player.binding.titleText.getVisibility());
        int flags = player.binding.playerLayout.playerView.getSystemUiVisibility();
        // Only the two flags are masked out, so other bits the player sets do not matter.
        // FULLSCREEN is 0x4 and HIDE_NAVIGATION is 0x2, so the mask is 0x6, and a value of 0x706
        // gives 0x6 and passes.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }
}
