package app.ui.books;

import static org.junit.Assert.assertEquals;

import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import app.books.ui.BookTabsFragmentTest;
import app.books.ui2.BookListFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A book's details: opened for a book of the library, they show the server's data; favouriting the book is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class BooksFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void aBooksDetailsShowItsDataAndItsFavouriteIsKept() {
        MainActivity main = BookTabsFragmentTest.openMain();
        BookListFragment levelBooks = BookTabsFragmentTest.levelBooks(main);
        // The student taps the level's first book.
        BookTabsFragmentTest.row(levelBooks, 0).cardLayout.performClick();
        TestSession.run(5);
        BooksFragment details = (BooksFragment) main.getSupportFragmentManager().findFragmentByTag("BooksSummaryFragment");
        assertEquals("2", details.getBookId());
        assertEquals(levelBooks.books.get(0).getLang_book_title(), details.getBinding().bookTitleText.getText().toString());

        details.getBinding().favoriteIcon.performClick();
        TestSession.run(3);
        // The favourites tab (as the home screen's "favorite" card opens it) lists what the server kept.
        app.tabs.BookTabsFragment tabs = new app.tabs.BookTabsFragment();
        main.replaceFragment(tabs, "FavoritesFragment", false);
        TestSession.run(3);
        BookTabsFragmentTest.layOut(tabs.getView());
        assertEquals(List.of("2"), BookTabsFragmentTest.ids(BookTabsFragmentTest.page(tabs, BookListFragment.class)));
    }
}
