package ltm.teacher.dash.entities.content.filters.folders

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the folder filters request; Gson fills data from the "data" key, leaving it null when the
 * key is absent.
 */
class FoldersFilterResp(parcel: Parcel?) : AppResponse(parcel) {

    @SerializedName("data")
    val data: FoldersFilterCategory? = null
}
