package fonts

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.LruCache
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.content.res.ResourcesCompat
import callbacks.FontCallback

/**
 * Makes typefaces from font resources (a font file or a font-family XML) and keeps each one under
 * its resource id, italic flag and target SDK, so a second request for the same font is served from
 * [typefaceCache].
 */
object TypefaceLoader {

    @JvmField
    val typefaceCache = LruCache<String, Typeface>(16)

    @JvmStatic
    fun buildCacheKey(resources: Resources, resourceId: Int, italic: Boolean, targetSdkVersion: Int): String =
        resources.getResourcePackageName(resourceId) + "-" + resourceId + "-" + italic + "-" + targetSdkVersion

    /** Loads the family's font; [fontCallback] hears the typeface, or -3 when none could be made. */
    @JvmStatic
    fun createFromFamily(
        context: Context,
        familyEntry: FontResourcesParserCompat.FamilyResourceEntry,
        resources: Resources,
        resourceId: Int,
        style: Int,
        targetSdkVersion: Int,
        fontCallback: FontCallback
    ): Typeface? {
        val typeface = createFromFile(context, resources, resourceId, (style and Typeface.ITALIC) != 0, targetSdkVersion)
        if (typeface != null) fontCallback.onLoaded(typeface) else fontCallback.onFailed(-3)
        return typeface
    }

    @JvmStatic
    fun createFromFile(context: Context, resources: Resources, resourceId: Int, italic: Boolean, targetSdkVersion: Int): Typeface? {
        val font = ResourcesCompat.getFont(context, resourceId) ?: return null
        val typeface = if (italic) Typeface.create(font, Typeface.ITALIC) else font
        typefaceCache.put(buildCacheKey(resources, resourceId, italic, targetSdkVersion), typeface)
        return typeface
    }
}
