/*
 * Runs one of five one-argument callbacks chosen by classId, and each one casts owner and arg to
 * the types it needs. Case 0 takes a completion cause and passes the job's outcome to the e of
 * owner's b, clearing owner's a, b and c when that call returns true. Case 1 paints rounded
 * masking rectangles for one view-hierarchy node onto the arg Canvas, coloured from image pixels,
 * from text spans or from a default. Case 2 drains a queue of earlier segments before handling the
 * given one, case 3 filters rrweb events by time, and any other classId handles a segment and then
 * deletes a directory.
 */
package app.replay

import A5.D_2
import A5.T_2
import A5.p_2
import A5.z_2
import U0.i_2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import coroutines.ActionHandler
import io.sentry.android.replay.capture.g_2
import io.sentry.android.replay.r_2
import io.sentry.android.replay.viewhierarchy.b_2
import io.sentry.android.replay.viewhierarchy.c_2
import io.sentry.android.replay.viewhierarchy.d_2
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

// Shared one-argument callback; classId selects which of the callbacks runs.
class ReplayTask(val owner: Any?, val classId: Int, val arg: Any?) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * Every branch casts p1, owner and arg without checks, so a mismatched type throws
     * ClassCastException; only case 1 returns a Boolean, and the rest return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                // A null cause means normal completion; a non-null cause is handled either as a
                // cancellation or as a failure.
                val cause = p1 as Throwable?
                val state = owner as i_2
                if (cause != null) {
                    if (cause is CancellationException) {
                        // In all three outcomes, d is set to true before the call on b's e, and a,
                        // b and c are cleared only when that call returns true; a null b leaves
                        // them unchanged.
                        state.d = true
                        val job = state.b
                        if (job != null) {
                            if (job.e.cancel(true)) {
                                state.a = null
                                state.b = null
                                state.c = null
                            }
                        }
                    } else {
                        state.d = true
                        val job = state.b
                        if (job != null) {
                            if (job.e.q(cause)) {
                                state.a = null
                                state.b = null
                                state.c = null
                            }
                        }
                    }
                } else {
                    // On normal completion the state is read from arg: a T_2 state is rejected, a
                    // p_2 state rethrows its stored throwable, and anything else is unwrapped by
                    // z_2.o before it is passed on.
                    val jobState = (arg as D_2).x()
                    if (jobState is T_2) {
                        throw IllegalStateException("This job has not completed yet")
                    }
                    if (jobState is p_2) throw jobState.a
                    val result = z_2.o(jobState)

                    state.d = true
                    val job = state.b
                    if (job != null) {
                        if (job.e.n(result)) {
                            state.a = null
                            state.b = null
                            state.c = null
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val currentNode = p1 as d_2
                // A node that fails the d flag or has a non-positive a or b draws nothing and
                // still returns true; false comes back only when a qualifying node has no e rect.
                if (currentNode.d && currentNode.a > 0 && currentNode.b > 0) {
                    val visibleRect = currentNode.e ?: return false
                    val recorder = owner as r_2
                    val masked: Pair<List<Rect>, Int>
                    if (currentNode is b_2) {
                        // Scale the screenshot area under the image down to one pixel to get its color
                        val rectList = listOf(visibleRect)
                        val bitmap = recorder.x
                        // The visible rect is mapped through the E matrix and rounded back into
                        // integer bounds, which then serve as the source area in bitmap x.
                        val imageDisplayRect = Rect(visibleRect)
                        val bitmapRect = RectF(imageDisplayRect)
                        ((recorder.E as Lazy<*>).value as Matrix).mapRect(bitmapRect)
                        bitmapRect.round(imageDisplayRect)
                        ((recorder.y as Lazy<*>).value as Canvas).drawBitmap(
                            bitmap,
                            imageDisplayRect,
                            Rect(0, 0, 1, 1),
                            null
                        )
                        val color = ((recorder.t as Lazy<*>).value as Bitmap).getPixel(0, 0)
                        masked = Pair(rectList, color)
                    } else if (currentNode is c_2) {
                        val textLayout = currentNode.g
                        var spannedColor: Int? = null
                        if (textLayout != null) {
                            val layout = textLayout.e as Layout
                            if (layout.text is Spanned) {
                                val text = layout.text as Spanned
                                // Get all ForegroundColorSpan spans in the Spanned and map them to the color intValue
                                val spans = text.getSpans(0, layout.text.length, ForegroundColorSpan::class.java)
                                // Starting from Int.MIN_VALUE lets the first valid span win;
                                // because the test is strictly greater, a tie keeps the span that
                                // getSpans returned earlier.
                                var maxLengthSpan: ForegroundColorSpan? = null
                                var maxLength = Int.MIN_VALUE
                                spans.forEach {
                                    // Get the start and end indexes of the span
                                    val start = text.getSpanStart(it)
                                    val end = text.getSpanEnd(it)
                                    // If the span is invalid, skip it
                                    if (start == -1 || end == -1) return@forEach
                                    // If the span is longer than the current longest span, update the longest span
                                    val length = end - start
                                    if (length > maxLength) {
                                        maxLength = length
                                        maxLengthSpan = it
                                    }
                                }
                                // Extract the color intValue from the span if it exists
                                spannedColor = maxLengthSpan?.foregroundColor?.let { it or 0xff000000.toInt() }
                            }
                        }

                        // The OR above forces the ARGB alpha byte to 0xFF, so a span colour of
                        // 0x00336699 becomes 0xFF336699; without a span, the node's h is used,
                        // then -0x1000000.
                        val color = spannedColor ?: currentNode.h ?: -0x1000000

                        val rectList: List<Rect> = if (textLayout == null)
                            listOf(visibleRect)
                        else {
                            val lines = ArrayList<Rect>()
                            val layout = textLayout.e as Layout
                            // One rect is built per layout line, so multi-line text is masked line
                            // by line rather than as a single block.
                            for (i in 0 until layout.lineCount) {
                                val start = layout.getPrimaryHorizontal(layout.getLineStart(i)).toInt()
                                val ellipsisCount = layout.getEllipsisCount(i)
                                var lineVisibleEnd = layout.getLineVisibleEnd(i)
                                // Ellipsized lines are measured one character past the cut-off
                                var end = layout.getPrimaryHorizontal(
                                    lineVisibleEnd - ellipsisCount + (if (ellipsisCount > 0) 1 else 0)
                                ).toInt()
                                // If the end offset measures 0 while the line has visible
                                // characters, the end is taken at the previous character plus one
                                // pixel, so the rect does not collapse to zero width.
                                if (end == 0 && lineVisibleEnd > 0) {
                                    lineVisibleEnd--
                                    end = layout.getPrimaryHorizontal(lineVisibleEnd).toInt() + 1
                                }
                                val startLineBound = layout.getLineTop(i)
                                val endLineBound = layout.getLineBottom(i)
                                val newRect = Rect().apply {
                                    // For example, with visibleRect.left 100, i 8, start 0 and end
                                    // 120, the rect spans x from 108 to 228; with visibleRect.top
                                    // 50, j 4 and a line from 0 to 20, it spans y from 54 to 74.
                                    left = visibleRect.left + currentNode.i + start
                                    right = left + (end - start)
                                    top = visibleRect.top + currentNode.j + startLineBound
                                    bottom = top + (endLineBound - startLineBound)
                                }
                                lines.add(newRect)
                            }
                            lines
                        }
                        masked = Pair(rectList, color)
                    } else {
                        // Other node types mask their whole visible rect with the fixed default
                        // colour.
                        masked = Pair(listOf(visibleRect), -0x1000000)
                    }
                    val rectList = masked.first
                    val color = masked.second
                    ((recorder.r as Lazy<*>).value as Paint).color = color
                    rectList.forEach { rect ->
                        val paint = (recorder.r as Lazy<*>).value as Paint
                        (arg as Canvas).drawRoundRect(RectF(rect), 10f, 10f, paint)
                    }
                }
                return true
            }
            2 -> {
                val segment = p1 as io.sentry.android.replay.capture.l_2
                val strategy = owner as g_2
                // Queued segments are handled first in first out, before the current one; a 100 ms
                // sleep follows each queued segment and blocks the calling thread, so three queued
                // segments add 300 ms.
                val queue = strategy.v
                // Send the segments queued before this one, pausing between them
                var event = queue.removeFirstOrNull() as io.sentry.android.replay.capture.j_2?
                while (event != null) {
                    io.sentry.android.replay.capture.j_2.a(event, strategy.s)
                    event = queue.removeFirstOrNull() as io.sentry.android.replay.capture.j_2?
                    Thread.sleep(100)
                }
                // Only a j_2 segment is handled and reported; for other segment types the queue is
                // drained and the ActionHandler is not invoked.
                if (segment is io.sentry.android.replay.capture.j_2) {
                    io.sentry.android.replay.capture.j_2.a(segment, strategy.s)
                    // The segment's a.O is passed to the ActionHandler in arg only after the
                    // segment itself has been handled.
                    val timestamp = segment.a.O
                    (arg as ActionHandler).invoke(timestamp)
                }
                return Unit
            }
            3 -> {
                val rrwebEvent = p1 as io.sentry.rrweb.b_2
                // The comparison is inclusive: an event whose e equals the Date's epoch
                // milliseconds is kept, and earlier ones are dropped.
                if (rrwebEvent.e >= (owner as Date).time) {
                    (arg as ArrayList<Any?>).add(rrwebEvent)
                }
                return Unit
            }
            else -> {
                // Any classId other than 0 to 3 lands here.
                val segment = p1 as io.sentry.android.replay.capture.l_2
                // A j_2 segment is handled with owner's s; the arg directory is deleted whether or
                // not the segment was a j_2, and the Boolean result of deleteRecursively is
                // ignored.
                if (segment is io.sentry.android.replay.capture.j_2) {
                    io.sentry.android.replay.capture.j_2.a(
                        segment,
                        (owner as io.sentry.android.replay.capture.p_2).s
                    )
                }
                (arg as File).deleteRecursively()

                return Unit
            }
        }
    }
}
