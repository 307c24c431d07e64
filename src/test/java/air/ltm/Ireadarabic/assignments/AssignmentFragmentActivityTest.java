/*
 * Tests the student's assignment lists by tab and what opening a card does. openAssignments signs
 * in, clears the recorded starts, builds AssignmentFragmentActivity and waits for the lists. click
 * taps a card in the pending tab and returns the started intent. openAndBack checks the viewer it
 * opens, shows that viewer and brings the list screen back through stop and restart. tab finds a
 * tab's fragment by the tag ViewPager2 gives it, and titles reads the card titles that shown
 * compares.
 */
package air.ltm.Ireadarabic.assignments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.enrichment.EnrichmentFragmentTest.row;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.UploadedContentViewerActivity;
import air.ltm.Ireadarabic.pdf.PdfViewerActivity;
import app.assignment.AssignmentAdapter;
import app.assignment.AssignmentListFragment;
import ltm.teacher.ira.assignments.AssignmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Assignments: the student's assignments from the server by status tab; opening one does it, and it
 * moves from the pending tab to the done tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignmentFragmentActivityTest {
    /**
     * Titles as they appear on the cards: click matches them by prefix, while shown compares whole
     * card texts.
     */
    private static final String WORKSHEET = "ورقة عمل: الكلمات";
    private static final String UPLOADED = "ملف: من المعلمة";
    private static final String BOOK = "اقرأ: حديقة جدتي";

    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void pdfWorksheetIsShownPageByPageAndMovesToDone() {
        ActivityController<AssignmentFragmentActivity> screen = openAssignments();
        assertEquals(List.of(BOOK, WORKSHEET, UPLOADED), shown(screen.get(), 0));
        // The done tab starts empty and fills only after an assignment has been opened.
        assertTrue(shown(screen.get(), 1).isEmpty());

        openAndBack(screen, WORKSHEET, PdfViewerActivity.class);
        assertEquals(List.of(BOOK, UPLOADED), shown(screen.get(), 0));
        assertEquals(List.of(WORKSHEET), shown(screen.get(), 1));
    }

    @Test
    public void uploadedContentOpensInItsViewerAndMovesToDone() {
        ActivityController<AssignmentFragmentActivity> screen = openAssignments();
        openAndBack(screen, UPLOADED, UploadedContentViewerActivity.class);
        assertFalse(shown(screen.get(), 0).contains(UPLOADED));
        assertEquals(List.of(UPLOADED), shown(screen.get(), 1));
    }

    /**
     * The older assignment screen has only two tabs, and its first fragment is the pending list.
     */
    @Test
    public void olderAssignmentScreenShowsTheNewAndCompletedTabs() {
        TestSession.signIn("omar", "omar123");
        AssignmentActivity screen = Robolectric.buildActivity(AssignmentActivity.class).setup().get();
        TestSession.run(3);
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.assignmentTabs);
        assertEquals(2, tabs.getTabCount());
        AssignmentListFragment pending = (AssignmentListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(List.of(BOOK, WORKSHEET, UPLOADED), titles(pending));
    }

    /** A card bound again to an assignment of a type the app doesn't know opens nothing, not what it showed before. */
    @Test
    public void aCardReboundToAnUnknownTypeOpensNothing() {
        ActivityController<AssignmentFragmentActivity> screen = openAssignments();
        RecyclerView rows = tab(screen.get(), 0).getBinding().recyclerView;
        AssignmentAdapter adapter = (AssignmentAdapter) rows.getAdapter();
        // One holder is bound twice to row 0: first with its real type, then after the task is set
        // to "other" through reflection. The second bind must replace the click handling of the
        // first, so the tap starts nothing.
        RecyclerView.ViewHolder card = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(card, 0);
        ReflectionHelpers.setField(adapter.getItems().get(0), "assignment_task", "other");
        adapter.bindViewHolder(card, 0);
        card.itemView.findViewById(R.id.layout_one).performClick();
        // openAssignments cleared the recorded starts, so an empty list means the tap started no
        // screen.
        assertTrue(TestSession.started().isEmpty());
    }

    private static ActivityController<AssignmentFragmentActivity> openAssignments() {
        TestSession.signIn("omar", "omar123");
        TestSession.started();
        ActivityController<AssignmentFragmentActivity> screen = Robolectric.buildActivity(AssignmentFragmentActivity.class).setup();
        // Gives the assignment requests time to fill the tabs before they are read.
        TestSession.run(3);
        return screen;
    }

    /** Taps the card, which opens its viewer: the stand-in's sample.pdf shows as two pages, each a row. Then back. */
    private static void openAndBack(ActivityController<AssignmentFragmentActivity> screen, String title, Class<? extends Activity> viewer) {
        Intent open = click(screen.get(), title);
        assertEquals(viewer.getName(), open.getComponent().getClassName());
        // The list screen is paused and stopped while the viewer is in front, then restarted and
        // resumed after it closes, the same lifecycle it has when a real screen covers it and
        // returns.
        screen.pause().stop();
        Activity shown = Robolectric.buildActivity(viewer, open).setup().get();
        TestSession.run(4);
        RecyclerView pages = shown.findViewById(R.id.recyclerView_sugg);
        assertEquals(View.VISIBLE, pages.getVisibility());
        // Two rows, one for each page of the PDF.
        assertEquals(2, pages.getAdapter().getItemCount());
        shown.finish();
        screen.restart().resume();
        TestSession.run(3);
    }

    /** The list of the tab at the position (0 pending, 1 done, 2 archived). */
    private static AssignmentListFragment tab(Activity screen, int position) {
        Fragment tabs = ((AssignmentFragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container);
        // "f" plus the position is the tag ViewPager2's FragmentStateAdapter gives each page
        // fragment by default; a tab the pager hasn't created yet isn't found.
        return (AssignmentListFragment) tabs.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static List<String> shown(Activity screen, int position) {
        return titles(tab(screen, position));
    }

    /** The titles of the assignment cards the list shows. */
    private static List<String> titles(AssignmentListFragment list) {
        List<String> out = new ArrayList<>();
        RecyclerView rows = list.getBinding().recyclerView;
        // A hidden list means the tab shows its empty state, so no titles are returned.
        if (rows.getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView title = row(rows, i).findViewById(R.id.label_one);
            // Rows without a label_one view are left out of the titles.
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    /** Taps the card of the pending tab whose title starts so; returns the screen it opens. */
    private static Intent click(Activity screen, String title) {
        RecyclerView rows = tab(screen, 0).getBinding().recyclerView;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View card = row(rows, i);
            TextView label = card.findViewById(R.id.label_one);
            if (label != null && label.getText().toString().startsWith(title)) {
                card.findViewById(R.id.layout_one).performClick();
                return TestSession.lastStarted();
            }
        }
        // The error names the title when no card in the pending tab starts with it.
        throw new AssertionError("no card " + title);
    }
}
