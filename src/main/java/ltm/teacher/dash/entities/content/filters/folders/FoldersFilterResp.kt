package ltm.teacher.dash.entities.content.filters.folders

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the folders filter request ("data"); data is null when the reply has none.
 */
class FoldersFilterResp(parcel: Parcel?) : AppResponse(parcel) {
    @SerializedName("data")
    val data: FoldersFilterCategory? = null
}
