/*
 * Spinner adapter over enrichment levels whose getItem returns display text rather than the level
 * object.
 */
package app.enrichment

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentLevels.EnrichmentLevel
import android.content.Context
import android.view.LayoutInflater
import android.widget.ArrayAdapter

class EnrichmentLevelAdapter(
    context: Context,
    resource: Int,
    levels: List<EnrichmentLevel>,
    private val showLevelPrefix: Boolean
) : ArrayAdapter<Any>(context, resource, levels) {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * With the prefix flag on, a level named 3 shows as the level prefix text, a space and 3; with
     * it off, just 3. A null item throws.
     */
    override fun getItem(position: Int): Any? {
        return if (showLevelPrefix) {
            context.getString(R.string.enr_level) + " " + (super.getItem(position) as EnrichmentLevel?)!!.levelName
        } else {
            (super.getItem(position) as EnrichmentLevel?)!!.levelName
        }
    }

}
