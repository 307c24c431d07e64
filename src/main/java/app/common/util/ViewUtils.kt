/*
 * Gathers static helpers for Kotlin and Java callers, plus an abstract lifecycle callback base
 * whose start and stop hooks do nothing. The helpers are independent of each other. They cover
 * null-first comparison, index checks, duration and frame-length encoding, and image header
 * probing that tries each parser on one marked stream. Menu badge setup and view width, margin and
 * child lookup complete the set. The only state is a few flags and a text field in the companion,
 * shared by every caller in the process.
 */
package app.common.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.badge.BadgeStyle
import app.credential.LifecycleCallback
import app.enums.EnumValuesList
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import app.menu.MenuItemLongClickListener
import app.search.SearchClickListener
import com.bumptech.glide.load.ImageHeaderParser
import com.mikepenz.actionitembadge.library.R
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

abstract class ViewUtils : LifecycleCallback {
    override fun onStart() {
    }

    override fun onStop() {
    }


    companion object {
        @JvmStatic
        inline fun <T : Comparable<T>> compareNullable(
            a: T?,
            b: T?,
        ): Int =
            when {
                // Identical references, including two nulls, compare equal; otherwise null sorts
                // before any value, so compareNullable(null, 5) is -1 and compareNullable(5, null)
                // is 1.
                a === b -> 0
                a == null -> -1
                b == null -> 1
                else -> a.compareTo(b)
            }

        @JvmStatic
        fun checkToIndex(
            toIndex: Int,
            size: Int,
        ) {
            // toIndex is an exclusive end, so toIndex equal to size passes and only a larger value
            // throws; negative values are not checked.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }


        /**
         * These flags and emptyText are process-wide mutable statics shared by every caller;
         * JvmField exposes them to Java as plain public fields.
         */
        @JvmField
        var isInitialized: Boolean = false


        @JvmField
        var isReady: Boolean = false

        @JvmField
        var isLoaded: Boolean = false

        @JvmField
        var emptyText: String = ""

        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>): EnumValuesList {
            return EnumValuesList(entries)
        }

        @JvmStatic
        fun findSwitcherFragment(viewPager: ViewPager, fragmentManager: FragmentManager, position: Int): Fragment? {
            // The tag is "android:switcher:<viewPagerId>:<position>", so position 3 in a pager
            // with id 7 looks up "android:switcher:7:3". The result is null if no fragment carries
            // that tag.
            return fragmentManager.findFragmentByTag("android:switcher:" + viewPager.id + ":" + position)
        }

        @JvmStatic
        fun formatDuration(milliseconds: Long): String {
            // Integer division drops leftover milliseconds, and minutes are not capped at 59:
            // 125999 ms gives 125 s and "02:05", while 3723000 ms gives "62:03". Locale.US keeps
            // the digits ASCII.
            val totalSeconds = milliseconds / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }

        @JvmStatic
        fun encodeFrameLength(length: Int): ByteArray {
            // Exactly 126 becomes a single byte. Any other length becomes three bytes: the fixed
            // first byte, then the length's high and low bytes, so 300 gives 0x5F, 0x01, 0x2C and
            // only the low 16 bits of the length survive.
            return if (length == 126) {
                byteArrayOf(126.toByte()) // Special case for length 126
            } else {
                byteArrayOf(
                    (0x5F).toByte(),
                    ((length shr 8) and 0xFF).toByte(),
                    (length and 0xFF).toByte()
                )
            }
        }

        @JvmStatic
        fun getViewName(callback: KeyEvent.Callback?): String? {
            // A null callback gives null. canonicalName is null for anonymous and local classes,
            // and then simpleName is used, which is empty for anonymous classes.
            return callback?.run { this.javaClass.canonicalName ?: this.javaClass.simpleName }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageOrientation(
            byteArrayPool: ArrayPool,
            `is`: InputStream?,
            parsers: ArrayList<ImageHeaderParser>,
        ): Int {
            if (`is` == null) {
                return -1
            }
            var toRestore: InputStream = `is`
            // Each parser reads from the stream and it must be rewound between them, so a stream
            // without mark support is wrapped in a buffer drawn from the pool.
            if (!toRestore.markSupported()) {
                toRestore = RecyclableBufferedInputStream(toRestore, byteArrayPool)
            }
            // Mark the current position before start, read number of bytes that we care about and then reset to the original position
            toRestore.mark(5242880)
            // Parsers are tried in list order, and the first result other than -1 wins. The
            // finally block resets to the mark after every attempt, even one that throws, so the
            // next parser starts from the same position; a parser exception still leaves the
            // method. The reset only works if no parser reads past the 5242880-byte limit given to
            // mark.
            var i = 0
            val size = parsers.size
            while (i < size) {
                val parser = parsers[i]
                try {
                    val result = parser.getOrientation(toRestore, byteArrayPool)
                    if (result != -1) {
                        return result
                    }
                } finally {
                    toRestore.reset()
                }
                ++i
            }
            return -1
        }

        /**
         * Returns the type of the image data contained in the input stream.
         *
         * @param byteArrayPool Pool used when the stream has to be wrapped to support mark/reset.
         * @param is            The InputStream representing the image data. This method does not close the
         * stream. The caller remains responsible for closing it.
         * @param parsers       The ordered list of image header parsers.
         *
         * @return The type of the image data or [com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN] if the type could not be
         * determined.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(
            byteArrayPool: ArrayPool,
            `is`: InputStream?,
            parsers: ArrayList<ImageHeaderParser>,
        ): ImageHeaderParser.ImageType {
            // Follows getImageOrientation step for step. UNKNOWN takes the place of -1 for a null
            // stream, for a parser that cannot tell, and as the final fallback.
            if (`is` == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            var toRestore: InputStream = `is`
            if (!toRestore.markSupported()) {
                toRestore = RecyclableBufferedInputStream(toRestore, byteArrayPool)
            }
            // Mark the current position before start, read number of bytes that we care about and then reset to the original position
            toRestore.mark(5242880)
            var i = 0
            val size = parsers.size
            while (i < size) {
                val parser = parsers[i]
                try {
                    val result = parser.getType(toRestore)
                    if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                        return result
                    }
                } finally {
                    toRestore.reset()
                }
                ++i
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        fun adjustHintText(
            info: EditorInfo,
            inputConnection: InputConnection?,
            editText: TextView,
        ) {
            if (inputConnection != null &&
                info.hintText == null
            ) {
                // Walks up the parent chain without reading anything from it
                var viewParent: ViewParent? = editText.parent
                while (viewParent is View) {
                    viewParent = viewParent.parent
                }
            }
        }

        @JvmStatic
        fun setViewWidth(
            view: View,
            width: Int,
        ) {
            val

                    // The view must already have layout params, which it gets when added to a
                    // parent; the width is written in place and requestLayout makes the change
                    // take effect.
                    layoutParams = view.layoutParams
            layoutParams.width = width
            view.requestLayout()
        }


        /**
         * Returns an empty copy; a non-empty list makes it throw.
         */
        @JvmStatic
        fun <E : Any?> copyList(list: CopyOnWriteArrayList<E>?): CopyOnWriteArrayList<E> {
            // A null list is treated like an empty one, and the returned list is always a new
            // instance.
            val copy = ArrayList<E>()
            if (list != null) {
                val iterator = list.iterator()
                if (iterator.hasNext()) {
                    throw IllegalStateException("Unexpected element: " + iterator.next())
                }
            }
            return CopyOnWriteArrayList(copy)
        }


        /**
         * Set Badge count.
         */
        @JvmStatic
        fun setBadge(
            activity: Activity?, menuItem: MenuItem?, drawable: Drawable?,
            badgeColors: BadgeStyle, count: String?
        ) {
            // A null menu item leaves everything untouched; otherwise the item always ends up
            // visible.
            if (menuItem == null) {
                return
            }

            // The badge layout is inflated as the item's action view, and the count and icon views
            // are looked up by the badge library's ids. The count view must exist, since it is
            // dereferenced with !!.
            val v = menuItem.setActionView(air.ltm.Ireadarabic.R.layout.menu_badge_action)
            val badgeLayout = v.actionView as FrameLayout

            val tv_count = badgeLayout.findViewById<TextView>(R.id.menu_badge)
            val iv_icon = badgeLayout.findViewById<ImageView>(R.id.menu_badge_icon)
            if (iv_icon != null && drawable != null) {
                iv_icon.setImageDrawable(drawable)
            }

            if (activity != null) {
                badgeLayout.setOnClickListener(SearchClickListener(activity, menuItem))
                badgeLayout.setOnLongClickListener(MenuItemLongClickListener(activity, menuItem))
            }

            val bgSelector = StateListDrawable()

            // The pressed background is a mutated copy made from the drawable's constant state, so
            // giving it colorPressed does not recolor the default drawable, which would otherwise
            // share that state.
            val defaultBadgeBg = (if (activity != null) ContextCompat.getDrawable(activity, R.drawable.action_item_badge) else badgeLayout.context.getDrawable(R.drawable.action_item_badge)) as GradientDrawable?
            val defaultBadgeBgPressed = defaultBadgeBg!!.constantState!!.newDrawable().mutate() as GradientDrawable?
            defaultBadgeBg.setColor(badgeColors.color)
            defaultBadgeBgPressed!!.setColor(badgeColors.colorPressed)

            // StateListDrawable uses the first state that matches and the wildcard matches every
            // state, so the pressed entry must be added first or it would never show.
            bgSelector.addState(
                intArrayOf(android.R.attr.state_pressed),
                defaultBadgeBgPressed
            )
            bgSelector.addState(
                StateSet.WILD_CARD,
                defaultBadgeBg
            )
            tv_count!!.background = bgSelector
            tv_count.setTextColor(Color.WHITE)

            // A null count hides the number while the icon and its background stay in place.
            if (count == null) {
                tv_count.visibility = View.GONE
            } else {
                tv_count.visibility = View.VISIBLE
                tv_count.text = count
            }
            menuItem.isVisible = true
        }
        /**
         * Sets the view's margins in pixels. With rtl, left and right change places, so the
         * spacing keeps its side in a right-to-left layout.
         */
        @JvmStatic
        fun setViewMargins(view: View, rtl: Boolean, left: Float, top: Float, right: Float, bottom: Float) {
            // The layout params must be MarginLayoutParams, or the cast throws. Floats are
            // truncated toward zero, so 12.9 becomes 12, and assigning the params back requests a
            // new layout.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            if (rtl) {
                params.setMargins(right.toInt(), top.toInt(), left.toInt(), bottom.toInt())
            } else {
                params.setMargins(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            }
            view.layoutParams = params
        }

        /**
         * Finds the view with this id among rootView's descendants, rootView itself excluded.
         */
        @JvmStatic
        fun findChildViewById(rootView: View, id: Int): View? {
            // A view that is not a ViewGroup gives null even if its own id matches. Children are
            // searched in index order, each with its own findViewById, which checks the child and
            // then its subtree; the first hit is returned.
            if (rootView !is ViewGroup) return null
            for (i in 0 until rootView.childCount) {
                val found = rootView.getChildAt(i).findViewById<View>(id)
                if (found != null) return found
            }
            return null
        }
    }
}
