package app.savedbooks;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.gamification.leaderboard.LeaderboardActivityTest;
import air.ltm.Ireadarabic.entities.models.save_books.BookMark;
import app.books.ui.BookTabsFragmentTest;
import app.books.ui2.BookListFragment;
import app.story.GeneralMessageSheet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Saved books: a book the student favourites in the library is kept by the server and shows in the
 * favourites and saved-books tabs; removing it from saved books is kept by the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedBooksFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void aFavouritedBookIsSavedAndItsRemovalIsKept() {
        MainActivity main = BookTabsFragmentTest.openMain();
        BookListFragment levelBooks = BookTabsFragmentTest.levelBooks(main);
        // The heart on the second book (book 3) of omar's level.
        BookTabsFragmentTest.row(levelBooks, 1).playIcon.performClick();
        TestSession.run(3);

        // As the home screen's "favorite" card opens them: favourites, then saved books.
        SavedBooksFragment saved = openSaved(main);
        BookListFragment favourites = BookTabsFragmentTest.page(saved.getParentFragment(), BookListFragment.class);
        assertEquals("3", favourites.books.get(0).getBook_id());
        assertEquals(List.of("3"), ids(saved.getBookMarks()));

        // Tapping the row asks to confirm; the sheet's button removes it.
        RecyclerView rows = saved.getBinding().recyclerView;
        LeaderboardActivityTest.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSession.run(1);
        GeneralMessageSheet sheet = (GeneralMessageSheet) main.getSupportFragmentManager().findFragmentByTag("GeneralMessageFragment");
        sheet.getBinding().actionButton.performClick();
        TestSession.run(3);
        assertEquals(View.VISIBLE, saved.getBinding().footer.root.getVisibility());

        // Opened again, the server no longer holds it.
        saved = openSaved(main);
        assertEquals(View.VISIBLE, saved.getBinding().footer.root.getVisibility());
        assertEquals(main.getString(R.string.msg_no_saved_books), saved.getBinding().footer.text.getText().toString());
    }

    private static SavedBooksFragment openSaved(MainActivity main) {
        app.tabs.BookTabsFragment tabs = new app.tabs.BookTabsFragment();
        main.replaceFragment(tabs, "FavoritesFragment", true);
        TestSession.run(3);
        BookTabsFragmentTest.layOut(tabs.getView());
        // The saved-books tab, as the student taps it.
        ((TabLayout) tabs.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        BookTabsFragmentTest.layOut(tabs.getView());
        return BookTabsFragmentTest.page(tabs, SavedBooksFragment.class);
    }

    private static List<String> ids(List<BookMark> marks) {
        List<String> ids = new ArrayList<>();
        for (BookMark m : marks) ids.add(m.getBook_id());
        return ids;
    }
}
