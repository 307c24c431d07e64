/*
 * Click listener for a BaseActivity's buttons, chosen by type. Type 0 acts as Back, and any other
 * type opens PrizeHolderActivity with an intent built from the activity's mContext.
 */
package air.ltm.Ireadarabic.base;

import android.content.Intent;
import android.view.View;

import ltm.teacher.dash.content.base.PrizeHolderActivity;

public final class PrizeClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public PrizeClickListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                BaseActivity baseActivity = this.activity;
                baseActivity.startActivity(new Intent(baseActivity.mContext, PrizeHolderActivity.class));
                return;
        }
    }
}
