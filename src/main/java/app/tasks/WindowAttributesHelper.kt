package app.tasks

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Lets a full-screen page draw into the display cutout along the short edges (API 28 and up). The
 * attributes are changed in place, so this is called before the window's content is set.
 */
@RequiresApi(Build.VERSION_CODES.P)
object WindowAttributesHelper {
    @JvmStatic
    fun applyCutoutMode(attrs: WindowManager.LayoutParams) {
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    @JvmStatic fun applyAttributes(attrs: WindowManager.LayoutParams) = applyCutoutMode(attrs)
    @JvmStatic fun setCutoutMode(attrs: WindowManager.LayoutParams) = applyCutoutMode(attrs)
    @JvmStatic fun updateWindowAttributes(attrs: WindowManager.LayoutParams) = applyCutoutMode(attrs)
}
