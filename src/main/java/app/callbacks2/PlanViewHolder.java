/*
 * Holds every view of one subscription plan card: title, subtitle, price, unit, duration,
 * description, badge, feature list and a collapsible section with its arrow.
 * ExpandAnimationListener reads expandableView and arrowIcon from this holder to show or hide the
 * section and turn the arrow.
 */
package app.callbacks2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ConstraintLayout;
import carbon.widget.LinearLayout;

public final class PlanViewHolder extends RecyclerView.ViewHolder {

    /**
     * Rotated to 180 degrees when the section opens and to 0 when it closes.
     */
    public final ImageView arrowIcon;

    /**
     * Uses the carbon ImageView type rather than the platform one, so the layout must declare the
     * view with that class.
     */
    public final carbon.widget.ImageView badgeIcon;

    public final CustomTextView titleView;

    public final CustomTextView subtitleView;

    public final CustomTextView priceUnitView;

    public final CustomTextView priceView;

    public final CustomTextView durationView;

    public final CustomTextView descriptionView;

    /**
     * Both rootLayout and the features layout use carbon widget classes, so the layout must
     * declare these views with them.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Lists the plan's features inside the card.
     */
    public final RecyclerView featuresList;

    public final LinearLayout featuresLayout;

    /**
     * Switched between VISIBLE and GONE at the end of the expand or collapse animation.
     */
    public final RelativeLayout expandableView;

    public final View divider;

    public PlanViewHolder(final View itemView) {
        super(itemView);

        this.arrowIcon = itemView.findViewById(R.id.plan_arrow_icon);
        this.badgeIcon = itemView.findViewById(R.id.plan_badge_icon);
        this.titleView = itemView.findViewById(R.id.plan_title);
        this.subtitleView = itemView.findViewById(R.id.plan_subtitle);
        this.priceView = itemView.findViewById(R.id.plan_price);
        this.durationView = itemView.findViewById(R.id.plan_duration);
        this.rootLayout = itemView.findViewById(R.id.plan_root_layout);
        this.descriptionView = itemView.findViewById(R.id.plan_description);
        this.priceUnitView = itemView.findViewById(R.id.plan_price_unit);
        this.featuresLayout = itemView.findViewById(R.id.plan_features_layout);
        this.featuresList = itemView.findViewById(R.id.plan_features_list);
        ConstraintLayout layout = itemView.findViewById(R.id.plan_root_layout);
        this.divider = itemView.findViewById(
                R.id.plan_divider);
        this.expandableView =
                itemView.findViewById(R.id.plan_expandable);
    }
}
