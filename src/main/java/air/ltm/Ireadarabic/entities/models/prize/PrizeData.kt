/*
 * Bundles a prize list from JSON with student and total prize counts.
 */
package air.ltm.Ireadarabic.entities.models.prize

import com.google.gson.annotations.SerializedName

open class PrizeData(
    @SerializedName("prizes")
    val prizes: ArrayList<Prize>?,
    val student_prizes: Int? = 0,
    val total_prizes: Int? = 0
)
