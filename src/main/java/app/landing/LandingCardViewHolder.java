package app.landing;

import air.ltm.Ireadarabic.customViews.CustomTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the child views of one landing card, looked up once by LandingCardAdapter.onCreateViewHolder.
 * A layout that lacks one of them leaves that field null.
 */
public class LandingCardViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public View levelContainer;
    public ProgressBar progressBar;
    public TextView progressText;
    public View progressLayout;
    public ImageView iconImage;
    public ImageView arrowImage;
    public View starsContainer;
    public ImageView checkImage;
    public TextView countText;
    public View cardView;
    public TextView actionButton;
    public CustomTextView cardTitle;
    public LinearLayout cardLayout;

    public LandingCardViewHolder(View itemView) {
        super(itemView);
    }
}
