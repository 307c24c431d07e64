package ltm.teacher.dash.entities.content.filters.files

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the files filter request ("data"); data is null when the reply has none.
 */
class FilesFilterResp(parcel: Parcel?) : AppResponse(parcel) {
    @SerializedName("data")
    val data: FilesFilterCategory? = null
}
