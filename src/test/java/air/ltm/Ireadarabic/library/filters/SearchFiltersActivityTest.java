package air.ltm.Ireadarabic.library.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj;
import air.ltm.Ireadarabic.entities.models.filters.ContentTypeEnum;
import app.books.ui.BookTabsFragmentTest;
import app.books.ui2.BookListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library's search: a typed query shows the server's matching books; an empty one searches nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchFiltersActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void aTypedQueryShowsTheMatchingBooks() {
        SearchFiltersActivity search = openSearch();
        search.binding.searchView.setQuery("sun", true);
        BookListFragment results = results();
        assertEquals(List.of("2"), ids(results));
    }

    @Test
    public void anEmptyQueryStartsNoSearch() {
        SearchFiltersActivity search = openSearch();
        search.binding.searchView.setQuery("", true);
        TestSession.run(1);
        assertTrue(TestSession.started().isEmpty());
    }

    /** As the library's menu item "searchFiters" opens it. */
    private static SearchFiltersActivity openSearch() {
        MainActivity main = BookTabsFragmentTest.openMain();
        Intent intent = new Intent(main, SearchFiltersActivity.class);
        intent.putExtra("FILTER_TYPE", ContentTypeEnum.BOOKS.getType());
        intent.putExtra("searchQuery", "");
        SearchFiltersActivity search = Robolectric.buildActivity(SearchFiltersActivity.class, intent).setup().get();
        TestSession.run(3);
        TestSession.started();
        return search;
    }

    private static BookListFragment results() {
        Intent next = null;
        for (Intent in : TestSession.started()) {
            if (in.getComponent().getClassName().equals(FiltersResultActivity.class.getName())) next = in;
        }
        FiltersResultActivity screen = Robolectric.buildActivity(FiltersResultActivity.class, next).setup().get();
        TestSession.run(4);
        return (BookListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> ids(BookListFragment list) {
        List<String> ids = new ArrayList<>();
        for (BookItemObj b : list.books) ids.add(b.getBook_id());
        return ids;
    }
}
