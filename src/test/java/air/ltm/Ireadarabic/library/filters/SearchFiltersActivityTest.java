/*
 * Tests the library search and the filter screen against the stub server. openSearch builds the
 * main screen, starts the search screen for books with an empty query, and clears the started
 * intents. A submitted query then starts the results screen, which results() builds from
 * lastStarted and reads from its container fragment. The filter test reads the nested category
 * list, picks one category and follows its result screen to the books listed there.
 */
package air.ltm.Ireadarabic.library.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.entities.models.books.Book;
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj;
import air.ltm.Ireadarabic.entities.models.filters.ContentTypeEnum;
import app.books.ui.BookTabsFragmentTest;
import app.books.ui2.BookListFragment;
import air.ltm.Ireadarabic.search.FilterActivity;
import air.ltm.Ireadarabic.search.SearchFilterResultActivity;
import app.search.SearchFilterResultFragment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library's search: a typed query shows the server's matching books; an empty one searches nothing; the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchFiltersActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void aTypedQueryShowsTheMatchingBooks() {
        SearchFiltersActivity search = openSearch();
        // The second argument submits the query, as pressing search does.
        search.binding.searchView.setQuery("sun", true);
        BookListFragment results = results();
        // Of the data's books only id 2 matches the query.
        assertEquals(List.of("2"), ids(results));
    }

    @Test
    public void anEmptyQueryStartsNoSearch() {
        SearchFiltersActivity search = openSearch();
        // Relies on openSearch having emptied the started list, so any intent here came from this
        // submit.
        search.binding.searchView.setQuery("", true);
        TestSession.run(1);
        assertTrue(TestSession.started().isEmpty());
    }

    /** The filter screen, as the search screen's filter action opens it, lists the server's choices; one chosen enables
     *  its button, whose result holds only that choice's books. */
    @Test
    public void aChosenFilterListsOnlyItsBooks() {
        TestSession.signIn("sara", "sara123");
        // Drains the sign-in's started intents so get(0) below is the one the apply button starts.
        TestSession.started();
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, new Intent().putExtra("searchQuery", "")).setup().get();
        TestSession.run(3);
        // The fragment tagged "f0" is the first tab, holding the filter groups.
        View tab = screen.getSupportFragmentManager().findFragmentByTag("f0").getView();
        RecyclerView groups = tab.findViewById(R.id.recyclerView);
        // Row 1: the data's categories (1 stories, 2 science, 3 poetry).
        RecyclerView categories = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Reads each visible category row's label in order.
        for (int i = 0; i < categories.getChildCount(); i++) names.add(((TextView) categories.getChildAt(i).findViewById(R.id.level_name)).getText().toString());
        assertEquals(List.of("قصص", "علوم", "شعر"), names);
        View apply = tab.findViewById(R.id.actionButton);
        // The apply button stays disabled until a choice is made.
        assertFalse(apply.isEnabled());
        // Child 1 is the second category, id 2.
        categories.getChildAt(1).performClick();
        assertTrue(apply.isEnabled());
        apply.performClick();
        Intent next = TestSession.started().get(0);
        SearchFilterResultActivity result = Robolectric.buildActivity(SearchFilterResultActivity.class, next).setup().get();
        TestSession.run(4);
        // The books sit in a fragment nested under the result screen's first fragment, tagged
        // "f0".
        SearchFilterResultFragment books = (SearchFilterResultFragment) result.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("f0");
        List<String> ids = new ArrayList<>();
        for (Book b : books.searchFilterResult.getBooks()) ids.add(b.getBook_id());
        // Only books 2 and 6 belong to the chosen category, in that order.
        assertEquals(List.of("2", "6"), ids);
    }

    /** As the library's menu item "searchFiters" opens it. */
    private static SearchFiltersActivity openSearch() {
        MainActivity main = BookTabsFragmentTest.openMain();
        Intent intent = new Intent(main, SearchFiltersActivity.class);
        // Restricts the search screen to books.
        intent.putExtra("FILTER_TYPE", ContentTypeEnum.BOOKS.getType());
        intent.putExtra("searchQuery", "");
        SearchFiltersActivity search = Robolectric.buildActivity(SearchFiltersActivity.class, intent).setup().get();
        TestSession.run(3);
        // Empties the started list so that later checks see only intents started after opening.
        TestSession.started();
        return search;
    }

    private static BookListFragment results() {
        // lastStarted is the intent that submitting the query started.
        FiltersResultActivity screen = Robolectric.buildActivity(FiltersResultActivity.class, TestSession.lastStarted()).setup().get();
        TestSession.run(4);
        return (BookListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> ids(BookListFragment list) {
        List<String> ids = new ArrayList<>();
        // Reads the fragment's books field directly, keeping the order the server gave.
        for (BookItemObj b : list.books) ids.add(b.getBook_id());
        return ids;
    }
}
