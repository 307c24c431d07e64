package app.avatar

import android.view.View

/**
 * Click handler for [RegistrationFragment2]; [mode] 0 goes back,
 * 1 opens the first spinner and any other value opens the second one.
 */
class SelectAvatarClickListener(
    val fragment: RegistrationFragment2,
    val mode: Int
) : View.OnClickListener {

    /**
     * Callback method to be invoked when a click event is generated on the associated View.
     * @param v The View that was clicked.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.mContext.onBackPressed()
            }
            1 -> {
                // Forwards the click so the spinner opens its popup; binding must still be set, or
                // the !! throws.
                fragment.binding!!.firstSpinner.performClick()
            }
            else -> {
                fragment.binding!!.secondSpinner.performClick()
            }
        }
    }
}
