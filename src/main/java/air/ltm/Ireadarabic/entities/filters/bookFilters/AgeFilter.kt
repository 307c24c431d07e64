/*
 * Holds one age-group choice that Gson reads from JSON through the serialized names, and exposes
 * it through BaseFilter so code can treat it like any other filter: its id is groupId, its title
 * is groupRange and it has no child list. It implements Parcelable so it can be passed in Android
 * bundles.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AgeFilter : BaseFilter,Parcelable {
    @SerializedName("group_id")
    var groupId: String? = null
        private set

    @SerializedName("group_range")
    var groupRange: String? = null
        private set

    @SerializedName("group_status")
    private var groupStatus: String? = null

    @SerializedName("group_order")
    private var groupOrder: String? = null

    /**
     * Fixed kind tag, serialized under the type key.
     */
    @SerializedName("type")
    private val type = "age"

    override fun getChildList(): List<BaseFilter>? = null
    override fun getFilterId(): String? = groupId
    override fun getTitle(): String? = groupRange

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgeFilter> {
        override fun createFromParcel(parcel: Parcel): AgeFilter {
            // Reads nothing from the parcel, so the returned copy has every field null except
            // type.
            return AgeFilter()
        }

        override fun newArray(size: Int): Array<AgeFilter?> {
            return arrayOfNulls(size)
        }
    }
}
