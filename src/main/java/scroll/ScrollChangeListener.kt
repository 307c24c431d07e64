package scroll

import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView scroll listener that only needs the vertical positions: each scroll reaches
 * [onScrollChange] with the new and the previous vertical scroll position.
 */
interface ScrollChangeListener : NestedScrollView.OnScrollChangeListener {
    fun onScrollChange(view: NestedScrollView, scrollY: Int, oldScrollY: Int)

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) =
        onScrollChange(v, scrollY, oldScrollY)
}
