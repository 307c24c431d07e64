/*
 * Looks up and holds the child views of one game row so that binding does not search the layout
 * again. The same holder class also wraps the loading row, whose layout may lack these ids.
 */
package app.games;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

public final class GameViewHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage, discountIcon, newBadge;
    public final CustomTextView titleText, priceText, discountPriceText, statusText, rateText;
    public final RatingBar ratingBar;

    /**
     * findViewById returns null for an id that is missing from the inflated layout, so the fields
     * can be null for a loading-row holder; onBindViewHolder skips that row type.
     */
    public GameViewHolder(View view) {
        super(view);
        FrameLayout container = view.findViewById(R.id.game_container);
        coverImage = view.findViewById(R.id.game_cover_image);
        titleText = view.findViewById(R.id.game_title);
        priceText = view.findViewById(R.id.game_price);
        discountIcon = view.findViewById(R.id.discount_icon);
        discountPriceText = view.findViewById(R.id.game_discount_price);
        statusText = view.findViewById(R.id.game_status);
        rateText = view.findViewById(R.id.game_rate);
        newBadge = view.findViewById(R.id.badge_new_chapter);
        ratingBar = view.findViewById(R.id.game_rating);
    }
}
