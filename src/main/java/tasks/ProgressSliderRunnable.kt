package tasks

import app.books.ui2.BooksWebBridge

/**
 * Runs on the UI thread when the book page reports its playback progress: the reader's progress
 * slider gets [total] as its end and [value] (kept within the slider's range) as its position.
 * Values that are no numbers, or an end at or below the slider's start, leave the slider as it
 * is. [kind] 1 is the book reader's slider, the only kind used.
 */
class ProgressSliderRunnable(
    private val bridge: BooksWebBridge,
    private val value: String,
    private val total: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        val slider = bridge.activity.progressSlider ?: return
        val end = total.toFloatOrNull() ?: return
        val position = value.toFloatOrNull() ?: return
        if (end <= slider.valueFrom) return
        slider.valueTo = end
        slider.value = position.coerceIn(slider.valueFrom, end)
    }
}
