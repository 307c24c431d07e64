package air.ltm.Ireadarabic.utilities

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.Log
import android.util.LongSparseArray
import android.util.TypedValue
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R
import callbacks.FontCallback
import app.contract.SuspendFunction
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import cursor.PositionCursor
import fonts.TypefaceLoader
import io.sentry.SentryIntegrationPackageStorage
import job.FailedResult
import job.JobStates
import android.view.ViewGroup.LayoutParams
import androidx.core.content.res.FontResourcesParserCompat
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import scope.ScopedJob
import support.IntHolder
import text.TextBuffer
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.BitSet
import org.xmlpull.v1.XmlPullParserException

/**
 * Base type with abstract item callbacks; the companion holds static helpers and the reflection
 * results they cache.
 */
abstract class UiUtils {
        constructor() {
                IntHolder(0)
        }

        abstract fun      onAction(type: Int)
        abstract fun      getLayoutParams(): LayoutParams
        abstract fun      release()
        open fun          setActive(boolean: Boolean) {}
        open fun          setChecked(boolean: Boolean) {}
        open fun          isSupported(): Boolean { return false }

        constructor(value: Int)

        companion object {
                // Reused by resolveColorOrDefault so a lookup does not allocate. Every
                // resolveAttribute call overwrites its contents, so read a result before the next
                // lookup.
                @JvmField
                var cachedTypedValue: TypedValue? = null
                @JvmField
                var sCacheField: Field? = null
                @JvmField
                var sCacheFieldFetched: Boolean = false
                @JvmField
                var sThemedResourceCacheClass: Class<*>? = null
                // Each ...Fetched flag is set once its lookup has been tried, whether it succeeded
                // or not. A failed lookup leaves its field null and is not repeated.
                @JvmField
                var sThemedResourceCacheClassFetched: Boolean = false
                @JvmField
                var sUnthemedEntriesField: Field? = null
                @JvmField
                var sUnthemedEntriesFieldFetched: Boolean = false
                @JvmField
                var sResourcesField: Field? = null
                @JvmField
                var sResourcesFieldFetched: Boolean = false

                /**
                 * Adds [message] to the integration names held by Sentry's shared SentryIntegrationPackageStorage.
                 */
                @JvmStatic
                fun addBreadcrumb(message: String) {
                        SentryIntegrationPackageStorage.getInstance().addIntegration(message)
                }

                /**
                 * Converts density-independent pixels (dp) to physical pixels (px), rounding to the nearest integer.
                 *
                 * This method takes a value in dp units and converts it to pixels based on the screen's density.
                 * The result is rounded by adding 0.5 before truncating.
                 *
                 */
                @JvmStatic
                fun dpToPxRounded(ctx: Context, dp: Int): Int {
                        // Adding 0.5 before truncating rounds to nearest. At density 1.5, 3 dp is
                        // 4.5 px: this returns 5, dpToPx returns 4. Truncation goes toward zero,
                        // so -4.5 px becomes -4.
                        return (TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dp.toFloat(),
                                ctx.resources.displayMetrics
                        ) + 0.5f).toInt()
                }

                /**
                 * Converts density-independent pixels (dp) to physical pixels (px).
                 *
                 * This method takes a value in dp units and converts it to pixels based on the screen's density.
                 * It is useful for setting layout dimensions in a density-consistent way across different devices.
                 *
                 */
                @JvmStatic
                fun dpToPx(resources: Resources, dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

                /**
                 * Clears the mUnthemedEntries LongSparseArray of the given ThemedResourceCache instance.
                 *
                 * The class and field are looked up through reflection once and kept in static fields.
                 *
                 */
                @JvmStatic
                fun flushThemedResourceCache(resources: Any?) {
                        // Class.forName runs at most once; later calls reuse the stored class or
                        // its absence.
                        if (!sThemedResourceCacheClassFetched) {
                                try {
                                        // If this class cannot be found, sThemedResourceCacheClass
                                        // stays null and the method returns without clearing
                                        // anything.
                                        sThemedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
                                } catch (e: ClassNotFoundException) {
                                        Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
                                }
                                // Set outside the try so a ClassNotFoundException is not retried
                                // on every call.
                                sThemedResourceCacheClassFetched = true
                        }

                        val cacheClass = sThemedResourceCacheClass
                        if (cacheClass != null) {
                                if (!sUnthemedEntriesFieldFetched) {
                                        try {
                                                val field = cacheClass.getDeclaredField("mUnthemedEntries")
                                                sUnthemedEntriesField = field
                                                // getDeclaredField also returns non-public fields;
                                                // making it accessible lets get() read it.
                                                field.isAccessible = true
                                        } catch (e: NoSuchFieldException) {
                                                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e)
                                        }
                                        // Set even after NoSuchFieldException, so the missing
                                        // field is not looked up again.
                                        sUnthemedEntriesFieldFetched = true
                                }
                                sUnthemedEntriesField?.let { unthemedEntriesField ->
                                        var unthemedEntries: LongSparseArray<*>? = null
                                        try {
                                                // [resources] must be an instance of the cache
                                                // class. Field.get throws IllegalArgumentException
                                                // for another type and NullPointerException for
                                                // null, and neither is caught here.
                                                unthemedEntries = unthemedEntriesField.get(resources) as LongSparseArray<*>?
                                        } catch (e: IllegalAccessException) {
                                                Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e)
                                        }
                                        // Only the unthemed entries are dropped. A null field
                                        // value or a failed read leaves nothing to clear.
                                        unthemedEntries?.clear()
                                }
                        }
                }

                /**
                 * Returns [context] if its key equals [key], or null otherwise.
                 *
                 */
                @JvmStatic
                fun getElement(
                        context: Element,
                        key: Key<*>
                ): Element? {
                        // Keys are compared with equals, so an equal but distinct Key instance
                        // also matches.
                        if (context.key == key) return context else return null
                }

                /**
                 * Returns a color from the given context theme based on the specified attribute, or a default color
                 * if the attribute cannot be resolved or is neither an integer nor a string value.
                 *
                 * This method uses a cached [TypedValue] to resolve theme attributes efficiently.
                 * Integer values (including colors) are returned as they are; string values are
                 * treated as color resources.
                 *
                 */
                @JvmStatic
                fun resolveColorOrDefault(context: Context, attributeResId: Int, defaultColor: Int): Int {
                        // Created lazily on first use and kept for all later calls.
                        if(cachedTypedValue == null) cachedTypedValue = TypedValue()

                        try {
                                val theme = context.theme
                                // resolveRefs = true follows attribute references to the final
                                // value. A null theme or an unresolved attribute falls through to
                                // [defaultColor].
                                if (theme != null && theme.resolveAttribute(attributeResId, cachedTypedValue!!, true)) {
                                        // TYPE_FIRST_INT..TYPE_LAST_INT spans the integer, boolean
                                        // and color types, whose packed value sits directly in
                                        // data.
                                        if (cachedTypedValue!!.type >= TypedValue.TYPE_FIRST_INT && cachedTypedValue!!.type <= TypedValue.TYPE_LAST_INT) {
                                                return cachedTypedValue!!.data
                                        }

                                        // A string value carries a resourceId pointing at a file
                                        // resource; getColor on that id yields the resource's
                                        // color.
                                        if (cachedTypedValue!!.type == TypedValue.TYPE_STRING) {
                                                return context.resources.getColor(cachedTypedValue!!.resourceId)
                                        }
                                }
                        } catch (ignored: Exception) {
                                // Ignore and return the default color
                        }
                        // Reached for a null theme, an unresolved attribute, any other value type,
                        // or any exception thrown above.
                        return defaultColor
                }

                /**
                 * Loads a font from a resource or retrieves it from the cache. If the font resource is an XML,
                 * it parses the XML into a font family, otherwise it loads the font from the resource file.
                 *
                 */
                @JvmStatic
                fun loadFontResource(
                        context: Context,
                        resourceId: Int,
                        value: TypedValue,
                        style: Int,
                        targetSdkVersion: Int,
                        fontCallback: FontCallback
                ): Typeface? {
                        // This path returns null without calling fontCallback.
                        if (context.isRestricted) {
                                return null
                        }

                        // Throws Resources.NotFoundException for an unknown id. For a font file,
                        // value.string holds its asset path.
                        context.resources.getValue(resourceId, value, true)
                        // Without a string the resource is not file-backed, so it cannot be a
                        // font.
                        val cookie = value.string ?: throw Resources.NotFoundException(
                                "Resource \"" + context.resources.getResourceName(resourceId) + "\" (" +
                                        Integer.toHexString(resourceId) + ") is not a Font: " + value,
                        )

                        val fontPath = cookie.toString()
                        // Only paths under "res/" are loaded; anything else reports -3, the code
                        // every failure here uses.
                        if (!fontPath.startsWith("res/")) {
                                fontCallback.onFailed(-3)
                                return null
                        }

                        // Only bit 2 (Typeface.ITALIC) goes into the cache key; other style bits
                        // do not change it.
                        val styleFlag = (style and 2) != 0
                        val cacheKey = TypefaceLoader.buildCacheKey(context.resources, resourceId, styleFlag, targetSdkVersion)

                        // On a cache hit the callback fires synchronously and the cached instance
                        // is returned.
                        val typeface = TypefaceLoader.typefaceCache.get(cacheKey) as Typeface?
                        if (typeface != null) {
                                fontCallback.onLoaded(typeface)
                                return typeface
                        }

                        try {
                                // The extension test ignores case, so ".XML" is also parsed as a
                                // font family.
                                if (fontPath.lowercase().endsWith(".xml")) {
                                        val familyEntry = FontResourcesParserCompat.parse(context.resources.getXml(resourceId), context.resources)
                                        if (familyEntry == null) {
                                                Log.e("ResourcesCompat", "Failed to find font-family tag")
                                                fontCallback.onFailed(-3)
                                                return null
                                        }
                                        // On this path fontCallback is handed to createFromFamily
                                        // rather than called here.
                                        return TypefaceLoader.createFromFamily(context, familyEntry, context.resources, resourceId, style, targetSdkVersion, fontCallback)
                                }
                                // File fonts report onLoaded with the new typeface, or
                                // onFailed(-3) when creation returns null.
                                return TypefaceLoader.createFromFile(context, context.resources, resourceId, styleFlag, targetSdkVersion)?.also { fontCallback.onLoaded(it) } ?: run {
                                        fontCallback.onFailed(-3)
                                        null
                                }
                        } catch (e: XmlPullParserException) {
                                Log.e("ResourcesCompat", "Failed to parse xml resource $fontPath", e)
                        } catch (e: IOException) {
                                Log.e("ResourcesCompat", "Failed to read xml resource $fontPath", e)
                        }
                        // Reached only after an XmlPullParserException or IOException has been
                        // logged.
                        fontCallback.onFailed(-3)
                        return null
                }


                /**
                 * Returns whether the main Looper can be obtained through reflection.
                 *
                 */
                @JvmStatic
                fun hasMainLooper(): Boolean {
                        // getMainLooper is static, hence invoke(null). Any listed reflection
                        // failure counts as having no main looper.
                        return try {
                                val looper = Class.forName("android.os.Looper")
                                val getMainLooper = looper.getDeclaredMethod("getMainLooper")
                                val mainLooper = getMainLooper.invoke(null)
                                mainLooper != null
                        } catch (e: ClassNotFoundException) {
                                false
                        } catch (e: NoSuchMethodException) {
                                false
                        } catch (e: IllegalAccessException) {
                                false
                        } catch (e: InvocationTargetException) {
                                false
                        }
                }


                // Only these four ASCII characters count. Form feed, non-breaking space and other
                // Unicode spaces are treated as word characters.
                @JvmStatic
                fun isWhitespace(c: Char): Boolean = c == ' ' || c == '\t' || c == '\r' || c == '\n'

                /**
                 * Returns [EmptyCoroutineContext] if the key of [context] equals [key], otherwise [context].
                 *
                 */
                @JvmStatic
                fun minusElement(context: Element, key: Key<*>): CoroutineContext =
                        if (context.key == key) EmptyCoroutineContext else context

                // Throws IllegalArgumentException through requireNotNull, e.g. "name can not be
                // null" for lazyMessage "name".
                @JvmStatic
                fun checkNotNull(
                        value: Any?,
                        lazyMessage: String
                ) {
                        requireNotNull(value) { "$lazyMessage can not be null" }
                }

                /**
                 * Reads characters of [substring] from the position of [callback] up to the first character in
                 * [delimiters], joining words separated by whitespace with single spaces, and advances [callback]
                 * past everything consumed.
                 */
                @JvmStatic
                fun readWords(substring: TextBuffer, callback: PositionCursor, delimiters: BitSet): String {
                        // With delimiter ';', input "  foo \t bar;" yields "foo bar" and leaves
                        // the cursor on ';'. Leading whitespace adds no space because the builder
                        // is still empty.
                        val strBuilder = StringBuilder()
                        var isSpaceSkipped = false
                        while (!callback.atEnd()) {
                                // BitSet.get returns false past the set's size, so a character
                                // with a code beyond it never counts as a delimiter. A delimiter
                                // is not consumed; the cursor stays on it.
                                val cur = substring.buffer[callback.pos]

                                // we've reached one of the delimiters
                                if (delimiters.get(cur.code)) return strBuilder.toString()

                                // skip
                                if (isWhitespace(cur)) {
                                        // Consumes the whole whitespace run at once, bounded by
                                        // upperBound. The flag makes the next word start with
                                        // exactly one space.
                                        var skipped = callback.pos
                                        while (skipped < callback.upperBound && isWhitespace(substring.buffer[skipped])) skipped++
                                        callback.updatePos(skipped)
                                        isSpaceSkipped = true
                                        continue
                                }

                                // keep only a single space in the "next" word
                                if (isSpaceSkipped && strBuilder.length > 0) strBuilder.append(' ')

                                var appended = callback.pos
                                // Copies one word up to the next delimiter or whitespace without
                                // consuming that stopping character.
                                for (i in callback.pos until callback.upperBound) {
                                        val ch = substring.buffer[i]
                                        if (delimiters.get(ch.code) || isWhitespace(ch)) {
                                                break
                                        }
                                        strBuilder.append(ch)
                                        appended++
                                }

                                callback.updatePos(appended)

                                isSpaceSkipped = false
                        }
                        return strBuilder.toString()
                }



                /**
                 * Returns [element] if [context] is [EmptyCoroutineContext]; otherwise combines [element]
                 * into [context], an element with the same key being replaced.
                 *
                 */
                @JvmStatic
                fun plusContext(element: Element, context: CoroutineContext): CoroutineContext {
                        // Identity check against the shared empty instance: adding to an empty
                        // context gives [element] itself.
                        if (context === EmptyCoroutineContext) {
                                return element
                        } else {
                                return element + context
                        }
                }

                /**
                 * Sets the [OnBackPressedDispatcherOwner] associated with the view.
                 *
                 */
                @JvmStatic
                fun View.setOnBackPressedDispatcherOwner(dispatcherOwner: OnBackPressedDispatcherOwner?) {
                        // Stored under the androidx.activity tag id that the view-tree owner
                        // lookup reads; passing null stores null under that id.
                        setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, dispatcherOwner)
                }


                /**
                 * Invokes [block] with [receiver] and [completion] and completes [completion] with the outcome.
                 *
                 * Returns [COROUTINE_SUSPENDED] if the block suspends or the completion is still
                 * waiting; otherwise returns the unboxed final state, rethrowing the cause of a failed one.
                 *
                 */
                @JvmStatic
                fun runSuspending(completion: ScopedJob, receiver: ScopedJob, block: SuspendFunction): Any? {
                        // Any Throwable from [block] becomes a FailedResult, so the failure is
                        // recorded on [completion] rather than thrown from here.
                        val result: Any? = try {
                                block.invoke(receiver, completion)
                        } catch (e: Throwable) {
                                FailedResult(e, false)
                        }
                        // When the block suspends, [completion] is left untouched and the caller
                        // gets the marker.
                        if (result === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                        }

                        val state = completion.makeCompleting(result)
                        // The job is still waiting for children, so the caller is told to suspend.
                        if (state === JobStates.waitingForChildren) {
                                return COROUTINE_SUSPENDED
                        }

                        return when (state) {
                                is FailedResult                                          -> throw state.cause
                                else                                                     -> JobStates.unbox(state)
                        }
                }

        }
}
