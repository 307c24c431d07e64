package air.ltm.Ireadarabic.entities.models.reports

import com.google.gson.annotations.SerializedName

/**
 * How many levels the student has completed, and the level they started at.
 */
class LevelHistoryAndOrignalLevel {
    @SerializedName("level_history_count")
    val levelHistoryCount: Int = 0

    @SerializedName("orginal_level_information")
    val orginalLevelInformation: LevelInformation? = null

    class LevelInformation {
        @SerializedName("level_name")
        val levelName: String? = null
    }
}
