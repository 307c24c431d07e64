package ltm.teacher.dash.entities.content.filters.measureFilters

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the performance measurement filters request; Gson fills data from the "data" key, leaving it null when the
 * key is absent.
 */
class MeasurePerformanceFilterResp(parcel: Parcel?) : AppResponse(parcel) {

    @SerializedName("data")
    val data: MeasurePerformanceFilterCategory? = null
}
