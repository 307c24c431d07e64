/*
 * Gathers static Android helpers in one companion object: text highlighting, Base64 encoding and
 * decoding, URL and query building, SHA-256 request signing, drawable and window compatibility
 * shims, margin and time formatting, file reading and deletion, and fragment argument packing.
 * Most helpers stand alone; the few links are encodeBase64ToString wrapping encodeBase64,
 * computeSignature hashing the output of buildQueryString, and setViewMarginsWithDefaults and
 * setLayoutDirection2 forwarding to their counterparts. The only shared mutable state is four
 * companion fields that cache reflective Drawable methods for pre-Marshmallow devices. Each cached
 * method is looked up once, behind its checked flag, and is dropped after the first failed call.
 */
package app.clicklisteners

import air.ltm.Ireadarabic.R
import androidx.core.content.ContextCompat
import api.ApiUtils
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.filters.BaseFilterClass
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.savedstate.R as SavedStateR
import app.adapters.ItemOrderComparator
import app.codec.Base64Tables
import androidx.core.view.WindowCompat
import app.dispatch2.AttachmentType
import app.dispatch2.FileAttachment
import app.dispatch2.ImageAttachment
import app.drawable.DrawableCompatApi23
import app.drawable.DrawableCompatBase
import app.drawable.DrawableWrapperBase
import app.drawable.DrawableWrapperImpl
import androidx.core.graphics.drawable.TintAwareDrawable
import app.listeners.TooltipCompatHandler
import androidx.savedstate.SavedStateRegistryOwner
import app.ui.books.BooksFragment
import com.andrefrsousa.superbottomsheet.R as BottomSheetR
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.util.Collections
import java.util.Objects
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.reflect.KClass

/**
 * Subclasses supply a float getter and setter for an arbitrary object; every other helper lives in
 * the companion and is reached statically, with no instance needed.
 */
abstract class AppUtils {
    abstract fun setFloat(obj: Any?, value : Float)
    abstract fun getFloat(obj: Any?): Float

    companion object{
        /**
         * Cached reflective handle for Drawable.setLayoutDirection(int), used only below API 23;
         * stays null when lookup failed or a call threw.
         */
        @JvmField
        var setLayoutDirectionMethod: Method? = null

        /**
         * Set after the first lookup attempt, whether or not it succeeded, so reflection is tried
         * at most once per process.
         */
        @JvmField
        var setLayoutDirectionChecked :Boolean =false

        /**
         * Cached reflective handle for Drawable.getLayoutDirection(), with the same
         * null-on-failure rule as the setter cache.
         */
        @JvmField
        var getLayoutDirectionMethod: Method? = null

        /**
         * Guards the getter lookup the same way setLayoutDirectionChecked guards the setter
         * lookup.
         */
        @JvmField
        var getLayoutDirectionChecked :Boolean =false

        @JvmStatic
        @Throws(IOException::class)
        fun File?.exceptionResolver(): String? {
            // A null, missing, non-file or unreadable file yields null rather than an exception;
            // only read errors after this check can throw IOException.
            if(this==null || !this.exists() || !isFile || !this.canRead()){
                return null
            }
            val builder = StringBuilder()
            // Lines are joined with a single "\n" and no trailing newline, so a file of "a\r\nb\n"
            // returns "a\nb"; an empty file returns "".
            BufferedReader(FileReader(this)).use {
                val line = it.readLine()
                if(line!=null){
                    builder.append(line)
                }
                while (true) {
                    val next = it.readLine() ?: break
                    builder.append("\n").append(next)
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun View.setViewTreeSavedStateOwner(owner: SavedStateRegistryOwner?) {
            // Stores the owner as a view tag under the saved-state library's id; passing null
            // clears any owner set earlier.
            this.setTag(SavedStateR.id.view_tree_saved_state_registry_owner, owner)
        }

        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            // From API 30 the work is delegated to WindowCompat; older versions toggle
            // systemUiVisibility flags directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
                return
            }
            // Only the flag bits are changed, and every other bit is kept: true clears them so
            // content stays inside the system bars, false sets them so content lays out behind the
            // bars.
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            // 0x700: layout-stable, hide-navigation and fullscreen layout flags
            decorView.systemUiVisibility =
                if (decorFitsSystemWindows) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
        }

        @JvmStatic
        fun Drawable.setLayoutDirectionReflective(layoutDirection: Int): Boolean {
            // On API 23 and later the call goes to DrawableCompatApi23, and the result comes from
            // there; reflection is used only on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return DrawableCompatApi23.setLayoutDirection(this, layoutDirection)
            }
            if (!setLayoutDirectionChecked) {
                try {
                    setLayoutDirectionMethod = Drawable::class.java.getDeclaredMethod("setLayoutDirection", Integer.TYPE).apply { isAccessible = true }
                } catch (e: NoSuchMethodException) {
                    Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e)
                }
                setLayoutDirectionChecked = true
            }
            // A failed invocation nulls the cached method, so every later call skips reflection
            // and returns false at once.
            if (setLayoutDirectionMethod != null) {
                try {
                    setLayoutDirectionMethod!!.invoke(this, layoutDirection)
                    return true
                } catch (e: Exception) {
                    Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e)
                    setLayoutDirectionMethod = null
                }
            }
            return false
        }

        @JvmStatic
        fun Drawable.setLayoutDirection2(layoutDirection: Int) {
            // Forwards to setLayoutDirectionReflective and drops its success flag.
            this.setLayoutDirectionReflective(layoutDirection)
        }

        @JvmStatic
        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            // API 26 and later have native tooltips; older versions go through
            // TooltipCompatHandler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                view.tooltipText = tooltipText
                return
            }
            // A pending handler anchored to this same view is cancelled first, so a stale show
            // request cannot fire after the text changes.
            val pending = TooltipCompatHandler.pendingHandler
            if (pending != null && pending.anchor === view) {
                TooltipCompatHandler.setPendingHandler(null)
            }
            // Null or empty text removes the tooltip: any tooltip showing on this view is hidden,
            // and the long-click and hover listeners are cleared.
            if (TextUtils.isEmpty(tooltipText)) {
                val active = TooltipCompatHandler.activeHandler
                if (active != null && active.anchor === view) {
                    active.hide()
                }
                view.setOnLongClickListener(null)
                view.isLongClickable = false
                view.setOnHoverListener(null)
                return
            }
            TooltipCompatHandler(view, tooltipText)
        }

        @JvmStatic
        fun buildSpannableString(showTitle: Boolean,string: String?, searchText: String?,context: Context): SpannableStringBuilder
        {
            val spannableString = SpannableStringBuilder()

            // When requested, a bold localized title and ": " come before the text, so highlight
            // offsets below are measured in the combined string.
            if(showTitle){
                // Add the title in bold
                val boldStart = spannableString.length
                spannableString.append(context.getString(R.string.search_result_title))
                spannableString.setSpan(StyleSpan(Typeface.BOLD), boldStart, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString.append(": ")// Add a separator after the title
            }

            // Append the rest of the text
            spannableString.append(string)

            // Search text containing "*" is matched literally. Otherwise it is compiled as a
            // regular expression, and matched literally when it is not a valid one.
            var pattern: Pattern
            // With no search text the built string is returned without highlighting.
            if(searchText == null){
                return spannableString
            }
            // For example "a*b" matches only the literal three characters, "a.b" is used as a
            // regex and matches "axb", and "[" is not valid, so it falls back to matching "["
            // literally.
            if(searchText != null && searchText.contains("*",false)){
                val cmd = SpannableStringBuilder()
                cmd.append("\\")
                cmd.append(searchText)
                pattern = Pattern.compile(Pattern.quote(searchText))
            }else{
                pattern = try {
                    Pattern.compile(searchText)
                } catch (e: PatternSyntaxException) {
                    Pattern.compile(Pattern.quote(searchText))
                }
            }

            // The match runs over the full text, title included, so a search term that also
            // appears in the title gets highlighted there too.
            val matcher = pattern.matcher(spannableString.toString())
            // Highlight search text
            while (matcher.find())
            {
                // Each match gets both an accent-colored foreground span and an underline over the
                // same start and end offsets.
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_accent)),
                    matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannableString.setSpan(UnderlineSpan(),matcher.start(), matcher.end(), 0)
            }
            return spannableString
        }

        @JvmStatic
        fun wrapDrawable(drawable: Drawable): Drawable {
            // Drawables on API 23 and later, and any that already implement TintAwareDrawable, are
            // returned as they are.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || drawable is TintAwareDrawable) {
                return drawable
            }
            // Older platforms get a tint-capable wrapper
            val wrapper = DrawableWrapperImpl()
            wrapper.state = wrapper.mutateConstantState()
            wrapper.setWrappedDrawable(drawable)
            DrawableWrapperImpl.initialize()
            return wrapper
        }

        @JvmStatic
        fun String?.downloadUrl(urlModule: String?, maps: HashMap<String, String>, lang: String): String
        {
            // The parsed URL is extended with one query parameter per map entry; HashMap iteration
            // order is not defined, so parameter order may differ from insertion order.
            val builder = Uri.parse(ApiUtils.buildUrl(this, urlModule, null, lang)).buildUpon() // the base-URL setting
            // Add query parameters if they exist
            maps.forEach{
                builder.appendQueryParameter(it.key, it.value)
            }

            return builder.build().toString()
        }

        @JvmStatic
        fun String?.popupTrigger(maps: HashMap<String, String>,lang: String): String
        {
            // Same construction as downloadUrl, but "popup" is passed as the first buildUrl
            // argument and the receiver as the second.
            return Uri.parse(ApiUtils.buildUrl("popup", this, null, lang)).buildUpon().apply {
                for (entry in maps.entries) {
                    appendQueryParameter(entry.key, entry.value)
                }
            }.build().toString()
        }

        @JvmStatic
        fun clearColorFilterRecursively(drawable: Drawable)
        {
            // From API 23 one clearColorFilter call is enough; older versions also walk into
            // wrapped and container children.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable.clearColorFilter()
                return
            }
            drawable.clearColorFilter()
            // An inset drawable forwards to its inner drawable, which must be non-null here or the
            // !! throws.
            if (drawable is InsetDrawable) {
                clearColorFilterRecursively(
                    drawable.drawable!!
                )
                return
            }
            if (drawable is DrawableWrapperBase) {
                clearColorFilterRecursively(
                    (drawable as DrawableWrapperImpl).wrappedDrawable!!
                )
                return
            }
            // For a container, every non-null child in its constant state is cleared as well; a
            // null state means no children are visited.
            if (drawable is DrawableContainer) {
                val state = drawable.constantState as DrawableContainer.DrawableContainerState?
                if (state != null) {
                    val childCount = state.childCount
                    for (i in 0 until childCount) {
                        val childDrawable: Drawable? = state.getChild(i)
                        if (childDrawable != null) {
                            clearColorFilterRecursively(
                                childDrawable
                            )
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun String.getModulePath(): String
        {
            // Matching is exact and case-sensitive: "Search" maps to "search", while "search" or
            // any unknown label is returned unchanged.
            return when(this){
                "My Level" -> "books"
                "Assignment" -> "assignments";
                "Enrichment" -> "enrichment";
                "Notifications" -> "notifications";
                "Open Library" -> "openlibrary";
                "DRALETRO" -> "pirlscategory";
                "Reports" -> "activity";
                "saved books" -> "savedbooks";
                "Search" -> "search";
                "favorites" -> "favorites";
                "Dashboard" -> "dashboard";
                else -> this
            }
        }

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun decodeBase64(flags: Int, s: String): ByteArray {
            // Works on the platform-default encoding of the string; any byte that is not a Base64
            // digit is handled by the state machine below.
            val input: ByteArray = s.toByteArray()
            val len: Int = input.size

            // Estimate how many bytes we're going to need in the worst case.
            val estimatedLen = len * 3 / 4
            val output = ByteArray(estimatedLen)
            // Flag bit 8 selects the web-safe decode table, and all other flag bits are ignored
            // here.
            val alphabet: IntArray = if (flags and 8 == 0) Base64Tables.DECODE else Base64Tables.DECODE_WEBSAFE
            // state counts the 6-bit digits of the current quantum; 4 and 5 track trailing padding
            var state = 0
            var outputIdx = 0
            var inputIdx = 0
            var value = 0
            while (inputIdx < len) {
                if (state == 0) {
                    // Fast path: whole 4-character quanta
                    while (inputIdx + 4 <= len) {
                        value = (alphabet[input[inputIdx].toInt() and 255] shl 18) or
                                (alphabet[input[inputIdx + 1].toInt() and 255] shl 12) or
                                (alphabet[input[inputIdx + 2].toInt() and 255] shl 6) or
                                alphabet[input[inputIdx + 3].toInt() and 255]
                        if (value < 0) {
                            break
                        }
                        output[outputIdx + 2] = value.toByte()
                        output[outputIdx + 1] = (value shr 8).toByte()
                        output[outputIdx] = (value shr 16).toByte()
                        outputIdx += 3
                        inputIdx += 4
                    }
                    if (inputIdx >= len) {
                        break
                    }
                }
                // The slow path takes one character at a time: a digit of -1 is skipped in every
                // state, and -2 ends the data when it appears after 2 or 3 digits.
                val digit = alphabet[input[inputIdx++].toInt() and 255]
                when (state) {
                    0 -> if (digit < 0) {
                        if (digit != -1) {
                            throw IllegalArgumentException("bad base-64")
                        }
                    } else {
                        value = digit
                        ++state
                    }
                    1 -> if (digit < 0) {
                        if (digit != -1) {
                            throw IllegalArgumentException("bad base-64")
                        }
                    } else {
                        value = value shl 6 or digit
                        ++state
                    }
                    2 -> if (digit < 0) {
                        if (digit == -2) {
                            // Two digits then -2: the 12 collected bits give one byte, and a
                            // second -2 is required (state 4 to 5).
                            output[outputIdx] = (value shr 4).toByte()
                            ++outputIdx
                            state = 4
                        } else if (digit != -1) {
                            throw IllegalArgumentException("bad base-64")
                        }
                    } else {
                        value = value shl 6 or digit
                        ++state
                    }
                    3 -> if (digit >= 0) {
                        value = value shl 6 or digit
                        output[outputIdx + 2] = value.toByte()
                        output[outputIdx + 1] = (value shr 8).toByte()
                        output[outputIdx] = (value shr 16).toByte()
                        outputIdx += 3
                        state = 0
                    } else if (digit == -2) {
                        // Three digits then -2: the 18 collected bits give two bytes, and only
                        // skippable characters may follow.
                        output[outputIdx + 1] = (value shr 2).toByte()
                        output[outputIdx] = (value shr 10).toByte()
                        outputIdx += 2
                        state = 5
                    } else if (digit != -1) {
                        throw IllegalArgumentException("bad base-64")
                    }
                    4 -> if (digit == -2) {
                        ++state
                    } else if (digit != -1) {
                        throw IllegalArgumentException("bad base-64")
                    }
                    5 -> if (digit != -1) {
                        throw IllegalArgumentException("bad base-64")
                    }
                }
            }

            when (state) {
                // Input that ends after a single digit, or after one -2 where two were required,
                // cannot form a byte and is rejected.
                1, 4 -> throw IllegalArgumentException("bad base-64")
                // Unpadded endings are accepted: two leftover digits give one byte and three give
                // two.
                2 -> {
                    output[outputIdx] = (value shr 4).toByte()
                    ++outputIdx
                }
                3 -> {
                    output[outputIdx] = (value shr 10).toByte()
                    output[outputIdx + 1] = (value shr 2).toByte()
                    outputIdx += 2
                }
            }

            // The trimmed copy is made only when the estimate overshot, for example when padding
            // or skipped characters were present.
            if (outputIdx == estimatedLen) {
                return output
            }

            val trimmed = ByteArray(outputIdx)
            System.arraycopy(output, 0, trimmed, 0, outputIdx)
            return trimmed
        }

        @JvmStatic
        fun File?.isPathValidation(): Boolean {
            // A null or missing path counts as success, so the result is true only when nothing is
            // left on disk.
            if(this == null || !this.exists()){
                return true
            }
            if(this.isFile){
                // A plain file is simply deleted, and the result of that delete is returned.
                return this.delete()
            }
            // A directory is emptied depth-first, stopping at the first child that fails to
            // delete; a null listing, which the platform gives on an I/O error, is treated as
            // success.
            val files = this.listFiles() ?: return true
            for (child in files) {
                if (!child.isPathValidation()) {
                    return false
                }
            }
            return this.delete()
        }

        @JvmStatic
        fun encodeBase64(input: ByteArray, flags: Int): ByteArray {
            val inputLength = input.size
            // Flag bits are inverted switches: bit 1 set turns padding off, bit 2 set turns
            // newlines off, and bit 8 picks the web-safe alphabet.
            val doPadding: Boolean = flags and 1 == 0
            val doNewline: Boolean = flags and 2 == 0
            val alphabet: ByteArray =
                if (flags and 8 == 0) Base64Tables.ENCODE else Base64Tables.ENCODE_WEBSAFE
            // A newline follows every 19 quanta (76 characters)
            var count = if (doNewline) 19 else -1
            // For example 4 bytes with padding give one full quantum plus a padded one, so dataLen
            // = 4 + 4 = 8; without padding the tail needs 2 characters, giving 6.
            val leftOver = inputLength % 3
            val dataLen = inputLength / 3 * 4 + (if (doPadding) (if (leftOver > 0) 4 else 0) else when (leftOver) {
                1 -> 2
                2 -> 3
                else -> 0
            })
            // With newlines on, one "\n" is reserved per 57 input bytes or part of them, so 4
            // bytes need 8 + 1 = 9 and 57 bytes need 76 + 1 = 77.
            val ret = ByteArray(if (doNewline && inputLength > 0) dataLen + ((inputLength - 1) / 57 + 1) else dataLen)
            var ip = 0
            var op = 0
            var i: Int
            while (ip + 3 <= inputLength) {
                // Three bytes form 24 bits, which are split into four 6-bit alphabet indexes from
                // high to low.
                i = (input[ip].toInt() and 255 shl 16) or (input[ip + 1].toInt() and 255 shl 8) or (input[ip + 2].toInt() and 255)
                ret[op] = alphabet[i shr 18 and 63]
                ret[op + 1] = alphabet[i shr 12 and 63]
                ret[op + 2] = alphabet[i shr 6 and 63]
                ret[op + 3] = alphabet[i and 63]
                op += 4
                ip += 3
                // After 19 quanta (76 characters) a newline (byte 10) is written and the counter
                // restarts.
                if (--count == 0) {
                    ret[op++] = 10
                    count = 19
                }
            }
            // One leftover byte is shifted left by 4 to fill 12 bits, giving two characters and
            // then "==" (byte 61) when padding is on.
            if (ip == inputLength - 1) {
                i = input[ip].toInt() and 255 shl 4
                ret[op] = alphabet[i shr 6 and 63]
                ret[op + 1] = alphabet[i and 63]
                var end = op + 2
                if (doPadding) {
                    ret[end] = 61
                    ret[op + 3] = 61
                    end = op + 4
                }
                if (doNewline) {
                    ret[end] = 10
                }
            } else if (ip == inputLength - 2) {
                // Two leftover bytes are shifted to fill 18 bits, giving three characters and one
                // "=" when padding is on.
                i = (input[ip].toInt() and 255 shl 10) or (input[ip + 1].toInt() and 255 shl 2)
                ret[op] = alphabet[i shr 12 and 63]
                ret[op + 1] = alphabet[i shr 6 and 63]
                ret[op + 2] = alphabet[i and 63]
                var end = op + 3
                if (doPadding) {
                    ret[end] = 61
                    end = op + 4
                }
                if (doNewline) {
                    ret[end] = 10
                }
            } else if (doNewline && op > 0 && count != 19) {
                ret[op] = 10
            }
            return ret
        }

        @JvmStatic
        fun encodeBase64ToString(input: ByteArray, flags: Int): String {
            // Base64 output is pure ASCII, so decoding it as US-ASCII maps each byte to exactly
            // one character.
            return String(encodeBase64(input, flags), Charsets.US_ASCII)
        }

        @JvmStatic
        fun getThemeAttributeResourceId(context: Context, attr: Int): Int {
            val attrs: TypedValue = TypedValue()
            // resolveRefs is true, so a reference attribute is followed down to its final
            // resource; -1 signals the attribute is absent from the theme.
            val foundAttribute : Boolean = context.getTheme().resolveAttribute(attr, attrs, true)
            if (!foundAttribute) {
                return -1
            }
            return attrs.resourceId
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> toJavaClass(container: kotlin.jvm.internal.ClassBasedDeclarationContainer): Class<T> {
            // The cast is unchecked: a caller asking for the wrong T gets a ClassCastException
            // later, where the value is used.
            return container.jClass as Class<T>
        }

        @JvmStatic
        fun KClass<*>.toJavaObjectType(): Class<*> {
            val thisJClass: Class<*> = (this as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            // Primitive classes map to their boxed counterparts
            if (thisJClass.isPrimitive) {
                when (thisJClass.name) {
                    "double" -> return Double::class.javaObjectType
                    "int" -> return Int::class.javaObjectType
                    "byte" -> return Byte::class.javaObjectType
                    "char" -> return Char::class.javaObjectType
                    "long" -> return Long::class.javaObjectType
                    "void" -> return Void::class.java
                    "boolean" -> return Boolean::class.javaObjectType
                    "float" -> return Float::class.javaObjectType
                    "short" -> return Short::class.javaObjectType
                }
            }
            return thisJClass
        }

        @JvmStatic
        fun Drawable.getLayoutDirectionReflective(): Int
        {
            // Mirrors setLayoutDirectionReflective: native on API 23 and later, otherwise a cached
            // reflective lookup that is tried only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return DrawableCompatApi23.getLayoutDirection(this)
            }
            if (!getLayoutDirectionChecked) {
                try {
                    getLayoutDirectionMethod =
                        Drawable::class.java.getDeclaredMethod("getLayoutDirection").apply {
                            isAccessible=true
                        }
                } catch (e: NoSuchMethodException) {
                    Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e)
                }

                getLayoutDirectionChecked = true
            }
            if (getLayoutDirectionMethod != null) {
                try {
                    return getLayoutDirectionMethod!!.invoke(this) as Int
                } catch (e: java.lang.Exception) {
                    Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e)
                    getLayoutDirectionMethod = null
                }
            }
            // 0 is returned whenever reflection is unavailable or fails.
            return 0
        }

        // Function to build a query string from a map of parameters (excluding "signature")
        @JvmStatic
        fun buildQueryString(params: Map<String, String?>): String {
            // Keys are ordered by ItemOrderComparator(3) and joined with no separators, as
            // key=value pairs; a null value prints as "null", and the "signature" key contributes
            // nothing, so an existing signature never feeds its own hash.
            val query = params.keys.sortedWith(ItemOrderComparator(3)).joinToString("") { key ->
                if (key != "signature") "$key=${params[key]}" else ""
            }
            return query
        }

        @JvmStatic
        fun computeSignature(params: Map<String, String?>): String {
            val secretKey = "YOUR_SIGNING_SECRET" // Replace with your actual secret key

            val queryString = buildQueryString(params)
            // The query string is wrapped on both sides by the same constant before hashing, so
            // equal parameter maps always yield equal signatures.
            val modifiedString = "$secretKey$queryString$secretKey"

            val messageDigest = MessageDigest.getInstance("SHA-256")

            messageDigest.reset()

            val sha256_hash = messageDigest.digest(modifiedString.toByteArray())

            val signature = StringBuffer()

            // Each of the 32 digest bytes is masked to 0..255 and printed as two lowercase hex
            // digits, giving a 64-character string.
            for (b in sha256_hash) {
                signature.append(String.format("%02x", b.toInt() and 0xff))
            }

            return signature.toString()
        }

        @JvmStatic
        fun AttachmentType.getMimeType(): String?{
            // The when is exhaustive over the two shown attachment types: images accept any image
            // MIME type, and files return null.
            return when (this) {
                is ImageAttachment -> "image/*"
                is FileAttachment -> null
            }
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            // Checks the calling process's own pid and uid, so the answer is about this app and
            // not about a caller of some IPC.
            Objects.requireNonNull(context, "The application context is required.")
            return context.checkPermission(
                permission,
                Process.myPid(),
                Process.myUid()
            ) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        val Context?.isLandscape: Boolean
            get() = this?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

        @JvmStatic
        val Context?.isTablet: Boolean
            get() = this?.resources?.getBoolean(BottomSheetR.bool.super_bottom_sheet_isTablet) ?: false

        @JvmStatic
        fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

        /** [setViewMargins] for [view], with l(eft)/start, t(op), r(ight)/end and b(ottom). */
        @JvmStatic
        fun setViewMarginsWithDefaults(view: View, isRtl: Boolean, l: Float? = null, t: Float? = null, r: Float? = null, b: Float? = null) =
            view.setViewMargins(isRtl, l, t, r, b)

        @JvmStatic
        fun View.setViewMargins(
            isRtl:Boolean,
            start: Float ?= null,
            top: Float?=null,
            end: Float ?= null,
            bottom: Float ?= null,
        ) {
            // Views whose layout params are not MarginLayoutParams are left untouched, and no
            // layout is requested.
            if(this.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = this.layoutParams as ViewGroup.MarginLayoutParams
                // Values are in dp and converted to pixels; null leaves a margin as it was, and
                // zero or negative sets it to 0; in RTL, start and end map to the right and left
                // margins.
                start?.let {
                    if(isRtl){
                        params.rightMargin = if(it > 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, context.resources.displayMetrics).toInt() else 0
                    }else{
                        params.leftMargin = if(it > 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, context.resources.displayMetrics).toInt()  else 0
                    }
                }
                top?.let { params.topMargin = if(it > 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, context.resources.displayMetrics).toInt() else 0 }
                end?.let {
                    if(isRtl){
                        params.leftMargin = if(it > 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, context.resources.displayMetrics).toInt() else 0
                    }else{
                        params.rightMargin = if(it > 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, context.resources.displayMetrics).toInt() else 0
                    }
                }
                bottom?.let { params.bottomMargin = if(it > 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, context.resources.displayMetrics).toInt()  else 0 }
                // Needed so the changed margins take effect on the next layout pass.
                requestLayout()
            }
        }

        @JvmStatic
        fun formatTime(milliseconds: Long): String {
            // For example 3,725,000 ms gives hours 1, a remainder of 125,000, minutes 2 and
            // seconds 5, so the result is "1:02:05"; 65,000 ms gives "01:05" with no hours part.
            val hours = (milliseconds / (1000 * 60 * 60)).toInt() // Convert to hours
            val remainder = milliseconds % (1000 * 60 * 60)
            val minutes = remainder.toInt() / (1000 * 60)
            val seconds = (remainder % (1000 * 60) / 1000).toInt()

            // Build the formatted string
            val hoursPart = if (hours > 0) "$hours:" else ""
            val secondsPart = if (seconds < 10) "0$seconds" else "$seconds"
            return hoursPart + (if (minutes < 10) "0$minutes" else "$minutes") + ":" + secondsPart
        }

        @JvmStatic
        fun createBookFragment(bookId: String?,source: String? , enrichmentLevelId: String ,categoryName: String,category_id: String? ,book: Book? , title: String ,url : String ,
                               isLandscape: Boolean ,showRecording: Boolean , book_id: String , isQuiz : Boolean , isArticle : Boolean ,article_audio: String ,
                               srcActivity: String ,is_open_library: String , isFromEnrichment: Boolean ,module: String,isFromBookSummary: Boolean ): BooksFragment {
            // Arguments are packed into a Bundle and attached before the fragment is returned, so
            // they are available once the fragment is created.
            val fragment = BooksFragment()
            Bundle().apply {
                // Both bookId and book_id are written under the same "book_id" key, and the second
                // put replaces the first.
                putString("book_id",bookId)         // Pass the book ID
                putString("source", source)          // Pass the book source
                putString("enrichment_level_id", enrichmentLevelId)
                putString("category_name", categoryName)
                putString("category_id", category_id)
                putParcelable("book", book)         // Pass the Book object
                putString("title", title)
                putString("url", url)
                putBoolean("isLandscape", isLandscape)
                putBoolean("showRecording", showRecording)
                putString("book_id", book_id)
                putBoolean("isQuiz", isQuiz)
                putBoolean("isArticle", isArticle)
                putString("article_audio", article_audio)
                putString("srcActivity", srcActivity)
                putString("is_open_library", is_open_library)
                putString("module", module)
                putBoolean("isFromEnrichment", isFromEnrichment)
                putBoolean("isFromBookSummary", isFromBookSummary)
            }.also { fragment.arguments = it }
            return fragment
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFileBytes(maxSize: Long, path: String): ByteArray {
            val file = File(path)

            // Checks run in order, existence, file type, readability and then size, so the first
            // failing one decides the message.
            if (!file.exists()) throw IOException( "File '" + file.name + "' doesn't exists")

            // Ensure the path points to a file, not a directory
            if (!file.isFile) {
                throw IOException( "Reading path $path failed, because it's not a file.")
            }

            // Ensure the file is readable
            if (!file.canRead()) {
                throw IOException("Reading the item $path failed, because can't read the file.")
            }

            // A file of exactly maxSize bytes is accepted; the size is read here, before the
            // stream is opened.
            if (file.length() > maxSize) {
                throw IOException(String.format("Reading file failed, because size located at '%s' with %d bytes is bigger than the maximum allowed size of %d bytes.",
                    path, file.length(), maxSize));
            }

            // The streams are closed in reverse order by the nested use blocks, even when a read
            // throws.
            FileInputStream(path).use { fis ->
                BufferedInputStream(fis).use { bis ->
                    ByteArrayOutputStream().use { bos ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int

                        // Read from input stream and write to byte array output stream
                        while (bis.read(buffer).also { bytesRead = it } != -1) {
                            bos.write(buffer, 0, bytesRead)
                        }

                        // Convert output stream to byte array
                        return bos.toByteArray()
                    }
                }
            }
        }

    }


}
