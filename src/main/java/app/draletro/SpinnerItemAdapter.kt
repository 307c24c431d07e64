package app.draletro

import air.ltm.Ireadarabic.entities.models.books.EDraletroFilters
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentLevels.EnrichmentLevel
import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner rows of the draletro filters: a week or quiz shows its category_name, the placeholder
 * level its levelName.
 */
class SpinnerItemAdapter(context: Context, resource: Int, items: List<Any>) :
    ArrayAdapter<Any>(context, resource, items) {

    override fun getItem(position: Int): Any? {
        return when (val item = super.getItem(position)) {
            is EDraletroFilters.DraletroWeek -> item.category_name
            is EDraletroFilters.DraletroQuiz -> item.category_name
            is EnrichmentLevel -> item.levelName
            else -> item
        }
    }
}
