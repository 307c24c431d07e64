package ltm.teacher.dash.entities.content.filters.measureFilters

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the performance measurement filter request ("data"); data is null when the reply has none.
 */
class MeasurePerformanceFilterResp(parcel: Parcel?) : AppResponse(parcel) {
    @SerializedName("data")
    val data: MeasurePerformanceFilterCategory? = null
}
