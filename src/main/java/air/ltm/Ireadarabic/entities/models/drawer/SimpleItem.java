/*
 * Drawer row that shows a title and a remotely loaded icon, and colours the text, icon and
 * background by checked state. Callers build it with a constructor, then chain the with-methods to
 * set colours and call setToken to supply the token. createViewHolder inflates the row layout and
 * bindViewHolder fills it, so the token and colours must be set before binding. Equality and
 * hashing go only by id, so items with the same id count as the same row.
 */
package air.ltm.Ireadarabic.entities.models.drawer;

import adapter.DrawerViewHolder;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.core.content.res.ResourcesCompat;

import imageloading.AuthHeaders;
import imageloading.AuthHeadersBuilder;
import imageloading.AuthorizedUrl;

public class SimpleItem extends DrawerItem<SimpleItem.ViewHolder> {

    /**
     * Icon address handed to Glide in bindViewHolder, wrapped together with token headers.
     */
    private final String icon;
    private final String title;
    /**
     * Colour ints set by the with-methods; any left unset stays 0, which Android reads as fully
     * transparent.
     */
    private int selectedItemIconTint;
    private int selectedItemTextTint;
    private int normalItemIconTint;
    private int normalItemTextTint;
    private int normalBackgroundTint;
    /**
     * Sole key for equals and hashCode; the two-argument constructor leaves it null.
     */
    private String id;
    /**
     * Used in bindViewHolder for Glide, for resources and for the language lookup; only the
     * four-argument constructor sets it.
     */
    private Context context;

    public SimpleItem(String icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public SimpleItem(String id, String title, String icon, Context context) {
        this.icon = icon;
        this.title = title;
        this.id = id;
        this.context = context;
    }

    public SimpleItem withSelectedBackground(int selectedBackground) {
        return this;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, so the row is not added to the parent here and the
        // caller can attach it itself.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
        ViewHolder.getTitle(holder).setText(title);
        // The icon is requested with the user's token attached
        AuthHeadersBuilder headersBuilder = new AuthHeadersBuilder();
        // Takes the token in effect at bind time, so a token set later reaches the icon request
        // only on the next bind.
        headersBuilder.addToken(token);
        AuthHeaders headers = headersBuilder.build();
        AuthorizedUrl iconUrl = new AuthorizedUrl(icon, headers);
        // DATA caches the fetched source bytes on disk, so rebinding the row reuses the downloaded
        // icon instead of fetching it again.
        Glide.with(context)
                .load(iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ViewHolder.getIcon(holder));

        // Checked rows take the selected tints and unchecked rows the normal ones; for example,
        // with isChecked true the title gets selectedItemTextTint.
        ViewHolder.getTitle(holder).setTextColor(isChecked ? selectedItemTextTint : normalItemTextTint);
        ViewHolder.getIcon(holder).setColorFilter(isChecked ? selectedItemIconTint : normalItemIconTint);
        Drawable selectedDrawableAr = ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_tabs_selected_ar, null);
        Drawable selectedDrawableEn = ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_tabs_selected_en, null);

        if (isChecked){
            // Language code "ar" picks the Arabic selected-tab drawable; any other code gets the
            // English one.
            if (AppUtils.getLanguage(context).equals("ar")){
                ViewHolder.getBackground(holder).setBackground(selectedDrawableAr);
            }else {
                ViewHolder.getBackground(holder).setBackground(selectedDrawableEn);
            }
        }else {
            // Unchecked rows replace any selected drawable with the plain normal colour, so a
            // recycled row loses its highlight.
            ViewHolder.getBackground(holder).setBackgroundColor(normalBackgroundTint);
        }
    }

    public SimpleItem withIconTint(int color) {
        normalItemIconTint = color;
        return this;
    }

    public SimpleItem withSelectedIconTint(int color) {
        selectedItemIconTint = color;
        return this;
    }

    public SimpleItem withSelectedTextTint(int color) {
        selectedItemTextTint = color;
        return this;
    }

    public SimpleItem withTextTint(int color) {
        normalItemTextTint = color;
        return this;
    }

    public SimpleItem withBackground(int color) {
        normalBackgroundTint = color;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches only other SimpleItem instances and compares their ids; two items whose ids are
        // both null count as equal.
        if (this == obj) return true;
        if (!(obj instanceof SimpleItem)) return false;

        SimpleItem si = (SimpleItem) obj;
        if (getId() != null) {
            return getId().equals(si.getId());
        } else {
            return si.getId() == null;
        }
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashing consistent with equals, where all null-id
        // items are equal.
        return getId() != null ? getId().hashCode() : 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Looks up the icon, title and background views once per inflated row, so binding avoids
     * repeated findViewById calls; the static getters hand them to bindViewHolder.
     */
    public static class ViewHolder extends DrawerViewHolder {
        private final ImageView icon;
        private final CustomTextView title;
        private final LinearLayout background;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            background = itemView.findViewById(R.id.background);
        }

        public static LinearLayout getBackground(ViewHolder holder) {
            return holder.background;
        }

        public static ImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }

        public static CustomTextView getTitle(ViewHolder holder) {
            return holder.title;
        }
    }
}
