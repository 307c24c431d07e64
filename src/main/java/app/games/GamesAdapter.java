/*
 * Binds a list of GameItem objects to RecyclerView rows. A row is either a loading row (view type
 * 0) or a game row (view type 1). For each game row, binding picks one of three states from the
 * item's unlock, free and trial fields. That choice sets the status label, its color and whether
 * the rating bar shows. The matching status code goes to the click listener. Binding also fills
 * the prices, rating and new badge, and loads the cover through Glide.
 */
package app.games;

import androidx.core.content.ContextCompat;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.entities.models.game.GameItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;



import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import java.util.ArrayList;

public final class GamesAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList items;
    public final Boolean showDiscount;

    public GamesListFragment listener;

    public GamesAdapter(Context context, ArrayList items, Boolean showDiscount) {
        this.context = context;
        this.items = items;
        this.showDiscount = showDiscount;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // The position check comes first so that items.get is never called with the count itself.
        // An item with an empty game_id is shown as a loading row.
        return position == getItemCount() || TextUtils.isEmpty(((GameItem) items.get(position)).getGame_id()) ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is done before the type check; it is valid for both types because
        // onCreateViewHolder wraps both layouts in GameViewHolder.
        GameViewHolder viewHolder = (GameViewHolder) holder;
        if (getItemViewType(position) == 0) {
            return;
        }

        GameItem mainObject = (GameItem) items.get(position);
        if (mainObject == null) {
            return;
        }

        boolean purchased = mainObject.getIs_unlocked_game() == 1;
        mainObject.getCan_buy();
        boolean inTrial = mainObject.getGame_trial() == 0;
        boolean isFree = mainObject.getGame_is_free();
        String price = mainObject.getGame_price();
        String discountedPrice = mainObject.getGame_price_after_discount();

        int statusType;
        Context ctx = this.context;

        // Ownership wins over trial: an item that is purchased or free shows "view" (status 1)
        // even if game_trial is 0. Otherwise a trial shows status 2, and any other item shows
        // "buy" (status 3).
        if (purchased || isFree) {
            viewHolder.statusText.setText(ctx.getString(R.string.label_view));
            int color = ContextCompat.getColor(ctx, R.color.force_accent_color);
            viewHolder.statusText.setTextColor(color);
            viewHolder.ratingBar.setVisibility(View.VISIBLE);
            statusType = 1;
        } else if (inTrial) {
            viewHolder.statusText.setText(ctx.getString(R.string.label_trial));
            int color = ContextCompat.getColor(ctx, R.color.color_trial);
            viewHolder.statusText.setTextColor(color);
            viewHolder.ratingBar.setVisibility(View.GONE);
            statusType = 2;
        } else {
            // Each branch sets the rating bar's visibility explicitly, because recycled holders
            // keep whatever the previous row left.
            viewHolder.ratingBar.setVisibility(View.GONE);
            String str = ctx.getString(R.string.label_buy_it);
            TextView tv = viewHolder.statusText;
            tv.setText(str);
            tv.setTextColor(ContextCompat.getColor(ctx, R.color.color_buy));
            statusType = 3;
        }

        String title = mainObject.getGame_title();
        viewHolder.titleText.setText(title);
        TextView priceView = viewHolder.priceText;
        priceView.setText(price);

        // showDiscount is a Boolean that is unboxed here, so a null value throws
        // NullPointerException.
        if (this.showDiscount) {
            priceView.setTextColor(ContextCompat.getColor(ctx, R.color.add_black_color));
            viewHolder.discountIcon.setVisibility(View.VISIBLE);
            CustomTextView discountPriceView = viewHolder.discountPriceText;
            discountPriceView.setVisibility(View.VISIBLE);
            discountPriceView.setText(discountedPrice);
        } else {
            viewHolder.discountIcon.setVisibility(View.GONE);
            viewHolder.discountPriceText.setVisibility(View.GONE);
        }

        String rate = mainObject.getRate();
        viewHolder.rateText.setText(rate);

        RatingBar rb = viewHolder.ratingBar;
        // An empty rate string falls back to 0 stars; a non-numeric one makes Float.parseFloat
        // throw NumberFormatException.
        if (!mainObject.getGame_rate().isEmpty()) {
            rb.setRating(Float.parseFloat(mainObject.getGame_rate()));
        } else {
            rb.setRating(0F);
        }

        View statusView = viewHolder.statusText;
        // Stores the item on the status view under this key so that code holding only the view can
        // read the bound item back.
        statusView.setTag(R.string.report_title, mainObject);

        String imageUrl = mainObject.getGame_cover_image_url();
        int newBadgeVisibility = mainObject.getGame_is_new() ? View.VISIBLE : View.GONE;

        RequestBuilder request = (RequestBuilder) Glide.with(ctx).load(imageUrl).placeholder(R.drawable.ic_book_placeholder);

        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is requested at its full source
        // size.
        request = (RequestBuilder) request.override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        request = (RequestBuilder) request.centerCrop();

        request = (RequestBuilder) request.transition(DrawableTransitionOptions.withCrossFade());

        ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(viewHolder.coverImage);

        // Set on every bind, both VISIBLE and GONE, so a recycled row does not keep another item's
        // badge.
        viewHolder.newBadge.setVisibility(newBadgeVisibility);

        // New listeners are made on each bind so they capture this row's item, position and status
        // code.
        statusView.setOnClickListener(new GamePlayClickListener(this, mainObject, position, statusType));
        rb.setOnRatingBarChangeListener(new GameRatingListener(this, mainObject));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        View view;
        // Type 0 inflates the loading layout; binding returns early for it, so its missing child
        // views are never touched.
        if (viewType == 0) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_loading, parent, false);
            return new GameViewHolder(view);
        }
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_game_item, parent, false);
        return new GameViewHolder(view);

    }
}
