package app.replay

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Small helpers: one-entry argument bundles, text joining, linear interpolation and view-model
 * creation with extras.
 */
object BundleUtil {
    /** A bundle holding value under key. */
    @JvmStatic fun createBundle(key: String, value: Any?): Bundle = bundleOf(key to value)
    @JvmStatic fun withString(key: String, value: String?): Bundle = createBundle(key, value)
    @JvmStatic fun of(key: String, value: Any?): Bundle = createBundle(key, value)

    @JvmStatic fun concat(first: String, second: Any?): String = first + second

    /** (end - start) * fraction + from: from moved toward end by the fraction of the way. */
    @JvmStatic fun interpolate(end: Float, start: Float, fraction: Float, from: Float): Float = (end - start) * fraction + from

    /** The factory's model of that class, made with the extras. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createWithExtras(factory: ViewModelProvider.Factory, modelClass: KClass<*>, extras: CreationExtras): ViewModel =
        factory.create(modelClass.java as Class<ViewModel>, extras)
}
