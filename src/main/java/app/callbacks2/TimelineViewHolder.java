package app.callbacks2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Title and description views of one timeline entry.
 */
public final class TimelineViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView descriptionView;

    public TimelineViewHolder(View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(2131428904);
        this.descriptionView = itemView.findViewById(2131427803);
    }
}
