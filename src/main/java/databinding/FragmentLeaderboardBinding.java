package databinding;

import air.ltm.Ireadarabic.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the leaderboard page (layout fragment_leaderboard): the podium of the top
 * three, the full list, and the loading, error and empty sections.
 */
public final class FragmentLeaderboardBinding {
    public final View root;
    public final View contentLayout;
    public final RecyclerView topRecyclerView;
    public final RecyclerView listRecyclerView;
    public final Section loadingLayout;
    public final Section errorLayout;
    public final EmptySection emptyLayout;

    /** A section shown or hidden as a whole. */
    public static class Section {
        public final View root;

        Section(View root) {
            this.root = root;
        }
    }

    /** The empty section, with its picture and its text. */
    public static final class EmptySection extends Section {
        public final ImageView emptyImage;
        public final TextView emptyText;

        EmptySection(View root) {
            super(root);
            emptyImage = SearchBinding.find(root, R.id.empty_image);
            emptyText = SearchBinding.find(root, R.id.empty_text);
        }
    }

    private FragmentLeaderboardBinding(View root) {
        this.root = root;
        contentLayout = SearchBinding.find(root, R.id.content_layout);
        topRecyclerView = SearchBinding.find(root, R.id.top_recycler_view);
        listRecyclerView = SearchBinding.find(root, R.id.list_recycler_view);
        loadingLayout = new Section(SearchBinding.find(root, R.id.loading_layout));
        errorLayout = new Section(SearchBinding.find(root, R.id.errorLayout));
        emptyLayout = new EmptySection(SearchBinding.find(root, R.id.empty_layout));
    }

    public static FragmentLeaderboardBinding bind(View root) {
        return new FragmentLeaderboardBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
