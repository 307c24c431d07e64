/*
 * Opens the library fragment in the signed-in main screen with only a title argument and lets the
 * session run. It then reaches into the library's first two tabs through its child fragment
 * manager: the book list must hold six books and the video list must show three rows.
 */
package app.clicklisteners;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.activities.MainActivityTest;
import app.books.ui.BookTabsFragmentTest;
import app.books.ui2.BookListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's library: its books and videos tabs show what the server's search holds (no words typed yet). */
@RunWith(RobolectricTestRunner.class)
public class BookDetailsFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void theBooksAndVideosTabsShowTheServersContent() {
        MainActivity main = BookTabsFragmentTest.openMain();
        // As the home screen's "open_library" card opens it.
        BookDetailsFragment library = new BookDetailsFragment();
        Bundle args = new Bundle();
        args.putString("title", "Library");
        library.setArguments(args);
        main.replaceFragment(library, "mainMyLibraryFragment", false);
        // The session runs for 5 before anything is read, so the library's requests have had time
        // to be answered.
        TestSession.run(5);
        // The books and videos tabs are found under the tags f0 and f1 in the library's child
        // fragment manager, and each tab hosts its own list in R.id.container.
        Fragment books = library.getChildFragmentManager().findFragmentByTag("f0");
        BookListFragment list = (BookListFragment) books.getChildFragmentManager().findFragmentById(R.id.container);
        assertEquals(6, list.books.size());
        Fragment videos = library.getChildFragmentManager().findFragmentByTag("f1");
        Fragment videoList = videos.getChildFragmentManager().findFragmentById(R.id.container);
        assertEquals(3, MainActivityTest.find(videoList.getView(), RecyclerView.class).getAdapter().getItemCount());
    }
}
