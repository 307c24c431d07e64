package app.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.entities.models.game.GamesData;
import air.ltm.Ireadarabic.entities.models.general.MenuItemApi;
import air.ltm.Ireadarabic.games.GameActivity;
import app.landing.MainMenuFragment;

import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Games: the menu's games tabs list the server's games; a game opens in its web view at the server's URL. */
@RunWith(RobolectricTestRunner.class)
public class GamesTabsFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @After
    public void stopServer() {
        closeMain();
    }

    private static ActivityController<MainActivity> main;

    /** Destroys the main screen, so its fragments leave the shared event bus before the next test. */
    public static void closeMain() {
        if (main != null) main.pause().stop().destroy();
        main = null;
    }

    /** Signs in, opens the main screen as the sign-in does and taps the menu entry with the key. */
    public static MainActivity openFromMenu(String key) {
        TestSession.signIn("omar", "omar123");
        main = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup();
        MainActivity activity = main.get();
        TestSession.run(2);
        activity.selectTab(R.id.navigation_new_menu);
        TestSession.run(1);
        MainMenuFragment menu = (MainMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        int position = 0;
        for (MenuItemApi item : menu.menuItemList) {
            if (item.getMain_menu_key().equals(key)) break;
            if (!"0".equals(item.getShow()) && !item.getMain_menu_key().equals("home")) position++;
        }
        // What a tap on the entry's row tells the menu.
        menu.onItemSelected(position, key);
        TestSession.run(3);
        return activity;
    }

    /** The games of the page shown in the list, by title. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.game_title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    private static GamesListFragment page(MainActivity activity, String type) {
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(tabs), tabs instanceof GamesTabsFragment);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (type.equals(((GamesListFragment) f).getGameType())) return (GamesListFragment) f;
        }
        throw new AssertionError("no " + type + " page");
    }

    @Test
    public void aPageOfGamesKeepsItsGamesThroughABundle() {
        String reply = "{\"flag\":true,\"data\":{\"game_list\":[{\"game_id\":\"7\",\"game_name\":\"حروف\"}],\"page_number\":\"2\"}}";
        Bundle bundle = new Bundle();
        bundle.putParcelable("games", new Gson().fromJson(reply, GamesData.class));
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GamesData read = parcel.readBundle(GamesData.class.getClassLoader()).getParcelable("games");
        assertEquals(new Gson().toJson(new Gson().fromJson(reply, GamesData.class)), new Gson().toJson(read));
    }

    @Test
    public void gameFromTheListOpensInItsWebViewAtTheServersUrl() throws Exception {
        MainActivity activity = openFromMenu("games");
        RecyclerView list = page(activity, "all").binding.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(titles(list).toString(), titles(list).contains("حروف"));

        // The free game's status button plays it.
        list.getChildAt(0).findViewById(R.id.game_status).performClick();
        Intent game = TestSession.started().get(0);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        GameActivity screen = Robolectric.buildActivity(GameActivity.class, game).setup().get();
        String url = shadowOf((WebView) screen.findViewById(R.id.webFullView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "web/game/1//"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Game 1"));
        }
    }

    @Test
    public void lockedTabListsOnlyLockedGamesAndAFinishedTrialAsksForStarsTheStudentLacks() throws Exception {
        MainActivity activity = openFromMenu("games");
        GamesListFragment locked = page(activity, "locked");
        RecyclerView list = locked.binding.recyclerView;
        List<String> shown = titles(list);
        assertTrue(shown.toString(), !shown.isEmpty() && !shown.contains("حروف"));

        // A locked game opens once as a trial; back from it, the trial is used up.
        list.getChildAt(0).findViewById(R.id.game_status).performClick();
        GameActivity trial = Robolectric.buildActivity(GameActivity.class, TestSession.started().get(0)).setup().get();
        // Its web view loads the game's page as the app asks (with the student's token); the server keeps the trial played.
        ShadowWebView web = shadowOf((WebView) trial.findViewById(R.id.webFullView));
        HttpURLConnection page = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        web.getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
        page.getInputStream().close();
        TestSession.run(2);
        // The first back offers the after-game feedback sheet; leaving that goes back to the list.
        trial.onBackPressed();
        TestSession.run(1);
        assertNotNull(trial.getSupportFragmentManager().findFragmentByTag("ShowFeedbackPerActivityPopupBottomSheetFragment"));
        trial.onBackPressed();
        TestSession.run(1);
        assertEquals(1L, locked.getGames().get(0).getGame_trial());
        locked.refreshPage(); // the server's list says so too
        TestSession.run(2);
        assertEquals(1L, locked.getGames().get(0).getGame_trial());

        // Now it asks for its price in stars, which omar lacks.
        list.getChildAt(0).findViewById(R.id.game_status).performClick();
        TestSession.run(1);
        assertTrue(TestSession.started().isEmpty());
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("GeneralMessageFragment");
        assertNotNull(sheet);
        assertEquals(activity.getString(R.string.does_not_have_enough_stars), sheet.requireArguments().getString("message"));
    }
}
