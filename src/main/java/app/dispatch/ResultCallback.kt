package app.dispatch

import androidx.activity.result.ActivityResultCallback

/**
 * Hears the answer to a permission request. Kind 0 belongs to PrizeDialogFragment: once the
 * permission is granted, the prize image is loaded and saved to the gallery.
 */
class ResultCallback(val kind: Int, val target: Any) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (kind == 0 && result == true) {
            (target as PrizeDialogFragment).loadPrizeImage()
        }
    }
}
