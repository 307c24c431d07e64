package app.books.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.LibraryCategoryActivity;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.gamification.leaderboard.LeaderboardActivityTest;
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem;
import app.books.ui2.BookListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The open library's categories: its sub-categories and their entries come from the server, and an entry opens
 * the books the server holds for it (also as the category screen LibraryCategoryActivity shows them).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLibraryCategoryFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void aCategorysEntryOpensItsBooks() {
        MainActivity main = BookTabsFragmentTest.openMain();
        // Nothing in the code creates this screen; the main screen names it as its "open_library" entry's.
        OpenLibraryCategoryFragment library = new OpenLibraryCategoryFragment();
        main.replaceFragment(library, "mainOpenLibraryFragment", false);
        TestSession.run(3);
        RecyclerView subs = library.binding.recyclerView;
        assertEquals(List.of("حسب المستوى", "حسب التصنيف", "حسب الموضوع", "تحدي القراءة"), texts(subs, R.id.levelText));

        // "By category" lists the server's categories; the first (stories) opens its books 1, 3 and 4.
        click(subs, 1);
        OpenLibCategoryFragment categories = (OpenLibCategoryFragment) shown(main);
        RecyclerView rows = categories.requireView().findViewById(R.id.recycler_view);
        assertEquals(List.of("Stories", "Science", "Poetry"), texts(rows, 0));
        click(rows, 0);
        assertEquals(List.of("1", "3", "4"), BookTabsFragmentTest.ids((BookListFragment) shown(main)));
    }

    @Test
    public void byLevelOffersTheServersLevelsAndOpensTheChosenLevelsBooks() {
        MainActivity main = BookTabsFragmentTest.openMain();
        OpenLibraryCategoryFragment library = new OpenLibraryCategoryFragment();
        main.replaceFragment(library, "mainOpenLibraryFragment", false);
        TestSession.run(3);
        click(library.binding.recyclerView, 0);
        TestSession.run(3);
        // The levels the server holds, in a sheet; the second (level 2) picked and confirmed.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LibraryLevelBottomSheetFragment");
        RecyclerView levels = sheet.requireView().findViewById(R.id.list);
        assertEquals(3, levels.getAdapter().getItemCount());
        click(levels, 1);
        sheet.requireView().findViewById(R.id.button).performClick();
        assertEquals(List.of("2", "3", "6"), BookTabsFragmentTest.ids((BookListFragment) shown(main)));
    }

    @Test
    public void theCategoryScreenShowsTheBooksOfItsItem() {
        BookTabsFragmentTest.openMain();
        OpenLibSubItem item = new OpenLibSubItem();
        item.setKey("by_category");
        item.setId("2");
        item.setLabel("Science");
        Intent intent = new Intent().putExtra("LIBRARY_ITEM", item);
        LibraryCategoryActivity screen = Robolectric.buildActivity(LibraryCategoryActivity.class, intent).setup().get();
        TestSession.run(3);
        BookListFragment books = (BookListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(List.of("2", "6"), BookTabsFragmentTest.ids(books));
    }

    private static Fragment shown(MainActivity main) {
        TestSession.run(3);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void click(RecyclerView list, int position) {
        LeaderboardActivityTest.layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The rows' texts (of the view with the given id, or the row itself for 0). */
    private static List<String> texts(RecyclerView list, int id) {
        LeaderboardActivityTest.layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            texts.add(((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString());
        }
        return texts;
    }
}
