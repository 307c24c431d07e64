package ltm.teacher.dash.entities.content.filters.worksheetFilters

import worksheetfiltercreators.DraletroCategoryCreator
import air.ltm.Ireadarabic.entities.models.filters.DraletroList
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Titled group of DraletroList entries from "title" and "draletro". draletroList is null, not an empty
 * list, when the key is absent.
 */
class DraletroCategory : Parcelable {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("draletro")
    var draletroList: ArrayList<DraletroList>? = null
        private set

    companion object {
        @JvmField
        val CREATOR = DraletroCategoryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written to the parcel
    }
}
