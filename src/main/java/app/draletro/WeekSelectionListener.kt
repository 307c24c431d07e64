/*
 * Spinner listener that stores the chosen week's index and id, shows the loading dialog, requests
 * that week's learning outcomes as EDraletroBooksLOCResp and logs an analytics event.
 */
package app.draletro

import air.ltm.Ireadarabic.entities.models.books.EDraletroBooksLOCResp
import analytics.AnalyticsEvents
import android.view.View
import android.widget.AdapterView

class WeekSelectionListener(fragment: DraletroFragment) : AdapterView.OnItemSelectedListener {

    private val fragment: DraletroFragment

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val fragment = fragment
        fragment.selectedWeekIndex = position
        // weeks must be non-null and contain position, and the item's id must be non-null and
        // numeric, or this line throws.
        fragment.selectedWeekId = fragment.weeks!![position].id!!.toInt()
        fragment.mContext.showLoadingDialog()
        fragment.presenter.loadLearningOutcomes(
            EDraletroBooksLOCResp::class.java,
            fragment.selectedWeekId.toString()
        )
        AnalyticsEvents.mixpanel.track(AnalyticsEvents.eventPrefix + "DRALETRO_Book_quizzes_Score_Filter_Chosen")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    init {
        this.fragment = fragment
    }
}
