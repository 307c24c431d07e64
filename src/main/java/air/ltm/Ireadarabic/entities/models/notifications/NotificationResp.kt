/*
 * Wraps one page of notifications and a total_rows count held as a string, both filled by Gson
 * from JSON. It implements Parcelable, but the Parcel constructor reads nothing and writeToParcel
 * writes nothing, so an instance created from a Parcel always has list and total_rows null.
 */
package air.ltm.Ireadarabic.entities.models.notifications

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Response holding a list of notifications and the total row count.
 */
class NotificationResp() : Parcelable {
    @SerializedName("notifications")
    val list: ArrayList<NotificationItem>? = null

    @SerializedName("total_rows")
    val total_rows: String? = null

    constructor(parcel: Parcel) : this() {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<NotificationResp> {
        override fun createFromParcel(parcel: Parcel): NotificationResp {
            return NotificationResp(parcel)
        }

        override fun newArray(size: Int): Array<NotificationResp?> {
            return arrayOfNulls(size)
        }
    }

}
