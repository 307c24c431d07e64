/*
 * Holds the views of one worksheet row and builds them from a row view that has already been
 * inflated. bind looks up the four children one after another and calls the constructor only once
 * all of them are found. The constructor just stores the views. Callers read them through the
 * public final fields, and getRoot returns the view passed to bind.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * A worksheet row (enrichment_worksheet_item): two cards, the state icon and the worksheet's
 * name. bind throws NullPointerException naming the first required view that is missing.
 */
public final class EnrichmentWorksheetItemBinding implements ViewBinding {
    public final View root;

    public final CardView firstCard;

    public final CardView secondCard;

    public final ImageView avatar;

    public final CustomTextView nameText;

    public EnrichmentWorksheetItemBinding(View root, CardView firstCard, CardView secondCard,
            ImageView avatar, CustomTextView nameText) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static EnrichmentWorksheetItemBinding bind(View rootView) {
        // id is reassigned before each lookup. When a lookup returns null and the nested ifs fall
        // through, id still holds the ID that failed. For example, if first_card and second_card
        // exist but avatar does not, id is R.id.avatar at the throw.
        int id = R.id.first_card;
        CardView firstCard = ViewBindings.findChildViewById(rootView, id);
        if (firstCard != null) {
            id = R.id.second_card;
            CardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard != null) {
                id = R.id.avatar;
                ImageView avatar = ViewBindings.findChildViewById(rootView, id);
                if (avatar != null) {
                    id = R.id.name_text;
                    CustomTextView nameText = ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        return new EnrichmentWorksheetItemBinding(rootView, firstCard, secondCard, avatar, nameText);
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. getResourceName turns the
        // stored id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
