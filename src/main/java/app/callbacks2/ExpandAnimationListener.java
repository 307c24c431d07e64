/*
 * Runs when an expand or collapse animation on a plan item ends. It sets the item's expandable
 * area visibility and turns its arrow icon to match. The owner holder supplies both views, and the
 * mode fixed at construction picks which way to go.
 */
package app.callbacks2;

import android.view.View;
import android.view.animation.Animation;

public final class ExpandAnimationListener implements Animation.AnimationListener {

    /**
     * Chosen once per listener, so one instance only ever expands or only ever collapses.
     */
    public final int mode;
    public final PlanViewHolder owner;

    public ExpandAnimationListener(PlanViewHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void onFlip(Animation animation) {
    }

    private final void onCollapse(Animation animation) {
    }

    private final void onExpand(Animation animation) {
    }

    private final void onReset(Animation animation) {
    }

    // Mode 0 shows the expandable view, any other mode hides it.
    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                PlanViewHolder owner = this.owner;
                owner.expandableView.setVisibility(View.VISIBLE);
                // The arrow turns over 500 ms to 180 degrees, flipped, when open and back to 0
                // when closed, so repeated toggles always land on one of these two angles.
                owner.arrowIcon.animate().rotation(180f).setDuration(500L).start();
                break;
            default:
                PlanViewHolder expandableView = this.owner;
                expandableView.expandableView.setVisibility(View.GONE);
                expandableView.arrowIcon.animate().rotation(0f).setDuration(500L).start();
                break;
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int mode = this.mode;
    }
}
