package ltm.teacher.ira.assignments;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.assignment.AssignmentListFragment;

import java.util.ArrayList;

/**
 * The pages of AssignmentActivity, one per title: the first lists the active assignments not done
 * yet, the second the active ones done, any later one the archived ones. Each tab shows its title,
 * the selected one in the selected colours.
 */
public final class AssignmentPagerAdapter extends FragmentStatePagerAdapter {

    private final BaseActivity host;
    private final ArrayList<String> titles;

    public AssignmentPagerAdapter(FragmentManager fm, BaseActivity host, ArrayList<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.host = host;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("TITLE", titles.get(position));
        args.putString("STATUS", position < 2 ? "active" : "archive");
        args.putString("IS_COMPLETED", position == 1 ? "done" : "not_done");
        AssignmentListFragment fragment = new AssignmentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The plain tab: the title in the primary colour on white. */
    public View getTabView(int position) {
        return tabView(position, R.color.colorPrimary, R.color.white);
    }

    /** The selected tab: the title in the tab colour on the selected background. */
    public View getSelectedTabView(int position) {
        return tabView(position, R.color.tab_back_color, R.color.main_stream_back_color);
    }

    private View tabView(int position, int textColor, int backColor) {
        View view = LayoutInflater.from(host).inflate(R.layout.view_tab_item, null);
        CustomTextView title = view.findViewById(R.id.titleText);
        title.setText(titles.get(position));
        title.setTextColor(ContextCompat.getColor(host, textColor));
        title.setBackgroundColor(ContextCompat.getColor(host, backColor));
        return view;
    }
}
