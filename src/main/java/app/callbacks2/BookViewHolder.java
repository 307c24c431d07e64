/*
 * Holds the cover image, type icon and title views of one free-content grid item, found once in
 * the item view so that binding can reuse them.
 */
package app.callbacks2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views are looked up only in the constructor, so the inflated layout must contain all three ids
 * or the fields stay null.
 */
public final class BookViewHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final ImageView typeIcon;
    public final CustomTextView titleView;

    public BookViewHolder(View view) {
        super(view);
        this.coverImage = (ImageView) view.findViewById(R.id.book_cover_view);
        this.typeIcon = (ImageView) view.findViewById(R.id.book_type_icon);
        this.titleView = (CustomTextView) view.findViewById(
                R.id.book_title_view);
    }
}
