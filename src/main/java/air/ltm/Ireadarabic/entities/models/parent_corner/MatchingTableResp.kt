package air.ltm.Ireadarabic.entities.models.parent_corner

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply with the grade-to-level matching table shown to parents ("data"): for each grade, the
 * reading level it corresponds to.
 */
class MatchingTableResp(parcel: Parcel) : AppResponse(parcel) {
    @SerializedName("data")
    val gradeLevelList: ArrayList<GradeLevelList>? = null

    class GradeLevelList(
        @SerializedName("grade_name") val grade_name: String? = null,
        @SerializedName("level_name") val level_name: String? = null
    )
}
