package app.draletro

import air.ltm.Ireadarabic.entities.models.books.EDraletroExamsLOCResp
import analytics.AnalyticsEvents
import android.view.View
import android.widget.AdapterView

/**
 * Spinner listener that records the chosen quiz, then asks the presenter for that quiz's learning
 * outcomes as EDraletroExamsLOCResp and logs an analytics event.
 */
class QuizSelectionListener(fragment: DraletroFragment) : AdapterView.OnItemSelectedListener {

    private val fragment: DraletroFragment

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val fragment = fragment
        fragment.selectedQuizIndex = position
        // The index is stored before this lookup; a position outside the list returns with nothing
        // requested, while a null list or id throws.
        val id = (fragment.quizzes!!.getOrNull(position) ?: return).id!!.toInt()
        fragment.selectedQuizId = id
        fragment.presenter.loadLearningOutcomes(EDraletroExamsLOCResp::class.java, id.toString())
        AnalyticsEvents.mixpanel.track(AnalyticsEvents.eventPrefix + "DRALETRO_Book_exams_Score_Filter_Chosen")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    init {
        this.fragment = fragment
    }
}
