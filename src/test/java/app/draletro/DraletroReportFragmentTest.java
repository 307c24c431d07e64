package app.draletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import app.books.ui.BookTabsFragmentTest;
import app.books.ui2.BookListFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        DraletroReportFragment programme = new DraletroReportFragment();
        programme.setArguments(new Bundle());
        main.replaceFragment(programme, "mainDraletroFragment", false);
        TestSession.run(3);
        TabLayout tabs = programme.requireView().findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        TestSession.run(3);

        View outcomes = programme.getChildFragmentManager().findFragmentByTag("f1").requireView();
        View week = ((RecyclerView) outcomes.findViewById(R.id.second_list)).getChildAt(0);
        assertEquals("يقرأ الكلمات بطلاقة", text(week, R.id.first_label));
        TextView passed = week.findViewById(R.id.fourth_label);
        assertEquals("33%", passed.getText().toString());
        assertTrue(passed.getHeight() > 0);
        View quiz = ((RecyclerView) outcomes.findViewById(R.id.third_list)).getChildAt(0);
        assertEquals("يجيب عن أسئلة النص", text(quiz, R.id.index));
        assertEquals("50%", text(quiz, R.id.value));
        assertEquals("قيد التقدم", text(quiz, R.id.label_2));

        // Every category shows; the first week opens its two books.
        tabs.getTabAt(0).select();
        TestSession.run(1);
        RecyclerView categories = programme.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.list);
        assertEquals(3, categories.getChildCount());
        categories.getChildAt(0).performClick();
        TestSession.run(3);
        shadowOf(Looper.getMainLooper()).idle();
        BookListFragment books = (BookListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(List.of("2", "3"), BookTabsFragmentTest.ids(books));
        assertEquals("المستوى ب", BookTabsFragmentTest.row(books, 0).priceView.getText().toString());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
