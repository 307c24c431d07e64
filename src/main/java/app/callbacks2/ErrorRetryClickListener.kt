/*
 * Every click returns the error screen to authentication through navigateToAuth, whatever typeX
 * holds.
 */
package app.callbacks2

import air.ltm.Ireadarabic.auth.packages.ErrorPurchaseActivity
import android.view.View

class ErrorRetryClickListener(val activity: ErrorPurchaseActivity, val typeX: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (typeX) {
            else -> {
                this.activity.navigateToAuth()
            }

        }
    }
}
