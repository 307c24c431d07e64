package databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the search screen (layout search): the home part with the counts and the
 * suggestion tags, the search part, and the loading, error and empty sections.
 */
public final class SearchBinding {
    public final View root;
    public final View appBar;
    public final View homeContainer;
    public final View searchContainer;
    public final SearchView searchView;
    public final RecyclerView suggestionsRecyclerView;
    public final View contentLayout;
    public final Section loadingLayout;
    public final Section errorLayout;
    public final Section emptyLayout;
    public final TextView totalBooksText;
    public final TextView totalVideosText;
    public final TextView totalGamesText;

    /** A section whose container is shown or hidden as a whole. */
    public static final class Section {
        public final View container;

        Section(View container) {
            this.container = container;
        }
    }

    private SearchBinding(View root) {
        this.root = root;
        appBar = find(root, R.id.app_bar);
        homeContainer = find(root, R.id.home_container);
        searchContainer = find(root, R.id.search_container);
        searchView = find(root, R.id.search_view);
        suggestionsRecyclerView = find(root, R.id.suggestions_recycler_view);
        contentLayout = find(root, R.id.contentLayout);
        loadingLayout = new Section(find(root, R.id.loadingLayout));
        errorLayout = new Section(find(root, R.id.errorLayout));
        emptyLayout = new Section(find(root, R.id.empty_layout));
        totalBooksText = find(root, R.id.total_books_text);
        totalVideosText = find(root, R.id.total_videos_text);
        totalGamesText = find(root, R.id.total_games_text);
    }

    /** The view of that id under root; throws naming the id when the layout lacks it. */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return new SearchBinding(inflater.inflate(R.layout.search, null, false));
    }

    public View getRoot() {
        return root;
    }
}
