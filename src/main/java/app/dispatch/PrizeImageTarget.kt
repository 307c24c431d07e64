/*
 * Receives bitmaps loaded by Glide and acts on them according to mode. In mode 0 the owner must be
 * a PrizeDialogFragment, and the bitmap is written as a JPEG into MediaStore, followed by a toast
 * reporting the outcome. In any other mode the owner must be a DispatchAdapter, which is handed
 * the bitmap. When the load is cleared, only mode 1 asks the adapter to restore its default
 * bitmap. If the owner's type does not match the mode, the casts throw ClassCastException.
 */
package app.dispatch

import air.ltm.Ireadarabic.R
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import app.dispatch2.DispatchAdapter
import com.bumptech.glide.request.transition.Transition
import app.view.ImageTarget

class PrizeImageTarget(
    val mode: Int,
    val owner: Any
) : ImageTarget() {

    // Mode 0 saves the loaded bitmap to the gallery; any other mode hands it to the adapter.
    @SuppressLint("InlinedApi")
    override fun saveBitmapToGallery(resource: Any?, transition: Transition<in Any?>?) {
        when (mode) {
            0 -> {
                // The cast holds only for requests made with asBitmap, as loadPrizeImage does.
                val bitmap = resource as Bitmap
                val fragment = owner as PrizeDialogFragment
                val context = fragment.requireContext()

                // The millisecond timestamp keeps the names of repeated saves apart, giving names
                // of the form prize_<millis>.jpg.
                val filename = "prize_${System.currentTimeMillis()}.jpg"
                val sdkVersion = Build.VERSION.SDK_INT
                // From Android Q the collection is taken from the primary external volume; earlier
                // versions use the legacy external images URI.
                val collection = if (sdkVersion >= android.os.Build.VERSION_CODES.Q) {
                    android.provider.MediaStore.Images.Media
                        .getContentUri(
                            android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY
                        )
                } else {
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                val contentValues = android.content.ContentValues()
                contentValues.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, filename)
                contentValues.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                contentValues.put(android.provider.MediaStore.MediaColumns.WIDTH, bitmap.width)
                contentValues.put(android.provider.MediaStore.MediaColumns.HEIGHT, bitmap.height)
                // RELATIVE_PATH and IS_PENDING exist only from Q. While IS_PENDING is 1, other
                // apps cannot see the new entry until it is cleared after writing.
                if (sdkVersion >= android.os.Build.VERSION_CODES.Q) {
                    contentValues.put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Ireadarabic")
                    contentValues.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 1)
                }

                val resolver = context.contentResolver
                val uri: Uri? = resolver.insert(collection, contentValues)
                if (uri != null) {
                    try {
                        // use closes the stream even if compress throws; the JPEG quality is 90
                        // out of 100.
                        resolver.openOutputStream(uri)?.use { out ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                        }
                        // Setting IS_PENDING back to 0 publishes the finished file to the gallery.
                        if (sdkVersion >= android.os.Build.VERSION_CODES.Q) {
                            contentValues.clear()
                            contentValues.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 0)
                            resolver.update(uri, contentValues, null, null)
                        }
                        android.widget.Toast.makeText(
                            context,
                            context.getString(R.string.download_success_message),
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        // Any exception from writing the image or from the update lands here.
                        android.widget.Toast.makeText(
                            context,
                            context.getString(R.string.download_failure_message),
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // insert returned null, so no entry was created and nothing is written.
                    android.widget.Toast.makeText(
                        context,
                        context.getString(R.string.download_not_saved_message),
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                val bitmap = resource as Bitmap
                val adapter = owner as DispatchAdapter
                // Every mode other than 0 goes here, so the owner must be a DispatchAdapter.
                adapter.setStoryBitmap(bitmap)
            }
        }
    }

    /**
     * Mode 0 ignores clearing; mode 1 asks the adapter to fall back to its default bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        when (mode) {
            1 -> {
                val adapter = owner as DispatchAdapter
                adapter.ensureDefaultBitmap()
            }
            else -> {}
        }
    }

    /**
     * The loading placeholder is ignored in every mode.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
    }

    private fun showPlaceholder(placeholder: Drawable?) {}

    private fun showErrorPlaceholder(error: Drawable?) {}
}
