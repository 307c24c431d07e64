/*
 * Groups the ByLevel entries under one level's id and name, as Gson reads them from the
 * learning_outcomes_levels JSON key.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner

import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class StudentLocLevels(
    @SerializedName("level_id")
    var id: String? = null,
    @SerializedName("level_name")
    var level_name: String? = null,
    @SerializedName("learning_outcomes_levels")
    val levels: ArrayList<ByLevel>? = null,
)
