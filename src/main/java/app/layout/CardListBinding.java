package app.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * A list inside a card. root and cardView are both CardView, and getRoot returns root, not
 * cardView. leftBar and footer are plain platform LinearLayouts.
 */
public final class CardListBinding implements ViewBinding {
    public final CardView root;
    public final LinearLayout leftBar;
    public final CardView cardView;
    public final RecyclerView recyclerView;
    public final LinearLayout footer;

    public CardListBinding(CardView root,
                           LinearLayout leftBar,
                           CardView cardView,
                           RecyclerView recyclerView,
                           LinearLayout footer) {
        this.root = root;
        this.leftBar = leftBar;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
