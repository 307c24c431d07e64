/*
 * Binds a short preview list of free books and videos into grid items. getItemCount caps how many
 * entries appear, and onBindViewHolder fills each BookViewHolder. It picks cover, icon,
 * placeholder and title by whether the entry has a book id, wires a click dispatcher and loads the
 * cover through Glide with language-bearing request headers. onCreateViewHolder inflates the item
 * layout that BookViewHolder reads.
 */
package app.callbacks2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.entities.models.free_content.FreeContentObject;
import air.ltm.Ireadarabic.utilities.AppUtils;

import app.clicklisteners.DispatchClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import model.ImageRequest;
import app.image.ImageRequestBuilder;
import app.image.RequestHeaders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FreeContentAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Passed into every cover image request as a header value.
     */
    public final String language;

    /**
     * May be null, in which case the grid shows nothing.
     */
    public final ArrayList<FreeContentObject> items;

    public RequestCallback pageHelper;

    /**
     * Shared by every book entry; the title shown does not come from the item itself.
     */
    public String title;

    /**
     * Shared by every video entry in place of the book title.
     */
    public String videoTitle;

    public FreeContentAdapter(
            final Context context,
            final String language,
            final ArrayList<FreeContentObject> items) {
        this.context = context;
        this.language = language;
        this.items = items;
    }

    // Shows at most four items on tablets and at most five otherwise.
    @Override
    public final int getItemCount() {
        // The count is capped at the list size, so a shorter list shows all of its entries.
        int count = 0;
        if (items != null) {
            // Example: a list of 7 shows 4 items on a tablet and 5 on a phone; a list of 3 shows 3
            // on both.
            if (AppUtils.isTablet(this.context)) {
                count = Math.min(4, items.size());
            } else {
                count = Math.min(5, items.size());
            }
        }
        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookViewHolder holder = (BookViewHolder) viewHolder;

        // getItemCount returns 0 when the list is null, so this is only reached with a non-null
        // list.
        FreeContentObject item = this.items.get(position);

        String title = this.title;
        if (item != null) {

            int placeholderRes = R.drawable.book_placeholder;
            // The type is 1 for books and 2 for videos and goes to the click listener so it can
            // tell the two apart.
            int type = 1;

            String coverImage = item.getCover_image_url();
            int typeIcon = 0;

            // Entries without a book id are videos.
            if (TextUtils.isEmpty(item.getBook_id())) {
                type = 2;

                coverImage = item.getVideo_cover_image();
                typeIcon = R.drawable.ic_type_video;
                placeholderRes = R.drawable.video_placeholder;

                title = this.videoTitle;
            } else {
                typeIcon = R.drawable.ic_type_book;
                type = 1;
            }

            holder.titleView.setText(title);
            holder.typeIcon.setImageResource(typeIcon);
            // A listener is set on every bind, replacing the one from the view's previous position
            // when it is recycled.
            holder.itemView.setOnClickListener(
                    new DispatchClickListener(this, item, type, 1));

            // With no cover URL no request is made, so the view keeps whatever image it had.
            if (coverImage != null && !TextUtils.isEmpty(coverImage)) {

                // Headers are rebuilt for each bind and carry the adapter language.
                ImageRequestBuilder headersBuilder = new ImageRequestBuilder();
                headersBuilder.setLanguage(this.language);
                RequestHeaders headers = headersBuilder.build();
                RequestBuilder<android.graphics.drawable.Drawable> imageRequest =
                        Glide.with(this.context).load(
                                new ImageRequest(coverImage, headers)).placeholder(placeholderRes);

                // The request is sized to the view's current width and height.
                imageRequest = imageRequest
                        .override(holder.coverImage.getWidth(), holder.coverImage.getHeight());

                RequestBuilder<android.graphics.drawable.Drawable> requestOptions = imageRequest
                        .transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                requestOptions.into(holder.coverImage);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object service =
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view =
                ((LayoutInflater) service).inflate(
                        R.layout.free_content_item,
                        parent,
                        false);

        return new BookViewHolder(view);
    }
}
