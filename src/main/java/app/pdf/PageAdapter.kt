package app.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.contract.ValueSupplier

/**
 * Shows the pages of a PDF one below the other, each as an image as wide as the list. The
 * renderer is taken from [renderer] when a page is first drawn; [release] frees the page images.
 */
class PageAdapter(private val renderer: ValueSupplier, private val pageCount: Int) :
    RecyclerView.Adapter<PageAdapter.PageHolder>() {

    private val bitmaps = HashMap<Int, Bitmap>()

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount(): Int = pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        image.adjustViewBounds = true
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val width = holder.image.resources.displayMetrics.widthPixels
        holder.image.tag = position
        holder.image.setImageBitmap(bitmaps.getOrPut(position) { render(position, width) })
    }

    override fun onViewRecycled(holder: PageHolder) {
        holder.image.setImageBitmap(null)
        val position = holder.image.tag as? Int ?: return
        bitmaps.remove(position)
    }

    private fun render(index: Int, width: Int): Bitmap {
        val pdf = renderer.invoke() as PdfRenderer
        pdf.openPage(index).use { page ->
            val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        }
    }

    /** Drops the rendered pages; the list shows nothing more from them. */
    fun release() {
        for (bitmap in bitmaps.values) bitmap.recycle()
        bitmaps.clear()
    }
}
