/*
 * Drives a Robolectric-built main screen through the settings to switch the app's language, and
 * checks five results of each switch: the saved preference, the restart intent, the new activity's
 * locale, the window's layout direction and the title of the home tab in the bottom navigation.
 * openMain signs in and builds the first main screen. switchTo takes a screen, performs one switch
 * and returns the reopened screen, so each switch must start from the activity the previous one
 * returned. homeTab reads the learning tab's title, which shows which language's strings were
 * loaded.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The language setting: choosing a language and going on reopens the main screen in that language's texts and direction. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageFragmentTest {
    /**
     * JUnit applies this rule around every test, so each test's sign-in and settings requests go
     * to the server it sets up.
     */
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    private static BaseActivity openMain() {
        TestSession.signIn("omar", "omar123");
        BaseActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup().get();
        TestSession.run(2);
        // The returned list is dropped. The call is here to take the intents started by the
        // sign-in out of the way, so that started.get(0) in switchTo is the restart that the
        // language change asks for.
        TestSession.started();
        return main;
    }

    /** Opens the language setting from the settings menu, taps a language and goes on; returns the main screen reopened. */
    private static BaseActivity switchTo(BaseActivity main, int language, String code) {
        main.replaceFragment(SettingsFragment.newInstance("Settings"), "mainSettingsFragment", false);
        // Lets the settings fragment's transaction run before its languageLayout row is looked up
        // through the activity.
        TestSession.run(0.5);
        main.findViewById(R.id.languageLayout).performClick();
        TestSession.run(0.5);
        // The language screen is found by the tag the settings row opens it under. requireView
        // throws if that screen is not shown yet.
        View screen = main.getSupportFragmentManager().findFragmentByTag("ChangeLanguageFragment").requireView();
        // The language argument is a view id on that screen. The tests pass subtitle_text for
        // English and title_text for Arabic.
        screen.findViewById(language).performClick();
        screen.findViewById(R.id.action_button).performClick();
        TestSession.run(1);
        // The choice is saved before the restart, so the reopened activity can pick it up from the
        // preferences.
        assertEquals(code, AppPreferences.getInstance(main).getString("language"));
        List<Intent> started = TestSession.started();
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        // The new screen is built from the captured intent, as the system would start it.
        BaseActivity again = Robolectric.buildActivity(MainActivity.class, started.get(0)).setup().get();
        TestSession.run(1);
        // The reopened screen's resources must carry the chosen locale, not only the preference.
        assertEquals(code, again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        return again;
    }

    private static String homeTab(BaseActivity main) {
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        return tabs.getMenu().findItem(R.id.navigation_learning).getTitle().toString();
    }

    @Test
    public void switchingToEnglishAndBackReopensTheMainScreenInEachLanguageAndDirection() {
        BaseActivity main = openMain();
        // With no saved language, the first screen comes up in Arabic and right to left.
        assertEquals("ar", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
        assertEquals("الرئيسية", homeTab(main));
        // After switching to English, the direction is checked as well as the text, because a
        // locale can change without the layout flipping.
        BaseActivity english = switchTo(main, R.id.subtitle_text, "en");
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
        assertEquals("Home", homeTab(english));
        // And back, as often as the student likes.
        BaseActivity arabic = switchTo(english, R.id.title_text, "ar");
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        assertEquals("الرئيسية", homeTab(arabic));
        assertEquals("Home", homeTab(switchTo(arabic, R.id.subtitle_text, "en")));
    }

    @Test
    public void switchingToArabicReopensTheMainScreenInArabicRightToLeft() {
        // The preference is written before openMain builds the activity, so the first screen
        // already starts in English.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("language", "en");
        BaseActivity main = openMain();
        assertEquals("Home", homeTab(main));
        BaseActivity arabic = switchTo(main, R.id.title_text, "ar");
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        assertEquals("الرئيسية", homeTab(arabic));
    }
}
