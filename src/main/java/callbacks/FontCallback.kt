package callbacks

import android.graphics.Typeface

/**
 * Told how loading a font resource ended: the typeface, or the reason it failed (-3: the resource
 * could not be read as a font).
 */
interface FontCallback {
    fun onLoaded(typeface: Typeface)

    fun onFailed(reason: Int)
}
