package app.callbacks2;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ConstraintLayout;
import carbon.widget.LinearLayout;

/**
 * Views of one subscription plan row; ExpandAnimationListener toggles expandableView and turns
 * arrowIcon.
 */
public final class PlanViewHolder extends RecyclerView.ViewHolder {

    public final ImageView arrowIcon;

    /**
     * This is the carbon ImageView, so the layout must use that widget here.
     */
    public final carbon.widget.ImageView badgeIcon;

    public final CustomTextView titleView;

    public final CustomTextView subtitleView;

    public final CustomTextView priceUnitView;

    public final CustomTextView priceView;

    public final CustomTextView durationView;

    public final CustomTextView descriptionView;

    public final ConstraintLayout rootLayout;

    public final RecyclerView featuresList;

    public final LinearLayout featuresLayout;

    public final RelativeLayout expandableView;

    public final View divider;

    public PlanViewHolder(final View itemView) {
        super(itemView);

        // findViewById returns null for ids missing from the layout, and a view of another type
        // throws ClassCastException on assignment.
        this.arrowIcon = itemView.findViewById(2131427457);
        this.badgeIcon = itemView.findViewById(2131428700);
        this.titleView = itemView.findViewById(2131428529);
        this.subtitleView = itemView.findViewById(2131427822);
        this.priceView = itemView.findViewById(2131428378);
        this.durationView = itemView.findViewById(2131428545);
        this.rootLayout = itemView.findViewById(2131428494);
        this.descriptionView = itemView.findViewById(2131428488);
        this.priceUnitView = itemView.findViewById(2131428669);
        this.featuresLayout = itemView.findViewById(2131428668);
        this.featuresList = itemView.findViewById(2131428526);
        ConstraintLayout layout = itemView.findViewById(2131428494);
        this.divider = itemView.findViewById(
                2131427698);
        this.expandableView =
                itemView.findViewById(2131428632);
    }
}
