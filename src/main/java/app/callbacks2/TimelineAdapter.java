/*
 * Shows subscription timeline steps as a list, one item per entry. It picks English or Arabic
 * title and description by the language it is given. onCreateViewHolder inflates the timeline item
 * layout, and onBindViewHolder fills the TimelineViewHolder with the localized text.
 */
package app.callbacks2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.entities.models.userinfo.PurchaseConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class TimelineAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Must be non-null; getItemCount reads its size directly.
     */
    public final List timelines;

    /**
     * Must be non-null; only "en" and "ar" produce text.
     */
    public final String language;

    public TimelineAdapter(Context mContext,
                           final String language,
                           final List timelines) {
        this.context = mContext;
        this.timelines = timelines;
        this.language = language;
    }

    @Override
    public final int getItemCount() {
        return this.timelines.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final TimelineViewHolder holder = (TimelineViewHolder)viewHolder;

        // Each entry must be a PurchaseConfig.Timeline or the cast fails.
        final PurchaseConfig.Timeline timeline = (PurchaseConfig.Timeline)this.timelines.get(position);
        String language = this.language;
        boolean isEnglish = language.equals("en");

        if (isEnglish) {
            holder.titleView.setText(timeline.getTitleEn());
            String description = timeline.getDescription_en();
            holder.descriptionView.setText(description);
        } else {
            // For any other language neither view is set, so a recycled holder keeps its previous
            // text.
            boolean isArabic = language.equals("ar");
            if (isArabic) {
                holder.titleView.setText(timeline.getTitleAr());
                String description = timeline.getDescription_ar();
                holder.descriptionView.setText(description);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object service =
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = ((LayoutInflater) service).inflate(
                R.layout.timeline_item,
                parent,
                false);

        return new TimelineViewHolder(view);
    }
}
