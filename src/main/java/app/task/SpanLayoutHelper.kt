package app.task

import android.content.Context
import android.content.IntentFilter
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS

/**
 * Provides grid-span computation, broadcast receiver lifecycle, root-view access,
 * menu item wrapping and span cache resets.
 */
abstract class SpanLayoutHelper {

    /**
     * Only the HostActivity constructor sets this. clearReceiver and registerReceiver dereference
     * it with !!.
     */
    var host: HostActivity? = null

    open fun clearReceiver() {
        val apiClient = receiver
        if (apiClient != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // Ignoring it lets this run repeatedly.
            try {
                host!!.context.unregisterReceiver(apiClient)
            } catch (e: IllegalArgumentException) {
                // ignore
            }
            // Cleared even when unregistering failed, so registerReceiver then creates a fresh
            // receiver.
            receiver = null
        }
    }

    /**
     * Wraps a menu item, reusing the cached wrapper for the same item.
     */
    open fun wrapMenuItem(mi: MenuItem): MenuItem {
        // Items that are not SupportMenuItem are returned unwrapped and never cached.
        if (mi !is SupportMenuItem) return mi

        val menuItem = mi
        if (cache == null) {
            cache = SimpleArrayMap(0)
        }
        var wrapped: MenuItem? = cache!!.get(menuItem)
        if (wrapped == null) {
            // context is only set by the Context constructor.
            wrapped = MenuItemWrapperICS(context, menuItem)
            cache!!.put(menuItem, wrapped)
        }
        return wrapped
    }

    /**
     * Create a root view from the given layout.
     */
    constructor(parent: ViewGroup, resource: Int) {
        this.view = LayoutInflater.from(parent.context).inflate(resource, parent, false)
    }

    constructor(context: Context) {
        this.context = context
    }

    /**
     * Only this constructor creates map and path, and clearCache depends on map.
     */
    constructor() {
        this.map = SparseIntArray()
        this.path = SparseIntArray()
    }

    constructor(host: HostActivity) {
        this.host = host
    }

    // --- Abstract API ---

    abstract fun getSpanCount(): Int

    /** Span size for the given position. */
    abstract fun getItemSpan(position: Int): Int

    abstract fun bind(value: Any?)

    abstract fun reset()

    // --- Shared utilities ---

    /**
     * Index of the row holding the item at [position] when a row has [spanCount] spans.
     */
    open fun countLines(position: Int, spanCount: Int): Int {
        // Example with spanCount 3 and spans [2, 2, 1]: for position 2, item 1 overflows the first
        // row, so lines is 1 with rowSpan 2. Then 2 + 1 fits, so the result is row 1.
        val span = getItemSpan(position)
        var rowSpan = 0
        var lines = 0
        for (index in 0 until position) {
            val itemSpan = getItemSpan(index)
            rowSpan += itemSpan
            if (rowSpan == spanCount) {
                lines++
                rowSpan = 0
            } else if (rowSpan > spanCount) {
                // The item that overflowed opens the new row, so that row starts with its span.
                lines++
                rowSpan = itemSpan
            }
        }
        // If the item does not fit beside the items before it, it moves to the next row.
        return if (rowSpan + span > spanCount) lines + 1 else lines
    }

    /**
     * Span offset of the item at [position] within its row.
     */
    open fun leftoverSpace(position: Int, spanCount: Int): Int {
        val span = getItemSpan(position)
        // A full-width item always starts its own row. Otherwise the scan is linear in position.
        if (span == spanCount) return 0

        var rowSpan = 0
        for (index in 0 until position) {
            val itemSpan = getItemSpan(index)
            rowSpan += itemSpan
            if (rowSpan == spanCount) {
                rowSpan = 0
            } else if (rowSpan > spanCount) {
                rowSpan = itemSpan
            }
        }

        // With the same example, position 2 gets offset 2. An item that would overflow starts a
        // new row at offset 0.
        return if (rowSpan + span <= spanCount) rowSpan else 0
    }

    /** Root view inflated by the layout constructor. */
    lateinit var view: View
    /**
     * Cache of wrapped menu items.
     */
    private var cache: SimpleArrayMap<SupportMenuItem, MenuItem>? = null

    private var map: SparseIntArray? = null
    private var path: SparseIntArray? = null

    private var context: Context? = null

    abstract fun buildIntentFilter(): IntentFilter

    open fun clearCache() {
        map!!.clear()
    }

    var receiver: ApiClient? = null

    /**
     * Unregister old receiver and re-register with current filter.
     */
    open fun registerReceiver() {
        // Clearing first keeps the same receiver from being registered twice.
        clearReceiver()

        val intentFilter = buildIntentFilter()
        // With no actions, nothing is registered, and the old receiver has already been removed.
        if (intentFilter.countActions() == 0) return

        if (receiver == null) {
            receiver = ApiClient(0, this)
        }
        host!!.context.registerReceiver(receiver, intentFilter)
    }
}
