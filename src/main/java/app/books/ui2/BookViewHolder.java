/*
 * Holds direct references to the views of one book row, looked up once when the row view is
 * created. Binding code can then set text, images and click handlers without searching the view
 * tree again. The fields cover text views, icons, layout sections and a nested RecyclerView bound
 * to R.id.rv_chapters.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ConstraintLayout;

    public final class BookViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final CustomTextView authorView;
        public final CustomTextView priceView;
        public final CustomTextView ratingView;
        public final CustomTextView titleView;
        public final CustomTextView dateView;
        public final CustomTextView countView;
        public final ImageView coverView;
        public final ImageView playIcon;
        public final ImageView iconView;
        public final ImageView favoriteIcon;
        public final ImageView shareIcon;
        public final LinearLayout readLayout;
        public final LinearLayout downloadLayout;
        public final LinearLayout containerLayout;
        public final LinearLayout audioLayout;
        public final LinearLayout bottomLayout;
        /**
         * The nested list inside the row; no adapter or layout manager is set on it here.
         */
        public final RecyclerView listView;
        public final ConstraintLayout rootLayout;
        public final ConstraintLayout cardLayout;

        /**
         * Every field is final, so each is assigned only here. findViewById returns null for an id
         * absent from the inflated layout, which leaves that field null. A view of a different
         * class makes the cast throw ClassCastException, and the holder is never built.
         */
        public BookViewHolder(View itemView) {
            super(itemView);
            titleView = (CustomTextView) itemView.findViewById(R.id.bookTitle);
            authorView = (CustomTextView) itemView.findViewById(R.id.bookAuthor);
            dateView = (CustomTextView) itemView.findViewById(R.id.bookDate);
            ratingView = (CustomTextView) itemView.findViewById(R.id.bookRating);
            priceView = (CustomTextView) itemView.findViewById(R.id.bookPrice);
            coverView = (ImageView) itemView.findViewById(R.id.cmt);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.containerLayout);
            downloadLayout = (LinearLayout) itemView.findViewById(R.id.downloadLayout);
            readLayout = (LinearLayout) itemView.findViewById(R.id.readLayout);
            audioLayout = (LinearLayout) itemView.findViewById(R.id.audioLayout);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            favoriteIcon = (ImageView) itemView.findViewById(R.id.favorite_icon);
            // shareIcon is bound to R.id.downloadIcon and coverView to R.id.cmt, so field names
            // and view ids differ.
            shareIcon = (ImageView) itemView.findViewById(R.id.downloadIcon);
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.rootLayout);
            divider = itemView.findViewById(R.id.hDivider);
            cardLayout = (ConstraintLayout) itemView.findViewById(R.id.card_view);
            playIcon = (ImageView) itemView.findViewById(R.id.play);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottomLayout);
            listView = (RecyclerView) itemView.findViewById(R.id.rv_chapters);
            countView = (CustomTextView) itemView.findViewById(R.id.bookCount);
        }
    }
