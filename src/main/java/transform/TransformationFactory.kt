package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/**
 * Glide request options; [create] gives the options that draw each loaded bitmap through one
 * transformation (for example a border), in place of any other transform.
 */
class TransformationFactory : RequestOptions() {
    companion object {
        @JvmStatic
        fun create(transformation: Transformation<Bitmap>): RequestOptions = TransformationFactory().transform(transformation)
    }
}
