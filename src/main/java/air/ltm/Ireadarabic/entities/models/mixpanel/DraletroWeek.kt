package air.ltm.Ireadarabic.entities.models.mixpanel

import com.google.gson.annotations.SerializedName

/**
 * A week entry parsed from JSON.
 *
 * @property mixpannel_week_completed The completion value for the week.
 * @property week_id The identifier of the week.
 * @property week_name The name of the week.
 */
class DraletroWeek(
    @SerializedName("mixpannel_week_completed")
    val mixpannel_week_completed: String,
    @SerializedName("week_id")
    val week_id: String,
    @SerializedName("week_name")
    val week_name: String
)
