/*
 * Handles a tap on a word row by asking the adapter to flip that row's expansion, never advancing
 * to a next row.
 */
package app.ui.books

import analytics.AnalyticsEvents
import android.view.View
import com.mixpanel.android.mpmetrics.MixpanelAPI

class WordClickListener(
    private val adapter: WordListAdapter,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                this.adapter.selectItem(position, false)
            }

            else -> {
                this.adapter.selectItem(position, false)
                val mixpanel: MixpanelAPI = AnalyticsEvents.mixpanel
                val book = this.adapter.book
                val module = this.adapter.module
                AnalyticsEvents.trackEventWithProperties(
                    AnalyticsEvents.eventPrefix + "Book_Summary_Show_Example_Clicked",
                    AnalyticsEvents.bookProperties(book, module)
                )
            }
        }
    }
}
