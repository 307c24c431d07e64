/*
 * Holds the title and description views of one timeline item, found once by id so that binding is
 * only setText calls.
 */
package app.callbacks2;

import air.ltm.Ireadarabic.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TimelineViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView descriptionView;

    public TimelineViewHolder(View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(R.id.timeline_title);
        this.descriptionView = itemView.findViewById(R.id.timeline_description);
    }
}
