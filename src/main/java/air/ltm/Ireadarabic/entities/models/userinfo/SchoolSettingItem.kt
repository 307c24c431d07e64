/*
 * Holds one school setting as an id, a school id and a c_key/c_value pair. Gson reads it from
 * JSON, or it is rebuilt from a Parcel.
 */
package air.ltm.Ireadarabic.entities.models.userinfo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SchoolSettingItem(parcel: Parcel) : Parcelable{
    /**
     * Property initializers run top to bottom, so the Parcel is read in declaration order.
     * writeToParcel must write id, school_id, c_key and c_value in that same order, or values land
     * in the wrong fields.
     */
    @SerializedName("id")
    val id : String? = parcel.readString()

    @SerializedName("school_id")
    val school_id : String? = parcel.readString()

    @SerializedName("c_key")
    val c_key : String? = parcel.readString()

    @SerializedName("c_value")
    val c_value : String? =parcel.readString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(school_id)
        dest.writeString(c_key)
        dest.writeString(c_value)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<SchoolSettingItem> {
        override fun createFromParcel(parcel: Parcel): SchoolSettingItem {
            return SchoolSettingItem(parcel)
        }

        override fun newArray(size: Int): Array<SchoolSettingItem?> {
            return arrayOfNulls(size)
        }
    }
}
