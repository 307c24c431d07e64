/*
 * Before each test, signs omar in and opens the enrichment fragment in the main screen, then
 * checks what the server's lists put in its level spinner and tabs. Worksheet rows are bound by
 * hand through the adapter and tapped, and the intent they start is used to build the viewer
 * activity, either the worksheet web page or the PDF viewer. Closing a viewer makes the level's
 * lists load again, and a done worksheet shows as a white card. A PDF the server lacks leaves the
 * page list hidden and the error header shown.
 */
package app.enrichment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.activities.WorksheetPrevActivity;
import air.ltm.Ireadarabic.entities.notifications.WorksheetDetails;
import air.ltm.Ireadarabic.pdf.PdfViewerActivity;
import app.bridge.WorksheetJsInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Enrichment: the levels and their books, videos and worksheets come from the server; a worksheet
 * opens in its viewer (the web page, or the PDF shown page by page) and is then shown as done.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrichmentFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();
    private MainActivity main;
    private EnrichmentFragment enrichment;

    @Before
    public void openEnrichment() throws Exception {
        TestSession.signIn("omar", "omar123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.run(2);
        TestSession.started();
        // As the main menu's "enrichment" entry does.
        enrichment = new EnrichmentFragment();
        Bundle args = new Bundle();
        args.putString("title", "Enrichment");
        enrichment.setArguments(args);
        main.replaceFragment(enrichment, "mainEnrichmentFragment", false);
        TestSession.run(3);
    }

    @Test
    public void levelListsComeFromTheServerAndAWorksheetOpensInItsPage() {
        // The server gives two levels and three tabs, and the first level's worksheets tab has two
        // rows.
        assertEquals(2, enrichment.getBinding().spinner.getAdapter().getCount());
        assertEquals(3, enrichment.getBinding().tabLayout.getTabCount());
        RecyclerView rows = worksheets().getBinding().recyclerView;
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("ورقة عمل الحروف", ((TextView) row(rows, 0).findViewById(R.id.name_text)).getText().toString());

        Intent open = click(0);
        assertEquals(WorksheetPrevActivity.class.getName(), open.getComponent().getClassName());
        WorksheetPrevActivity sheet = Robolectric.buildActivity(WorksheetPrevActivity.class, open).setup().get();
        WebView web = sheet.findViewById(R.id.textView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL is built on the server's base URL and ends in /1/ followed by the signed-in
        // user's session id, student id and android.
        assertTrue(url, url.startsWith(server.baseUrl() + "web/worksheet/"));
        assertTrue(url, url.endsWith("/1/" + sheet.getUserInfo().getSession_id() + "/" + sheet.getUserInfo().getStudent_id() + "/android/"));

        // The page, once its result is saved, tells the app so through its bridge.
        ((WorksheetJsInterface) shadowOf(web).getJavascriptInterface("app")).mautherResultSaved();
        TestSession.run(1);
        assertTrue(sheet.isFinishing());
        // The row is bound afresh from the adapter, so the white card comes from the list's data
        // after the page reported its result.
        assertDone(rows, 0);
    }

    @Test
    public void pdfWorksheetIsShownPageByPageAndCountsAsDone() {
        Intent open = click(1);
        assertEquals(PdfViewerActivity.class.getName(), open.getComponent().getClassName());
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, open).setup().get();
        TestSession.run(3);
        RecyclerView pages = viewer.findViewById(R.id.recyclerView_sugg);
        assertEquals(View.VISIBLE, pages.getVisibility());
        // The PDF worksheet has two pages, one list row each.
        assertEquals(2, pages.getAdapter().getItemCount());

        // The level's lists come again from the server, which now has the worksheet as done.
        viewer.finish();
        TestSession.run(3);
        // worksheets() is called again after the reload, so the check reads the latest
        // WorksheetFragment and not the one the tap came from.
        assertDone(worksheets().getBinding().recyclerView, 1);
    }

    @Test
    public void worksheetFileTheServerLacksShowsTheErrorView() {
        WorksheetDetails details = new WorksheetDetails();
        details.setWorkSheetId("9");
        details.setWorkSheetFileName("missing.pdf");
        // The intent carries the extras the viewer reads: the worksheet details, the content type
        // and the URL its file is served from; missing.pdf is not on the server.
        Intent open = new Intent(main, PdfViewerActivity.class).putExtra("CONTENT_ITEM", details)
                .putExtra("CONTENT_TYPE", "WORKSHEET").putExtra("SERVING_URL", server.baseUrl() + "files/");
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, open).setup().get();
        TestSession.run(2);
        // With no file, the page list is INVISIBLE (not GONE) and the header button layout is
        // shown instead.
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.recyclerView_sugg).getVisibility());
        assertEquals(View.VISIBLE, ((View) viewer.findViewById(R.id.layout_headerBtn)).getVisibility());
    }

    /** The worksheets tab (of the latest lists), chosen as the student taps it. */
    private WorksheetFragment worksheets() {
        // Tab 2 is the worksheets tab; after a short run the child fragments are scanned and the
        // last WorksheetFragment found is returned, or null if there is none.
        enrichment.getBinding().tabLayout.getTabAt(2).select();
        TestSession.run(0.5);
        WorksheetFragment shown = null;
        for (Fragment f : enrichment.getChildFragmentManager().getFragments()) {
            if (f instanceof WorksheetFragment) shown = (WorksheetFragment) f;
        }
        return shown;
    }

    /** Taps the worksheet row; returns the screen it opens. */
    private Intent click(int row) {
        // The tap lands on the row's first_card view, and the intent it starts is read back from
        // the session.
        row(worksheets().getBinding().recyclerView, row).findViewById(R.id.first_card).performClick();
        return TestSession.lastStarted();
    }

    private void assertDone(RecyclerView rows, int position) {
        CardView card = row(rows, position).findViewById(R.id.first_card);
        // A done worksheet is one whose card's default background colour equals colorWhite,
        // resolved through the main screen.
        assertEquals(ContextCompat.getColor(main, R.color.colorWhite), card.getCardBackgroundColor().getDefaultColor());
    }

    /** The row at the position, as the list binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView rows, int position) {
        // Creates and binds a new view holder for the position instead of reading the laid-out
        // children, so rows that are off screen can be checked too; the raw adapter cast is why
        // the unchecked warning is suppressed.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
