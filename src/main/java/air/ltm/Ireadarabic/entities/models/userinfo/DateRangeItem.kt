/*
 * Maps a title and value pair from JSON through Gson and lets it pass between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel must both keep title before value.
 */
package air.ltm.Ireadarabic.entities.models.userinfo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DateRangeItem(
    @SerializedName("title")
    val title:String?=null,
    @SerializedName("value")
    val value:String?=null
    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString())


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateRangeItem> {
        override fun createFromParcel(parcel: Parcel): DateRangeItem {
            return DateRangeItem(parcel)
        }

        /**
         * Hands Parcel an array of nulls, which it then fills with the items it reads.
         */
        override fun newArray(size: Int): Array<DateRangeItem?> {
            return arrayOfNulls(size)
        }


    }
}
