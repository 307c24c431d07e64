package app.transform

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A page indicator under a horizontal list: below the items it keeps a strip of [height] pixels
 * and draws in it one line of [itemLength] pixels per item, [gap] pixels apart and centred; the
 * line of the first item in view has [activeColor], the others [inactiveColor].
 */
class SpacingItemDecoration(
    val gap: Int,
    val height: Int,
    val itemLength: Int,
    val inactiveColor: Int,
    val activeColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2f * (height / 8f).coerceAtLeast(1f)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = height
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        if (count == 0) return
        val total = count * itemLength + (count - 1) * gap
        var x = (parent.width - total) / 2f
        val y = parent.height - height / 2f
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        for (i in 0 until count) {
            paint.color = if (i == active) activeColor else inactiveColor
            canvas.drawLine(x, y, x + itemLength, y, paint)
            x += itemLength + gap
        }
    }
}
