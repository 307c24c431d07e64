package ltm.teacher.dash.entities.content.filters.levelexamFilters

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the level exam filter request ("data"); data is null when the reply has none.
 */
class LevelExamFilterResp(parcel: Parcel?) : AppResponse(parcel) {
    @SerializedName("data")
    val data: BooksFilterList? = null
}
