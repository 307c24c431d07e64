/*
 * Binds the card_list layout to typed fields. inflate builds the view, adds it to a parent when
 * asked, and delegates to bind. bind resolves four required children and stores them with the root
 * in an object that never changes. The root and the cardView field are both CardView instances,
 * but they are separate views.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardListBinding implements ViewBinding {
    /**
     * Set from the view passed to bind; the found child with R.id.cardView is stored separately in
     * cardView.
     */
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

  /**
   * The parent is used only for layout parameters during inflation. Attaching happens afterwards
   * through addView, which needs a non-null parent whenever attachToParent is true.
   */
  public static CardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.card_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * IDs are resolved in the order left_bar, cardView, recyclerView, footer, and the first gap
   * stops the method. For example, if left_bar and cardView are found but recyclerView is not, the
   * exception names R.id.recyclerView and footer is never searched. Each search covers the
   * descendants of view.
   */
  public static CardListBinding bind(View view) {
    LinearLayout leftBar = ViewBindings.findChildViewById(view, R.id.left_bar);
    if (leftBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.left_bar)));
    }
    CardView cardView = ViewBindings.findChildViewById(view, R.id.cardView);
    if (cardView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cardView)));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }
    LinearLayout footer = ViewBindings.findChildViewById(view, R.id.footer);
    if (footer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
    }
    // The root must be a CardView or this cast throws ClassCastException; the four children were
    // already checked above.
    return new CardListBinding((CardView) view, leftBar, cardView, recyclerView, footer);
  }
}
