package air.ltm.Ireadarabic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.auth.AuthActivity;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.gamification.leaderboard.LeaderboardActivity;
import air.ltm.Ireadarabic.gamification.streak.StreakActivity;
import air.ltm.Ireadarabic.landingpage.LandingPageFragment;
import air.ltm.Ireadarabic.notifications.NotificationsActivityTest;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.server.StubServer;
import app.books.ui.BookTabsFragmentTest;
import app.books.ui2.BookListFragment;
import app.books.ui2.LevelFragment;
import app.draletro.DraletroReportFragment;
import app.games.GamesTabsFragment;
import app.landing.MainMenuFragment;
import app.popup.PopupManager;
import app.profile.StudentProfileFragment;
import classera.ClasseraPresenter;
import ltm.teacher.dash.content.base.PrizeHolderActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main screen: the landing page filled from the server, its tabs, menu and cards, bulletins, back key. */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the landing page's lists share the height by weight, and each card checked must be laid out.
@Config(qualifiers = "w360dp-h2000dp")
public class MainActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void landingPageIsFilledFromTheServerAndEachBulletinShowsOnce() throws Exception {
        // omar has started reading book 3 and not finished it.
        JsonObject data = JsonParser.parseString(StubServer.sampleData()).getAsJsonObject();
        data.getAsJsonArray("students").get(1).getAsJsonObject().getAsJsonObject("kept")
                .add("progress", JsonParser.parseString("{\"3\": {\"read\": \"0\", \"page\": \"2\"}}"));
        server.startWith(data.toString());
        BaseActivity.count = -1;
        BaseActivity.notificationCount = -1;
        MainActivity main = openSignedIn();
        LandingPageFragment landing = (LandingPageFragment) shown(main);
        // The progress card names the student's level; the menu cards are the student's landing page items.
        assertTrue(cardTitle(landing.getBinding().listOne, 0, R.id.title_text).contains("المستوى ب"));
        assertEquals("واجباتي", cardTitle(landing.getBinding().listTwo, 0, R.id.filter_title_text));
        assertEquals("المكتبة", cardTitle(landing.getBinding().listTwo, 1, R.id.filter_title_text));
        // His unfinished book shows, as a book list shows it.
        BookListFragment unfinished = (BookListFragment) landing.getChildFragmentManager().findFragmentById(R.id.unfinished_books);
        assertEquals("حديقة جدتي", BookTabsFragmentTest.row(unfinished, 0).titleView.getText().toString());
        // omar has no unread direct messages and one unread notification.
        assertEquals(0, BaseActivity.count);
        assertEquals(1, BaseActivity.notificationCount);
        // The first unread bulletin shows and is marked read: the next start shows the next one, then none.
        assertEquals("أسبوع القراءة", bulletinTitle(main));
        assertEquals("ألعاب جديدة", bulletinTitle(open(null)));
        MainActivity last = open(null);
        assertNull(bulletinTitle(last));
        // On the landing page with nothing to go back to, back leaves the main screen.
        last.onBackPressed();
        assertTrue(last.isFinishing());
    }

    @Test
    public void aStoryNoticeIsOfferedAndTheNoticesReadAreClearedOnTheServer() throws Exception {
        // The server's realtime database holds a story to share, a prize and a streak notice for omar (student 2).
        JsonObject data = JsonParser.parseString(StubServer.sampleData()).getAsJsonObject();
        data.add("realtime_database", JsonParser.parseString("{'students_story': {'2': {'a': '2'}}, 'students_prizes': {'2': {'p':"
                + " {'reward_id': '1', 'reward_name': 'r', 'earned_stars': '5', 'prize_id': '1', 'prize_name_ar': 'p'}}},"
                + " 'students_streak': {'2': {'s': {'streak_completion': '3', 'earned_stars': '2'}}}}"));
        server.startWith(data.toString());
        MainActivity main = openSignedIn();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ShareStoryBottomSheetFragment2") != null);
        for (String node : List.of("students_story", "students_prizes", "students_streak")) {
            assertEquals("null", server.call("GET", "firebase/" + node + "/2.json", ""));
        }
        assertFalse(main.appPreferences.getBoolean("RESET_PRIZES_FIREBASE"));
    }

    @Test
    public void tabsMenuEntriesAndCardsOpenTheirScreensAndBackReturns() {
        MainActivity main = openSignedIn();
        // The toolbar shows omar's stars as a whole number, and its prize item opens the prizes.
        assertEquals("10", NotificationsActivityTest.badge(main, R.id.menu_stars));
        main.findViewById(R.id.menu_prize).performClick();
        assertEquals(PrizeHolderActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
        Map<Integer, Class<?>> tabs = new LinkedHashMap<>();
        tabs.put(R.id.navigation_classera, ClasseraPresenter.class);
        tabs.put(R.id.navigation_new_menu, MainMenuFragment.class);
        tabs.put(R.id.navigation_you, StudentProfileFragment.class);
        tabs.put(R.id.navigation_learning, LandingPageFragment.class);
        for (Map.Entry<Integer, Class<?>> tab : tabs.entrySet()) {
            main.findViewById(tab.getKey()).performClick();
            TestSession.run(0.5);
            assertEquals(tab.getValue(), shown(main).getClass());
        }
        // Each landing card opens the screen its key names; back returns to the landing page.
        String[] cards = {"app.assignment.TabsFragment", "app.clicklisteners.BookDetailsFragment",
                "app.tabs.BookTabsFragment", null, null, null, "app.pelronix.PelroNixFragment"};
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) continue;
            clickRow(((LandingPageFragment) shown(main)).getBinding().listTwo, i);
            assertEquals(cards[i], shown(main).getClass().getName());
            main.onBackPressed();
            TestSession.run(0.5);
            assertEquals(LandingPageFragment.class, shown(main).getClass());
        }
        // The leaderboard and streak cards open their own screens.
        TestSession.started();
        clickRow(((LandingPageFragment) shown(main)).getBinding().listTwo, 3);
        clickRow(((LandingPageFragment) shown(main)).getBinding().listTwo, 4);
        List<Intent> opened = TestSession.started();
        assertEquals(LeaderboardActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(StreakActivity.class.getName(), opened.get(1).getComponent().getClassName());

        // The progress card opens the student's level (LandingPageFragment.onCardClicked), whose games card shows its
        // title and opens the games.
        LevelFragment level = new LevelFragment();
        level.setArguments(new Bundle());
        main.replaceFragment(level, "mainMyLevelFragment", false);
        TestSession.run(1);
        RecyclerView levelCards = level.getBinding().list;
        BookTabsFragmentTest.layOut(levelCards);
        View games = levelCards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(main.getString(R.string.games), ((TextView) games.findViewById(R.id.title_text)).getText().toString());
        games.findViewById(R.id.cardView).performClick();
        TestSession.run(0.5);
        assertEquals(GamesTabsFragment.class, shown(main).getClass());

        // The menu tab lists the student's main menu less home (assignments, open_library, favorite, videos_portal,
        // games, reports, enrichment, activity, parent_corner, draletro_category, help, settings); an entry opens the
        // screen its key names, back returns to the menu.
        String[] screens = {"app.assignment.TabsFragment", "app.books.ui.BookTabsFragment", "app.tabs.BookTabsFragment",
                "app.ui.video.VideoListFragment", "app.games.GamesTabsFragment", "app.reports.ReportsFragment",
                "app.enrichment.EnrichmentFragment", "app.studentactivity.StudentActivitiesFragment",
                "R.StudentDashboardFragment", "app.draletro.DraletroReportFragment", "app.ui.HelpTabsFragment",
                "app.settings.SettingsFragment"};
        for (int i = 0; i < screens.length; i++) {
            main.findViewById(R.id.navigation_new_menu).performClick();
            TestSession.run(0.5);
            clickRow(find(shown(main).requireView(), RecyclerView.class), i);
            assertEquals(screens[i], shown(main).getClass().getName());
            if (shown(main) instanceof DraletroReportFragment) {
                // Its first tab lists the server's draletro categories, each row titled by its name.
                RecyclerView categories = shown(main).getChildFragmentManager().findFragmentByTag("f0").requireView()
                        .findViewById(R.id.list);
                assertEquals(3, categories.getAdapter().getItemCount());
                assertEquals("الأسبوع الأول", cardTitle(categories, 0, R.id.titleText));
            }
            main.onBackPressed();
            TestSession.run(0.5);
            assertEquals(MainMenuFragment.class, shown(main).getClass());
        }
    }

    @Test
    public void theServersPopupShowsOnceAndItsCloseIsKept() {
        PopupManager.INSTANCE.getShownPopupIds().clear();
        // The program's start keeps the server's common settings, which the landing page's stories read.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSession.run(2);
        MainActivity main = openSignedIn();
        DialogFragment popup = popup(main);
        assertTrue(popup.getDialog().isShowing());
        assertEquals("اقرأ الآن", ((TextView) popup.getDialog().findViewById(R.id.btnAction)).getText().toString());
        // Closed, it shows no more on the next check; the server keeps the close, so a new run leaves it out too.
        popup.getDialog().findViewById(R.id.btnClose).performClick();
        main.checkAndShowPopup();
        TestSession.run(2);
        assertNull(popup(main));
        PopupManager.INSTANCE.getShownPopupIds().clear();
        assertNull(popup(open(null)));
    }

    @Test
    public void theMenusRatingSheetComesBackAfterARotation() throws Exception {
        // omar's menu has a rating entry in place of assignments, its first row.
        JsonObject data = JsonParser.parseString(StubServer.sampleData()).getAsJsonObject();
        JsonArray menu = data.getAsJsonArray("students").get(1).getAsJsonObject().getAsJsonArray("main_menu");
        menu.get(1).getAsJsonObject().addProperty("main_menu_key", "rating");
        server.startWith(data.toString());
        TestSession.signIn("omar", "omar123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, TestSession.started().get(0)).setup();
        TestSession.run(3);
        controller.get().findViewById(R.id.navigation_new_menu).performClick();
        TestSession.run(0.5);
        clickRow(find(shown(controller.get()).requireView(), RecyclerView.class), 0);
        controller.recreate();
        TestSession.run(1);
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("ShareStoryBottomSheetFragment");
        assertEquals("Menu", ((TextView) ((ViewGroup) sheet.requireView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void aTabStoredInPreferencesOpensOnceAndIsCleared() {
        TestSession.signIn("omar", "omar123");
        Intent intent = TestSession.started().get(0);
        AppPreferences prefs = AppPreferences.newInstance(RuntimeEnvironment.getApplication());
        prefs.putString("selectedTab", String.valueOf(R.id.navigation_new_menu));
        MainActivity main = open(intent);
        assertEquals(MainMenuFragment.class, shown(main).getClass());
        assertEquals("", prefs.getString("selectedTab"));
        assertEquals(LandingPageFragment.class, shown(open(intent)).getClass());
    }

    @Test
    public void withoutASignedInStudentTheLandingPageSendsToSignIn() {
        open(null);
        assertEquals(AuthActivity.class.getName(), TestSession.started().get(0).getComponent().getClassName());
    }

    private static MainActivity openSignedIn() {
        TestSession.signIn("omar", "omar123");
        return open(TestSession.started().get(0));
    }

    private static MainActivity open(Intent intent) {
        MainActivity main = intent == null ? Robolectric.buildActivity(MainActivity.class).setup().get()
                : Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSession.run(3);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String cardTitle(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSession.run(0.2);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View card = row.findViewById(R.id.card_layout);
        (card != null && card.hasOnClickListeners() ? card : row).performClick();
        TestSession.run(0.5);
    }

    private static String bulletinTitle(MainActivity main) {
        DialogFragment bulletin = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("RamadanCompetitionPopupDialog");
        return bulletin == null ? null : ((TextView) bulletin.requireView().findViewById(R.id.text_e)).getText().toString();
    }

    private static DialogFragment popup(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PopupDialogFragment");
    }

    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
