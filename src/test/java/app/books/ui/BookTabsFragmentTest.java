package app.books.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj;
import air.ltm.Ireadarabic.entities.models.filters.BaseFilterClass;
import air.ltm.Ireadarabic.gamification.leaderboard.LeaderboardActivityTest;
import air.ltm.Ireadarabic.library.filters.FiltersResultActivity;
import air.ltm.server.StubServer;
import app.books.ui2.BookListFragment;
import app.clicklisteners.FilterFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library: its levels and the books of the chosen level come from the server; the filtered list
 * narrows as the server applies the filters, pages as it scrolls, and shows its empty state when nothing matches.
 */
@RunWith(RobolectricTestRunner.class)
public class BookTabsFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void levelsAndTheBooksOfTheStudentsLevelComeFromTheServer() throws Exception {
        server.start(null);
        MainActivity main = openMain();
        // As the main menu's "open_library" entry opens it.
        BookTabsFragment library = new BookTabsFragment();
        main.replaceFragment(library, "mainMyLibraryFragment", false);
        TestSession.run(5);
        Fragment levels = library.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView levelRow = levels.getView().findViewById(R.id.recyclerView);
        assertEquals(3, levelRow.getAdapter().getItemCount());
        // omar is in level 2 (sample data): its books 2, 3 and 6 show.
        BookListFragment books = (BookListFragment) levels.getChildFragmentManager().findFragmentById(R.id.container);
        assertEquals(List.of("2", "3", "6"), ids(books));
    }

    @Test
    public void aFilterNarrowsTheListAndItPagesAsItScrolls() throws Exception {
        // 45 more books of level 2 (48 in all), so the filtered list has three pages of 20.
        JsonObject data = JsonParser.parseString(StubServer.sampleData()).getAsJsonObject();
        JsonArray books = data.getAsJsonArray("books");
        for (int i = 100; i < 145; i++) {
            JsonObject b = books.get(1).getAsJsonObject().deepCopy();
            b.addProperty("book_id", String.valueOf(i));
            books.add(b);
        }
        server.startWith(data.toString());
        MainActivity main = openMain();
        BookListFragment list = filtered(main, "2");
        assertEquals(20, list.books.size());
        RecyclerView view = list.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 4; i++) {
            view.scrollBy(0, 100000);
            TestSession.run(2);
        }
        assertEquals(48, list.books.size());
        for (BookItemObj b : list.books) assertEquals("2", b.getLevel_id());
    }

    @Test
    public void aFilterNothingMatchesShowsTheEmptyState() throws Exception {
        server.start(null);
        MainActivity main = openMain();
        BookListFragment list = filtered(main, "9");
        assertEquals(View.GONE, list.getView().findViewById(R.id.recycler_view).getVisibility());
        assertEquals(main.getString(R.string.no_search_results), ((TextView) list.getBinding().footer.text).getText().toString());
    }

    /** Chosen authors narrow the books, whatever video categories are chosen beside them. */
    @Test
    public void anAuthorFilterKeepsItsBooksBesideAVideoCategory() {
        BaseFilterClass filters = new BaseFilterClass();
        filters.getAuthor().add("1");
        filters.getVideo_category().add("2");
        assertEquals(List.of("1", "3"), ids(filtered(openMain(), filters)));
    }

    /** The results screen as the filter screen (FilterFragment) opens it, with one level chosen. */
    private static BookListFragment filtered(MainActivity main, String level) {
        BaseFilterClass filters = new BaseFilterClass();
        filters.getLevel().add(level);
        return filtered(main, filters);
    }

    private static BookListFragment filtered(MainActivity main, BaseFilterClass filters) {
        Intent intent = new Intent(main, FiltersResultActivity.class);
        intent.putExtra("FILTER_TYPE", "books");
        intent.putExtra("SRC", FilterFragment.class.getSimpleName());
        intent.putExtra("FILTER_CLASS", filters);
        intent.putExtra("SEARCH_TEXT", (String) null);
        FiltersResultActivity results = Robolectric.buildActivity(FiltersResultActivity.class, intent).setup().get();
        TestSession.run(4);
        return (BookListFragment) results.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The library as the main menu's "open_library" entry opens it; the book list of the student's level. */
    public static BookListFragment levelBooks(MainActivity main) {
        BookTabsFragment library = new BookTabsFragment();
        main.replaceFragment(library, "mainMyLibraryFragment", false);
        TestSession.run(5);
        return (BookListFragment) library.getChildFragmentManager().findFragmentByTag("f0")
                .getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** The row of a book list at pos, once the list is laid out as the screen draws it. */
    public static app.books.ui2.BookViewHolder row(BookListFragment list, int pos) {
        RecyclerView view = list.getView().findViewById(R.id.recycler_view);
        LeaderboardActivityTest.layOut(view);
        return (app.books.ui2.BookViewHolder) view.findViewHolderForAdapterPosition(pos);
    }

    /** Lays the view out at the screen's size, as a display pass does (a pager makes its pages then). */
    public static void layOut(View view) {
        LeaderboardActivityTest.layOut(view);
        TestSession.run(4);
    }

    /** The page of the given type that a tabs screen holds (its pager tags pages by its own item ids). */
    public static <T> T page(Fragment tabs, Class<T> type) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    public static MainActivity openMain() {
        TestSession.signIn("omar", "omar123");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup().get();
        TestSession.run(3);
        return screen;
    }

    public static List<String> ids(BookListFragment list) {
        List<String> ids = new ArrayList<>();
        for (BookItemObj b : list.books) ids.add(b.getBook_id());
        return ids;
    }
}
