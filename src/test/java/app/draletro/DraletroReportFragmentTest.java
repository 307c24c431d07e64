/*
 * Drives the programme screen of the signed-in main activity against the test server. Reading
 * progress is posted straight to the server with the student's token, and then the programme
 * fragment is opened and its two tabs are read. The outcomes tab shows each week's and each quiz's
 * share of books read. The categories tab lists the weeks and the quiz, and tapping a category
 * either opens its books or starts the quiz page, whose finish call is replayed against the
 * server. A second student's view checks that the done marks belong to whoever earned them.
 */
package app.draletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.activities.WorksheetPrevActivity;
import app.bridge.WorksheetJsInterface;
import app.books.ui.BookTabsFragmentTest;
import app.books.ui2.BookListFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** The programme (the menu's draletro entry): the outcomes of its weeks and quizzes, and its categories opening. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DraletroReportFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void outcomesShowTheSharesOfBooksReadAndAWeekOpensItsBooks() throws Exception {
        MainActivity main = BookTabsFragmentTest.openMain();
        // omar finishes book 3 of the first week, which counts for outcome 1 (books 1, 3, 4) and the quiz's outcome 4 (books 2, 3).
        server.call("POST", "Book/saveBookProgress?book_id=3&task=read&page=4&seconds=40&finished=1", main.getStudentToken());
        DraletroReportFragment programme = openProgramme(main);
        View outcomes = outcomesTab(programme);
        View week = ((RecyclerView) outcomes.findViewById(R.id.second_list)).getChildAt(0);
        assertEquals("يقرأ الكلمات بطلاقة", text(week, R.id.first_label));
        TextView passed = week.findViewById(R.id.fourth_label);
        // One of this outcome's three books (1, 3, 4) is read, so 1/3 shows as 33%; the tall
        // screen set in Config lets the row be laid out, which the height check needs.
        assertEquals("33%", passed.getText().toString());
        assertTrue(passed.getHeight() > 0);
        View quiz = ((RecyclerView) outcomes.findViewById(R.id.third_list)).getChildAt(0);
        assertEquals("يجيب عن أسئلة النص", text(quiz, R.id.index));
        // For the quiz's outcome one of its two books (2, 3) is read, so 1/2 shows as 50% and the
        // outcome is still in progress.
        assertEquals("50%", text(quiz, R.id.value));
        assertEquals("قيد التقدم", text(quiz, R.id.label_2));

        // Every category shows; the first week opens its two books.
        RecyclerView categories = categoriesTab(programme);
        assertEquals(3, categories.getChildCount());
        categories.getChildAt(0).performClick();
        TestSession.run(3);
        // Idling the main looper runs the fragment change posted by the tap before the container
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        BookListFragment books = (BookListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The first week's books come back in order, 2 then 3, and the first row shows its level
        // text in priceView.
        assertEquals(List.of("2", "3"), BookTabsFragmentTest.ids(books));
        assertEquals("المستوى ب", BookTabsFragmentTest.row(books, 0).priceView.getText().toString());
    }

    @Test
    public void categoriesShowWhatTheStudentHasDone() throws Exception {
        TestSession.signIn("omar", "omar123");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup();
        TestSession.run(3);
        MainActivity main = screen.get();
        String token = main.getStudentToken();
        // omar reads the first week's two books, then opens the programme's quiz (its third category).
        for (String book : new String[]{"2", "3"})
            server.call("POST", "Book/saveBookProgress?book_id=" + book + "&task=read&page=4&seconds=40&finished=1", token);
        DraletroReportFragment programme = openProgramme(main);
        categoriesTab(programme).getChildAt(2).performClick();
        // The main screen is paused as the quiz activity covers it; resuming it below is what
        // brings the programme back.
        screen.pause();
        WorksheetPrevActivity quiz = Robolectric.buildActivity(WorksheetPrevActivity.class, TestSession.lastStarted()).setup().get();
        ShadowWebView web = shadowOf(quiz.getBinding().webView);
        // The web view's last URL is cut down to the path after the server's base URL, so it can
        // be fetched through server.call with the token.
        String page = server.call("GET", web.getLastLoadedUrl().substring(server.baseUrl().length()), token);
        assertTrue(page.contains("ما الذي يضيء الليل؟"));
        // Its Finish posts the answers chosen on the page (both right), then closes the page.
        Matcher finish = Pattern.compile("fetch\\('/(Quiz/saveQuizResult[^']*)'\\+answers\\(\\)").matcher(page);
        assertTrue(finish.find());
        assertTrue(server.call("POST", finish.group(1) + "0,1", token).contains("\"score\":\"100\""));
        ((WorksheetJsInterface) web.getJavascriptInterface("app")).complete();
        // Calling complete on the page's app bridge, as the page does after saving, must finish
        // the quiz activity.
        assertTrue(quiz.isFinishing());

        // Back on the programme, its first tab loads the categories again.
        screen.resume();
        TestSession.run(3);
        RecyclerView categories = categoriesTab(programme);
        // Categories 0 and 2 (the first week, whose two books are read, and the quiz) are marked
        // done; category 1 is not.
        assertEquals(List.of(true, false, true), List.of(done(categories, 0), done(categories, 1), done(categories, 2)));
        RecyclerView progress = outcomesTab(programme).findViewById(R.id.list);
        assertEquals("2/1", text(progress.getChildAt(0), R.id.item_text_b));
        progress.scrollToPosition(2); // the cards run across the screen: the quizzes' is the third
        TestSession.run(1);
        assertEquals("1/1", text(progress.findViewHolderForAdapterPosition(2).itemView, R.id.item_text_b));

        // Another student's categories read not done.
        TestSession.signIn("sara", "sara123");
        main = Robolectric.buildActivity(MainActivity.class, TestSession.started().get(0)).setup().get();
        TestSession.run(3);
        categories = categoriesTab(openProgramme(main));
        // Sara has done nothing, so all three categories read not done: the marks follow the
        // signed-in student.
        assertEquals(List.of(false, false, false), List.of(done(categories, 0), done(categories, 1), done(categories, 2)));
    }

    /**
     * Each opening builds a fresh fragment with empty arguments and runs the session for 3 so its
     * lists can load.
     */
    private static DraletroReportFragment openProgramme(MainActivity main) {
        DraletroReportFragment programme = new DraletroReportFragment();
        programme.setArguments(new Bundle());
        main.replaceFragment(programme, "mainDraletroFragment", false);
        TestSession.run(3);
        return programme;
    }

    /** The second tab: the progress card and the outcomes of the weeks and quizzes. */
    private static View outcomesTab(DraletroReportFragment programme) {
        ((TabLayout) programme.requireView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestSession.run(3);
        // The tab is selected and the session run before f1 is looked up in the programme's child
        // fragment manager, so the outcomes fragment has been created and filled.
        return programme.getChildFragmentManager().findFragmentByTag("f1").requireView();
    }

    private static RecyclerView categoriesTab(DraletroReportFragment programme) {
        ((TabLayout) programme.requireView().findViewById(R.id.tab_layout)).getTabAt(0).select();
        TestSession.run(1);
        return programme.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.list);
    }

    /**
     * A row counts as done when its icon's drawable was created from ic_done_white_24dp; any other
     * icon reads as not done.
     */
    private static boolean done(RecyclerView categories, int row) {
        ImageView icon = categories.getChildAt(row).findViewById(R.id.iconImage);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_done_white_24dp;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
