package popup

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.transform.RatingBottomSheet

/**
 * Holds the rating sheet of a screen: [showBottomSheetDialog] opens it when [show] is set and
 * none is on screen yet; [bottomSheet] is the one opened, for the screen to close.
 */
class DatePickerConfig(val activity: Activity, val show: Boolean, val template: String) {
    var bottomSheet: RatingBottomSheet? = null

    fun showBottomSheetDialog(fm: FragmentManager) {
        if (!show || fm.findFragmentByTag(TAG) != null || fm.isStateSaved) {
            return
        }
        val sheet = RatingBottomSheet(activity, show, template)
        bottomSheet = sheet
        sheet.show(fm, TAG)
    }

    companion object {
        const val TAG = "RatingBottomSheet"
    }
}
