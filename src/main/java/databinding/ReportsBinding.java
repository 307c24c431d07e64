/*
 * Holds the reports screen's views so callers reach them as fields; the constructor only stores
 * the references it is given and checks none for null.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the reports screen.
 */
public final class ReportsBinding {
    public final FrameLayout rootView;
    /**
     * The date and loading sections keep their own bindings, so their inner views are reached
     * through these fields.
     */
    public final DateLayoutBinding dateLayout;
    public final LoadingLayoutBinding loading;
    public final RecyclerView recyclerView1;
    public final TabLayout reportsTabs;
    public final RtlViewPager viewpager;

    public ReportsBinding(FrameLayout rootView, DateLayoutBinding dateLayout, LoadingLayoutBinding loading,
            RecyclerView recyclerView1, TabLayout reportsTabs, RtlViewPager viewpager) {
        this.rootView = rootView;
        this.dateLayout = dateLayout;
        this.loading = loading;
        this.recyclerView1 = recyclerView1;
        this.reportsTabs = reportsTabs;
        this.viewpager = viewpager;
    }

    public View getRoot() {
        return rootView;
    }
}
