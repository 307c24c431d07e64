package ltm.teacher.dash.entities.content.filters.worksheetFilters

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the worksheet filter request ("data"); data is null when the reply has none.
 */
class WorksheetFilterResp(parcel: Parcel?) : AppResponse(parcel) {
    @SerializedName("data")
    val data: WorksheetsFilterCategory? = null
}
