/*
 * Shows assignment pages in a right-to-left view pager whose tab titles come from a string-array
 * resource, and keeps the toolbar title and tab views in step with the page shown. onCreate sets
 * the layout and toolbar, then setupViewPager attaches the adapter and registers this activity as
 * listener on both the pager and the tab layout. Page changes and tab selections both end in
 * updateTabViews, which rebuilds every tab's custom view from the adapter and gives one index the
 * selected look. Views are fetched through findCachedView, which stores each lookup in viewCache.
 */
package ltm.teacher.ira.assignments;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class AssignmentActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Index of the page to show first, read by setupViewPager and compared in onPageSelected; it
     * starts at Java's default of 0.
     */
    private int currentPosition;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private AssignmentPagerAdapter adapter;
    /**
     * Raw map from view id, boxed to Integer, to the View found for it; filled by findCachedView.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        initViews();
        setupToolbar();
        setToolbarTitle(getResources().getString(R.string.my_task));
        setBackEnabled(true);
        setupViewPager();
    }

    private final void setupViewPager() {
        String[] tabTextArray;
        // If either the pager or the tab layout is absent from the layout, no adapter is set and
        // no listener is registered.
        if (((RtlViewPager) findCachedView(R.id.viewpager)) != null && ((TabLayout) findCachedView(R.id.assignmentTabs)) != null) {
            tabTextArray = getResources().getStringArray(R.array.assignmentsArr);
            Intrinsics.checkNotNullExpressionValue(tabTextArray, "resources.getStringArray(R.array.assignmentsArr)");
            tabTitles = new ArrayList<>();
            // Copies the resource strings into tabTitles in array order, so tab i shows title i; a
            // three-item array gives three tabs.
            kotlin.collections.ArraysKt.toCollection(tabTextArray, tabTitles);

            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            adapter = new AssignmentPagerAdapter(fragmentManager, this, tabTitles);
            RtlViewPager rtlViewpager = (RtlViewPager) findCachedView(R.id.viewpager);
            Intrinsics.checkNotNullExpressionValue(rtlViewpager, "viewpager");
            rtlViewpager.setAdapter(adapter);
            ((RtlViewPager) findCachedView(R.id.viewpager)).addOnPageChangeListener(this);

            ((TabLayout) findCachedView(R.id.assignmentTabs)).setupWithViewPager((RtlViewPager) findCachedView(R.id.viewpager));
            ((TabLayout) findCachedView(R.id.assignmentTabs)).addOnTabSelectedListener(this);

            ArrayList<String> arrayList = tabTitles;
            // With an empty resource array, updateTabViews is skipped, since its tabTitles.get(0)
            // would throw.
            if (!(arrayList == null || arrayList.isEmpty())) {
                updateTabViews(currentPosition);
                AssignmentPagerAdapter assignmentPagerAdapter = adapter;
                if (assignmentPagerAdapter != null) {
                    assignmentPagerAdapter.getSelectedTabView(currentPosition);
                }
                ((RtlViewPager) findCachedView(R.id.viewpager)).setCurrentItem(currentPosition, true);
            }
        }
    }

    private final void updateTabViews(int position) {
        // position must be a valid index into tabTitles, or get throws.
        setToolbarTitle(tabTitles.get(position));
        TabLayout tabLayout = (TabLayout) findCachedView(R.id.assignmentTabs);
        Intrinsics.checkNotNullExpressionValue(tabLayout, "assignmentTabs");
        int tabCount = tabLayout.getTabCount();
        // Each tab's custom view is cleared before the adapter's plain view is set; when adapter
        // is null the tab is left with no custom view.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = ((TabLayout) findCachedView(R.id.assignmentTabs)).getTabAt(i);
            if (tab != null) {
                tab.setCustomView(null);
            }
            if (tab != null) {
                AssignmentPagerAdapter assignmentPagerAdapter = adapter;
                tab.setCustomView(assignmentPagerAdapter != null ? assignmentPagerAdapter.getTabView(i) : null);
            }
        }
        // The loop gave every tab its plain view; only the tab at position now gets the selected view, so
        // exactly one tab looks selected.
        TabLayout.Tab tab2 = ((TabLayout) findCachedView(R.id.assignmentTabs)).getTabAt(position);
        if (tab2 != null) {
            tab2.setCustomView(null);
        }
        TabLayout.Tab tab3 = ((TabLayout) findCachedView(R.id.assignmentTabs)).getTabAt(position);
        if (tab3 != null) {
            AssignmentPagerAdapter assignmentPagerAdapter2 = adapter;
            tab3.setCustomView(assignmentPagerAdapter2 != null ? assignmentPagerAdapter2.getSelectedTabView(position) : null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the titles and the adapter reference when the activity is destroyed.
        tabTitles = new ArrayList<>();
        adapter = null;
    }

    @Override
    public void onBackPressed() {
        // Back from a screen opened with the "DEEP_LINK" source value goes to MainActivity instead
        // of the previous screen; any other value, or no extra, takes the default back behaviour.
        if (getIntent().hasExtra("FROM_PRODUCT_NAME")) {
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            Bundle extras = intent.getExtras();
            Intrinsics.checkNotNull(extras);
            String string = extras.getString("FROM_PRODUCT_NAME");
            // areEqual compares null-safely, so a missing string value counts as not equal and
            // falls through to the default.
            if (Intrinsics.areEqual(string, "DEEP_LINK")) {
                Intent mainIntent = new Intent(activity, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the
                // task instead of stacking a new copy on top.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(mainIntent);
                activity.finish();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the stored position again refreshes the adapter
        if (currentPosition == position) {
            PagerAdapter pagerAdapter = adapter;
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // Runs for swipes and for tab taps, since setupWithViewPager links the tabs to the pager,
        // so the toolbar title follows the page; one tap may also reach updateTabViews through
        // onTabSelected.
        updateTabViews(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onStatusChanged(boolean z, boolean z2) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored, so updateTabViews never receives an index from it.
        if (tab != null) {
            updateTabViews(tab.getPosition());
        }
    }

    // Starts the view cache empty, so findCachedView looks each view up in this layout.
    private void initViews() {
        viewCache = new HashMap();
    }

    // Looks up views by id once and keeps them for later calls
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            // A missing id gives null, and that null is stored; since get returns null for it too,
            // the next call searches the layout again.
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
