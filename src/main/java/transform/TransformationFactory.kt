package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/**
 * Wraps a bitmap transformation in the request options that apply it to an image load.
 */
object TransformationFactory {
    @JvmStatic fun create(transformation: Transformation<Bitmap>): RequestOptions =
        RequestOptions.bitmapTransform(transformation)
}
