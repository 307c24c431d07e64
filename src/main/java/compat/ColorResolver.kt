package compat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Reads colours, colour state lists, drawables, system services and permission states from a Context in the
 * same way on every API level (through ContextCompat).
 */
object ColorResolver {

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic fun resolve(context: Context, id: Int): Int = getColor(context, id)
    @JvmStatic fun resolveColor(context: Context, id: Int): Int = getColor(context, id)
    @JvmStatic fun getStrokeColor(context: Context, id: Int): Int = getColor(context, id)
    @JvmStatic fun resolveStrokeColor(context: Context, id: Int): Int = getColor(context, id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** Throws Resources.NotFoundException for an unknown id. */
    @JvmStatic
    fun getColorStateList(context: Context, id: Int): ColorStateList = ContextCompat.getColorStateList(context, id)!!

    @JvmStatic
    fun <T> getSystemService(context: Context, serviceClass: Class<T>): T? = ContextCompat.getSystemService(context, serviceClass)

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int = checkSelfPermission(context, permission)
}
