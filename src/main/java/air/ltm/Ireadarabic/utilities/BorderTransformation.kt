/*
 * Repaints a source image for Glide into a bitmap of the same size with rounded corners. transform
 * takes a bitmap from Glide's shared pool and fills shapes with a shader of the source, then hands
 * the bitmap back wrapped for that pool. A when on the ordinal of cornerType picks which corners
 * to round. Each partial layout draws a diameter-sized round rectangle at the rounded corners and
 * covers the rest with plain rectangles, so only the chosen corners show a curve. Because
 * cornerType is fixed, every call takes the same branch.
 */
package air.ltm.Ireadarabic.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import java.security.MessageDigest

/**
 * A custom Glide transformation that draws the image into a rounded rectangle.
 *
 * The corner layout comes from [cornerType], which is always [CornerType.BORDER]; in that layout
 * an outline with [borderColor] and [borderWidth] is drawn around the rounded image.
 *
 * @param context The context used to obtain Glide's bitmap pool.
 * @param radius The radius of the corners for rounded edges.
 * @param borderColor The color of the border. If null, black is used.
 * @param borderWidth The width of the border.
 */
class BorderTransformation(
        context: Context?,
        val radius:      Int,
        val borderColor: String?,
        val borderWidth: Int // Border width
) : Transformation<Bitmap> {

        /**
         * Glide.get returns the process-wide Glide instance, so this pool is shared with the rest
         * of Glide. A null context throws NullPointerException here, when the transformation is
         * built.
         */
        val bitmapPool = Glide.get(context!!).bitmapPool
        /**
         * Side of the square box drawn around a single rounded corner: radius 8 gives a 16 by 16
         * box, whose round rectangle puts one quarter arc in each quadrant.
         */
        val diameter:    Int = radius * 2
        /**
         * Set once and never changed, so transform always runs the branch whose number equals the
         * ordinal of CornerType.BORDER.
         */
        val cornerType:  CornerType = CornerType.BORDER

        /**
         * Leaves the disk cache key unchanged.
         *
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

        /**
         * Transforms the given [resource] by applying a rounded rectangle mask and optional border.
         *
         * This method applies a rounded rectangle with specified [radius], [cornerType], [borderColor], and [borderWidth].
         *
         */
        override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
                // The source is only read through the shader below; this method neither recycles
                // nor returns it.
                val source = resource.get()
                // The output keeps the source's pixel size, because outWidth and outHeight are
                // never read.
                val width = source.width
                val height = source.height

                // A bitmap from the pool is reused when available; otherwise the pool (or, failing
                // that, createBitmap) gives a new one.
                val bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // Every draw below writes into this bitmap. Pixels that no shape covers, such as
                // the cut-off corners, stay transparent because ARGB_8888 keeps an alpha channel.
                val canvas = Canvas(bitmap)
                // Anti-aliasing smooths the curved edges where the round rectangles meet the
                // transparent corners.
                val paint = Paint().apply {
                        isAntiAlias = true
                        // With a BitmapShader, each shape filled with this paint shows the source
                        // pixels at the same coordinates. Several overlapping shapes therefore
                        // piece together one undistorted image rather than copies. CLAMP matters
                        // only outside the source bounds, which no rect here reaches.
                        shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                }
                // Rectangle covering the whole bitmap; the subtracted 0f insets leave its size
                // unchanged.
                val rect = RectF(0f, 0f, width.toFloat() - 0f, height.toFloat() - 0f)

                // Draw the corner layout selected by the ordinal of cornerType
                when (cornerType.ordinal) {
                        // all corners
                        0 -> {
                                canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
                        }

                        // top-left corner
                        1 -> {
                                // Take width 100, height 60 and radius 10. The 20 by 20 round box
                                // gives the top-left curve, and the strip from x 0 to 10 and y 10
                                // to 60 fills the area below it. The rect from x 10 to 100 fills
                                // the rest. No plain rect reaches x below 10 with y below 10, so
                                // the curve shows only there.
                                val topLeftRect = RectF(0f, 0f, diameter.toFloat(), diameter.toFloat())
                                canvas.drawRoundRect(topLeftRect, radius.toFloat(), radius.toFloat(), paint)
                                canvas.drawRect(RectF(0f, radius.toFloat(), radius.toFloat(), height.toFloat() - 0f), paint)
                                canvas.drawRect(RectF(radius.toFloat(), 0f, width.toFloat() - 0f, height.toFloat() - 0f), paint)
                        }

                        // top-right corner
                        2 -> {
                                // This mirrors the top-left layout: a round box at the right edge,
                                // a plain rect up to width minus radius, and a strip under the
                                // corner from y radius down.
                                val topRightRect = RectF(width.toFloat() - 0f - diameter, 0f, width.toFloat() - 0f, diameter.toFloat())
                                canvas.drawRoundRect(topRightRect, radius.toFloat(), radius.toFloat(), paint)
                                canvas.drawRect(RectF(0f, 0f, width.toFloat() - 0f - radius, height.toFloat() - 0f), paint)
                                canvas.drawRect(RectF(width.toFloat() - 0f - radius, radius.toFloat(), width.toFloat() - 0f, height.toFloat() - 0f), paint)
                        }

                        // bottom-left corner
                        3 -> {
                                val bottomLeftRect = RectF(0f, height.toFloat() - 0f - diameter, diameter.toFloat(), height.toFloat() - 0f)
                                canvas.drawRoundRect(bottomLeftRect, radius.toFloat(), radius.toFloat(), paint)
                                // The upper rect stops radius above the bottom, so the lower-left
                                // quadrant of the round box stays uncovered.
                                canvas.drawRect(RectF(0f, 0f, diameter.toFloat(), height.toFloat() - 0f - radius), paint)
                                canvas.drawRect(RectF(radius.toFloat(), 0f, width.toFloat() - 0f, height.toFloat() - 0f), paint)
                        }

                        // bottom-right corner
                        4 -> {
                                val bottomRightRect = RectF(width.toFloat() - 0f - diameter, height.toFloat() - 0f - diameter, width.toFloat() - 0f, height.toFloat() - 0f)
                                canvas.drawRoundRect(bottomRightRect, radius.toFloat(), radius.toFloat(), paint)
                                // Both plain rects avoid the square from width minus radius and
                                // height minus radius to the far edges, leaving only the
                                // bottom-right curve visible.
                                canvas.drawRect(RectF(0f, 0f, width.toFloat() - 0f - radius, height.toFloat() - 0f), paint)
                                canvas.drawRect(RectF(width.toFloat() - 0f - radius, 0f, width.toFloat() - 0f, height.toFloat() - 0f - radius), paint)
                        }

                        // top corners
                        5 -> {
                                // A full-width round rectangle only diameter tall rounds both top
                                // corners. The rect from y radius downward covers its lower curves
                                // along with the rest of the image.
                                val topRect = RectF(0f, 0f, width.toFloat() - 0f, diameter.toFloat())
                                canvas.drawRoundRect(topRect, radius.toFloat(), radius.toFloat(), paint)
                                canvas.drawRect(RectF(0f, radius.toFloat(), width.toFloat() - 0f, height.toFloat() - 0f), paint)
                        }

                        // bottom corners
                        6 -> {
                                val bottomRect = RectF(0f, height.toFloat() - 0f - diameter, width.toFloat() - 0f, height.toFloat() - 0f)
                                canvas.drawRoundRect(bottomRect, radius.toFloat(), radius.toFloat(), paint)
                                canvas.drawRect(RectF(0f, 0f, width.toFloat() - 0f, height.toFloat() - 0f - radius), paint)
                        }

                        // left corners
                        7 -> {
                                // A column diameter wide on the left rounds both left corners, and
                                // the rect from x radius covers the column's right-side curves.
                                val leftRect = RectF(0f, 0f, diameter.toFloat(), height.toFloat() - 0f)
                                canvas.drawRoundRect(leftRect, radius.toFloat(), radius.toFloat(), paint)
                                canvas.drawRect(RectF(radius.toFloat(), 0f, width.toFloat() - 0f, height.toFloat() - 0f), paint)
                        }

                        // right corners
                        8 -> {
                                val rightRect = RectF(width.toFloat() - 0f - diameter, 0f, width.toFloat() - 0f, height.toFloat() - 0f)
                                canvas.drawRoundRect(rightRect, radius.toFloat(), radius.toFloat(), paint)
                                canvas.drawRect(RectF(0f, 0f, width.toFloat() - 0f - radius, height.toFloat() - 0f), paint)
                        }

                        // all corners except top-left
                        9 -> {
                                // Round strips along the bottom and the right give curves at the
                                // three corners where they meet the bitmap's edges. The plain rect
                                // fills everything up to radius from the right and bottom, which
                                // squares the top-left corner only.
                                val bottomRect = RectF(0f, height.toFloat() - 0f - diameter, width.toFloat() - 0f, height.toFloat() - 0f)
                                canvas.drawRoundRect(bottomRect, radius.toFloat(), radius.toFloat(), paint)

                                val rightRect = RectF(width.toFloat() - 0f - diameter, 0f, width.toFloat() - 0f, height.toFloat() - 0f)
                                canvas.drawRoundRect(rightRect, radius.toFloat(), radius.toFloat(), paint)

                                canvas.drawRect(RectF(0f, 0f, width.toFloat() - 0f - radius, height.toFloat() - 0f - radius), paint)
                        }

                        // all corners except top-right
                        10 -> {
                                val leftRect = RectF(0f, 0f, diameter.toFloat(), height.toFloat() - 0f)
                                canvas.drawRoundRect(leftRect, radius.toFloat(), radius.toFloat(), paint)

                                val bottomRect = RectF(0f, height.toFloat() - 0f - diameter, width.toFloat() - 0f, height.toFloat() - 0f)
                                canvas.drawRoundRect(bottomRect, radius.toFloat(), radius.toFloat(), paint)

                                canvas.drawRect(RectF(radius.toFloat(), 0f, width.toFloat() - 0f, height.toFloat() - 0f - radius), paint)
                        }

                        // all corners except bottom-left
                        11 -> {
                                val topRect = RectF(0f, 0f, width.toFloat() - 0f, diameter.toFloat())
                                canvas.drawRoundRect(topRect, radius.toFloat(), radius.toFloat(), paint)

                                val rightRect = RectF(width.toFloat() - 0f - diameter, 0f, width.toFloat() - 0f, height.toFloat() - 0f)
                                canvas.drawRoundRect(rightRect, radius.toFloat(), radius.toFloat(), paint)

                                canvas.drawRect(RectF(0f, radius.toFloat(), width.toFloat() - 0f - radius, height.toFloat() - 0f), paint)
                        }

                        // all corners except bottom-right
                        12 -> {
                                // The plain rect starts at radius on both axes, so it squares the
                                // bottom-right corner. The top and left round strips supply the
                                // other three curves.
                                val topRect = RectF(0f, 0f, width.toFloat() - 0f, diameter.toFloat())
                                canvas.drawRoundRect(topRect, radius.toFloat(), radius.toFloat(), paint)

                                val leftRect = RectF(0f, 0f, diameter.toFloat(), height.toFloat() - 0f)
                                canvas.drawRoundRect(leftRect, radius.toFloat(), radius.toFloat(), paint)

                                canvas.drawRect(RectF(radius.toFloat(), radius.toFloat(), width.toFloat() - 0f, height.toFloat() - 0f), paint)
                        }

                        // top-left and bottom-right corners
                        13 -> {
                                // The first plain rect spans x 0 to width minus diameter from y
                                // radius down. The second spans x diameter to width from the top
                                // to height minus radius. Neither reaches the top-left or
                                // bottom-right corner squares, so those two stay curved.
                                val topLeftRect = RectF(0f, 0f, diameter.toFloat(), diameter.toFloat())
                                canvas.drawRoundRect(topLeftRect, radius.toFloat(), radius.toFloat(), paint)

                                val bottomRightRect = RectF(width.toFloat() - 0f - diameter, height.toFloat() - 0f - diameter, width.toFloat() - 0f, height.toFloat() - 0f)
                                canvas.drawRoundRect(bottomRightRect, radius.toFloat(), radius.toFloat(), paint)

                                canvas.drawRect(RectF(0f, radius.toFloat(), width.toFloat() - 0f - diameter, height.toFloat() - 0f), paint)
                                canvas.drawRect(RectF(diameter.toFloat(), 0f, width.toFloat() - 0f, height.toFloat() - 0f - radius), paint)
                        }

                        // top-right and bottom-left corners
                        14 -> {
                                val topRightRect = RectF(width.toFloat() - 0f - diameter, 0f, width.toFloat() - 0f, diameter.toFloat())
                                canvas.drawRoundRect(topRightRect, radius.toFloat(), radius.toFloat(), paint)

                                val bottomLeftRect = RectF(0f, height.toFloat() - 0f - diameter, diameter.toFloat(), height.toFloat() - 0f)
                                canvas.drawRoundRect(bottomLeftRect, radius.toFloat(), radius.toFloat(), paint)

                                canvas.drawRect(RectF(0f, 0f, width.toFloat() - 0f - radius, height.toFloat() - 0f - radius), paint)
                                canvas.drawRect(RectF(radius.toFloat(), radius.toFloat(), width.toFloat() - 0f, height.toFloat() - 0f), paint)
                        }

                        // all corners with an outline
                        15 -> {
                                // A stroke straddles its path, so half of borderWidth falls
                                // outside borderRect. Width 100 with border 4 gives a rect from 2
                                // to 98, and the stroke covers 0..4 and 96..100, reaching each
                                // edge exactly.
                                val workingWidth = width.toFloat() - 0f - borderWidth / 2f
                                val workingHeight = height.toFloat() - 0f - borderWidth / 2f
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse, which fails the whole transform. Only a null
                                // borderColor falls back to black.
                                val stroke = Paint().apply {
                                        style = Paint.Style.STROKE
                                        // Use the provided border color, or fall back to black
                                        color = borderColor?.let { Color.parseColor(it) } ?: Color.BLACK
                                        // The stroke width in pixels equals borderWidth, half of
                                        // which lies inside borderRect over the image fill.
                                        strokeWidth = borderWidth.toFloat()
                                }

                                // Adjust the rectangle for the border
                                val borderRect = RectF(borderWidth / 2f, borderWidth / 2f, workingWidth, workingHeight)

                                // Draw the main rect first
                                canvas.drawRoundRect(borderRect, radius.toFloat(), radius.toFloat(), paint)
                                // Now draw the border on top of the main rect
                                canvas.drawRoundRect(borderRect, radius.toFloat(), radius.toFloat(), stroke)
                        }

                        else -> {
                                // Any ordinal not listed above rounds all four corners, giving the
                                // same result as the all-corners layout.
                                canvas.drawRoundRect(RectF(0f, 0f, width.toFloat() - 0f, height.toFloat() - 0f), radius.toFloat(), radius.toFloat(), paint)
                        }
                }

                // BitmapResource ties the bitmap to bitmapPool so Glide can put it back there when
                // the resource is released.
                return BitmapResource.obtain(bitmap, bitmapPool)!!
        }
}
