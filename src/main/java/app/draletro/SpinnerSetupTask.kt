/*
 * Runs the step that fills one of the fragment's spinners and restores its saved selection. A null
 * list gives a null adapter. An empty list gives one placeholder item with no dropdown layout. The
 * first branch attaches WeekSelectionListener and the other QuizSelectionListener, each after
 * setSelection. The fragment's binding must be non-null when run() executes.
 */
package app.draletro

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentLevels
import android.widget.ArrayAdapter

// kind 0 fills the weeks spinner, any other kind the quizzes spinner
class SpinnerSetupTask(fragment: DraletroFragment, private val kind: Int) : Runnable {

    private val fragment: DraletroFragment

    override fun run() {
        val fragment = fragment
        if (kind == 0) {
            // The placeholder is an EnrichmentLevel whose name is the no_data_available string,
            // shown with basic_book_item; real weeks use basic_spinner_item with
            // row_spinner_layout for the dropdown.
            val weekAdapter: ArrayAdapter<*>? = fragment.weeks?.let { weeks ->
                if (weeks.isEmpty()) {
                    val placeholder = EnrichmentLevels.EnrichmentLevel().apply {
                        levelName = fragment.mContext.getString(R.string.no_data_available)
                    }
                    SpinnerItemAdapter(fragment.mContext, R.layout.basic_book_item, listOf(placeholder))
                } else {
                    SpinnerItemAdapter(fragment.mContext, R.layout.basic_spinner_item, weeks.toList()).apply {
                        setDropDownViewResource(R.layout.row_spinner_layout)
                    }
                }
            }
            fragment.binding!!.secondSpinner.adapter = weekAdapter
            fragment.binding!!.secondSpinner.setSelection(fragment.selectedWeekIndex)
            fragment.binding!!.secondSpinner.onItemSelectedListener = WeekSelectionListener(fragment)
        } else {
            // Same three cases as the weeks branch: null list, empty list with the placeholder, or
            // the quizzes with the dropdown layout.
            val quizAdapter: ArrayAdapter<*>? = fragment.quizzes?.let { quizzes ->
                if (quizzes.isEmpty()) {
                    val placeholder = EnrichmentLevels.EnrichmentLevel().apply {
                        levelName = fragment.mContext.getString(R.string.no_data_available)
                    }
                    SpinnerItemAdapter(fragment.mContext, R.layout.basic_book_item, listOf(placeholder))
                } else {
                    SpinnerItemAdapter(fragment.mContext, R.layout.basic_spinner_item, quizzes.toList()).apply {
                        setDropDownViewResource(R.layout.row_spinner_layout)
                    }
                }
            }
            fragment.binding!!.spinner.adapter = quizAdapter
            fragment.binding!!.spinner.setSelection(fragment.selectedQuizIndex)
            fragment.binding!!.spinner.onItemSelectedListener = QuizSelectionListener(fragment)
        }
    }

    init {
        this.fragment = fragment
    }
}
