package holders

import android.graphics.Bitmap

/** Told when a bitmap it waits for has been made. */
interface ViewHolderFactory {
    fun onBitmapReady(bitmap: Bitmap)
}
