package app.dispatch

import android.Manifest
import android.os.Build
import android.view.View

/**
 * Action 0 closes the sheet. Any other action loads the prize image, first requesting storage write
 * permission below API 29.
 */
class SheetActionListener(val sheet: PrizeDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> sheet.dismiss()
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) sheet.loadPrizeImage() else sheet.resultLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
