package common

import android.view.Window
import androidx.core.view.WindowCompat
import app.clicklisteners.AppUtils
import app.clicklisteners.AppUtils.Companion.getModulePath

/**
 * Helpers of the web screens: module paths, system bar appearance and request signatures.
 */
object CommonUtils {

    /** The path segment of a module label; see [AppUtils.getModulePath]. */
    @JvmStatic
    fun getModulePath(moduleName: String): String = moduleName.getModulePath()

    /**
     * Gives the status and navigation bars dark icons when [light] is true (for light
     * backgrounds), light icons otherwise.
     */
    @JvmStatic
    fun setLightSystemBars(window: Window, light: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }

    /** The request signature of [params]; see [AppUtils.computeSignature]. */
    @JvmStatic
    fun generateSignature(params: Map<String, String?>): String = AppUtils.computeSignature(params as Map<String, String>)
}
