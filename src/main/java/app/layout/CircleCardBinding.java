/*
 * Holds five views of a card layout (an outer card, two inner cards, a circular avatar image and a
 * name text) supplied through the constructor; nothing is looked up or checked here, and getRoot
 * returns the first card argument.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class CircleCardBinding implements ViewBinding {
    public final CardView root;
    public final CardView firstCard;
    public final CardView secondCard;
    public final CircleImageView avatar;
    public final CustomTextView nameText;

    /**
     * Arguments are stored as given, in field order, with no null checks.
     */
    public CircleCardBinding(CardView cardView, CardView cardView2, CardView cardView3, CircleImageView circleImageView, CustomTextView customTextView) {
        this.root = cardView;
        this.firstCard = cardView2;
        this.secondCard = cardView3;
        this.avatar = circleImageView;
        this.nameText = customTextView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
