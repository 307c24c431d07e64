package p;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the parent's search screen (layout fragment_search): the search view, the
 * suggestion tags, the content counts and the three sections whose loading view is shown while
 * their data loads.
 */
public final class FragmentSearchBinding {
    public final View root;
    public final SearchView searchView;
    public final RecyclerView suggestionsRecycler;
    public final View contentLayout;
    public final Section suggestionsBinding;
    public final Section filterBinding;
    public final Section topBar;
    public final TextView booksCount;
    public final TextView videosCount;
    public final TextView gamesCount;
    public final View searchHintLayout;
    public final View countsLayout;

    /** A section of the screen; loadingView is the part shown while it loads. */
    public static final class Section {
        public final View loadingView;

        Section(View loadingView) {
            this.loadingView = loadingView;
        }
    }

    private FragmentSearchBinding(View root) {
        this.root = root;
        searchView = find(root, R.id.search_view);
        suggestionsRecycler = find(root, R.id.suggestions_recycler);
        contentLayout = find(root, R.id.contentLayout);
        suggestionsBinding = new Section(find(root, R.id.suggestions_binding));
        filterBinding = new Section(find(root, R.id.filter_binding));
        topBar = new Section(find(root, R.id.top_bar));
        booksCount = find(root, R.id.books_count);
        videosCount = find(root, R.id.videos_count);
        gamesCount = find(root, R.id.games_count);
        searchHintLayout = find(root, R.id.search_hint_layout);
        countsLayout = find(root, R.id.counts_layout);
    }

    /** The view of that id under root; throws naming the id when the layout lacks it. */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSearchBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
