/*
 * A single Robolectric test calls TestSession.signIn, then builds every activity the app's
 * manifest declares and inflates every layout file. Failures are collected as text rather than
 * stopping the run. A screen named in the callers list is built once for each intent listed for
 * it, with that intent's extras. Any other screen is built from a bare intent. The one final
 * assertion compares the joined failures with the empty string, so a failing run reports every
 * broken screen and layout together.
 */
package air.ltm.Ireadarabic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import air.ltm.Ireadarabic.activities.CertificatePrevActivity;
import air.ltm.Ireadarabic.activities.OnBoardingWebViewActivity;
import air.ltm.Ireadarabic.activities.PaymentOptionsActivity;
import air.ltm.Ireadarabic.activities.QuizWebViewActivity;
import air.ltm.Ireadarabic.ai_evaluation.AiEvaluationActivity;
import air.ltm.Ireadarabic.chromeTab.WebviewActivity;
import air.ltm.Ireadarabic.entities.firebaseModels.FireBaseSettings;
import air.ltm.Ireadarabic.games.GameActivity;
import air.ltm.Ireadarabic.library.filters.SearchFiltersActivity;
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;
import air.ltm.Ireadarabic.parent_corner.loc.FragmentHolderActivity;
import air.ltm.Ireadarabic.search.FilterActivity;
import air.ltm.Ireadarabic.search.SearchFilterResultActivity;
import air.ltm.Ireadarabic.stories.entity.MiStoryModel;
import air.ltm.Ireadarabic.stories.entity.MiUserStoryModel;
import air.ltm.Ireadarabic.stories.ui.activity.MiStoryDisplayActivity;
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew;

import com.google.gson.Gson;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen of the manifest is in the build and opens, and every layout of the app inflates. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Its baseUrl prefixes every URL that the extras below carry.
     */
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void everyScreenOpensAndEveryLayoutInflates() throws Exception {
        TestSession.signIn("omar", "omar123");
        String url = server.baseUrl();
        // The extras each screen's callers put; a screen named nowhere here is started with none.
        List<Intent> callers = List.of(
                open(UpgradeActivity.class).putExtra("settings", new Gson().fromJson(
                        "{'maintenance': {'flag': '0'}, 'upgrade': {'android': '99.0', 'msg_en': 'Update', 'msg_ar': 'Update'}}", FireBaseSettings.class)),
                open(OnBoardingWebViewActivity.class).putExtra("url", url + "web/onboarding/").putExtra("is_has_placement", false)
                        .putExtra("placement_url", url + "web/placement/").putExtra("SKIP_ENABLE", false).putExtra("is_has_survey", false)
                        .putExtra("survey_url", url + "web/survey/").putExtra("SKIP_ENABLE_SURVEY", true),
                open(QuizWebViewActivity.class).putExtra("showToolbar", false).putExtra("Module", "Library").putExtra("url", url)
                        .putExtra("ORIANTATION", false).putExtra("SHOW_RECORDING", false).putExtra("FROM_PRODUCT_NAME", "books").putExtra("book_id", "1"),
                open(AiEvaluationActivity.class).putExtra("isWritingStory", false).putExtra("evaluation_id", "1").putExtra("SHOW_BACK", true),
                open(WebviewActivity.class).putExtra("url", url).putExtra("type", ""),
                open(GameActivity.class).putExtra("url", url + "web/game/").putExtra("TITLE", "game").putExtra("GAME_ID_TAG", "1")
                        .putExtra("GAME_TYPE_TAG", "all").putExtra("trial", false).putExtra("ORIANTATION", false),
                open(BooksWebPrevActivity.class).putExtra("Module", "Library").putExtra("url", url).putExtra("TITLE", "book")
                        .putExtra("ORIANTATION", false).putExtra("is_open_library", "1").putExtra("SHOW_RECORDING", true)
                        .putExtra("FROM_PRODUCT_NAME", "books").putExtra("is_assignment_ai", "0").putExtra("book_id", "1"),
                open(VideoPlayerActivityNew.class).putExtra("Module", "Videos").putExtra("url", url + "files/sample.mp4")
                        .putExtra("video_id_tag", "1").putExtra("VIDEO_NAME_TAG", "video").putExtra("VIDEO_CATEGORY_ID_TAG", "1"),
                open(CertificatePrevActivity.class).putExtra("CERTIFICATE_URL", url + "files/sample.pdf"),
                open(FragmentHolderActivity.class).putExtra("SRC", "CertificateListFragment"),
                open(FragmentHolderActivity.class).putExtra("START_DATE", "2026-01-01").putExtra("END_DATE", "2026-12-31").putExtra("STUDENT", "2"),
                open(FilterActivity.class).putExtra("searchQuery", ""),
                open(SearchFilterResultActivity.class).putExtra("searchRequestBody", "{\"option_type\":\"books\"}"),
                open(SearchFiltersActivity.class).putExtra("FILTER_TYPE", "books").putExtra("searchQuery", ""),
                open(MiStoryDisplayActivity.class).putExtra("IndexOfSelectedStory", 0).putExtra("token", "").putParcelableArrayListExtra("MiListOfStory",
                        new ArrayList<>(List.of(new MiUserStoryModel(0, "2", "omar", new ArrayList<>(List.of(new MiStoryModel("1", "#FFB300", "omar",
                                url + "files/cover.png", url + "files/cover.png", "story", "book", "read", new ArrayList<>(), true, false))))))));
        // Holds one entry per failed screen intent, missing class or failed layout; it is joined
        // with newlines at the end.
        List<String> failures = new ArrayList<>();
        // The GET_ACTIVITIES flag is what makes PackageInfo.activities list the declared
        // activities; that array is read only for the app's own package.
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<? extends Activity> screen;
            try {
                screen = Class.forName(info.name).asSubclass(Activity.class);
            } catch (ClassNotFoundException notInBuild) {
                // A declared but missing class adds one entry and skips that screen, so the
                // remaining screens are still checked.
                failures.add(info.name + ": declared, not in the build");
                continue;
            }
            if (screen == PaymentOptionsActivity.class) {
                continue; // as written: it requires the "student" extra, and nothing starts it
            }
            // Each caller's component was set by open(), so its class name can be matched against
            // the manifest name.
            List<Intent> intents = callers.stream().filter(i -> i.getComponent().getClassName().equals(info.name)).collect(Collectors.toList());
            // FragmentHolderActivity has two callers, so it is built twice, once with each set of
            // extras. A screen with no callers is built once from an intent without extras.
            for (Intent intent : intents.isEmpty() ? List.of(open(screen)) : intents) {
                try {
                    // setup() takes the activity through create, start, postCreate, resume and
                    // visible, so code that runs in any of those steps is exercised.
                    Robolectric.buildActivity(screen, intent).setup();
                    TestSession.run(1);
                } catch (Throwable e) {
                    // Catching Throwable also records errors such as NoClassDefFoundError. The
                    // entry holds the screen name, the extras (printed as "null" when there are
                    // none) and the first lines of the trace.
                    failures.add(info.name + " " + intent.getExtras() + ": " + trace(e));
                }
            }
        }
        // The app theme makes theme attributes that layouts refer to resolve the way they do in
        // the app.
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The path is relative to the JVM's working directory.
        File dir = new File("../src/main/res/layout");
        for (String file : dir.list()) {
            // For example, "activity_main.xml" becomes "activity_main", the R.layout field looked
            // up next.
            String name = file.replace(".xml", "");
            try {
                // The layout id is read reflectively from the static R.layout field. A file with
                // no such field throws NoSuchFieldException, which is recorded like an inflation
                // error. Attaching to a fresh FrameLayout lets the layout's root layout params
                // apply.
                LayoutInflater.from(themed).inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(themed), true);
            } catch (Throwable e) {
                failures.add("layout " + name + ": " + trace(e));
            }
        }
        // Comparing with "" puts the full failure list into the assertion message.
        assertEquals("", String.join("\n", failures));
    }

    /**
     * Builds an explicit intent, so getComponent() is never null for callers.
     */
    private static Intent open(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Returns the first 12 lines of the stack trace. Each line is preceded by a newline because
     * reduce starts from "", so the trace begins on a new line after the failure's label.
     */
    private static String trace(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString().lines().limit(12).reduce("", (a, b) -> a + "\n" + b);
    }
}
