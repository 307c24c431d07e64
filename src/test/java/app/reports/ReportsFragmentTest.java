package app.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import app.books.ui.BookTabsFragmentTest;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The report: the figures the server computes from what the student did, for the chosen dates. */
@RunWith(RobolectricTestRunner.class)
public class ReportsFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void reportCountsTheBookReadTodayAndNothingInAnEarlierRange() throws Exception {
        TestSession.signIn("omar", "omar123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup().get();
        TestSession.run(2);
        // The reader page keeps each page turn; this is its last one, finishing book 2.
        server.call("POST", "Book/saveBookProgress?book_id=2&task=read&page=3&seconds=40&finished=1", main.getStudentToken());

        ReportsFragment reports = new ReportsFragment();
        Bundle args = new Bundle();
        args.putString("title", "reports");
        reports.setArguments(args);
        main.replaceFragment(reports, "mainReportsFragment", false);
        TestSession.run(3);
        // Its first card, the student's books, shows its title.
        RecyclerView cards = reports.requireView().findViewById(R.id.list);
        BookTabsFragmentTest.layOut(cards);
        assertTrue(((TextView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_text)).getText().toString()
                .startsWith(main.getString(R.string.books_profile)));
        StudentStatisticsFragment stats = (StudentStatisticsFragment) reports.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StudentStatisticsFragment).findFirst().orElseThrow();
        PieChart chart = stats.requireView().findViewById(R.id.chart);
        // Slices in order read, listen, quiz, worksheets, recordings: one book read.
        assertEquals(5, chart.getData().getDataSet().getEntryCount());
        assertEquals(1f, chart.getData().getDataSet().getValues().get(0).getY(), 0f);
        assertEquals(1f, chart.getData().getYValueSum(), 0f);
        // The learning outcomes' tab: their books' shares, each under its name (book 2 is 2 of the outcomes' 10 books).
        StudentReportStatisticsFragment outcomes = BookTabsFragmentTest.page(reports, StudentReportStatisticsFragment.class);
        assertEquals("ناجح \n 20%", outcomes.getBinding().valueText.getText().toString());
        assertEquals("لم يحاول \n 80%", outcomes.getBinding().titleText.getText().toString());
        assertEquals("غير ناجح \n 0%", outcomes.getBinding().statusText.getText().toString());

        // A range a year back, chosen as the date pickers do, holds nothing: the chart shows one placeholder slice.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.YEAR, -1);
        reports.updateDateText(from.getTimeInMillis(), true);
        from.add(Calendar.DAY_OF_MONTH, 7);
        reports.updateDateText(from.getTimeInMillis(), false);
        reports.onPageScrolled(0, 0f, 0);
        TestSession.run(2);
        assertEquals(1, chart.getData().getDataSet().getEntryCount());
    }
}
