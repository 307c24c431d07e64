package ltm.teacher.dash.entities.content.filters.levelexamFilters

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the level exam filters request; Gson fills data from the "data" key, leaving it null when the
 * key is absent.
 */
class LevelExamFilterResp(parcel: Parcel?) : AppResponse(parcel) {

    @SerializedName("data")
    val data: BooksFilterList? = null
}
