/*
 * One click listener for several navigation buttons of a BaseActivity, chosen by the type set at
 * construction. Type 0 opens the side menu, 1 hides the main frame and closes the drawer with
 * animation, and 2 or any other type acts as Back.
 */
package air.ltm.Ireadarabic.base;

import android.view.View;

public final class NavClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public NavClickListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseActivity.openSideMenu(this.activity);
                return;
            case 1:
                BaseActivity baseActivity = this.activity;
                // The main frame is hidden before the animated closeMenu starts.
                baseActivity.setMainFrameVisibility(false);
                baseActivity.slidingRootNav.closeMenu(true);
                return;
            case 2:
                this.activity.onBackPressed();
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
