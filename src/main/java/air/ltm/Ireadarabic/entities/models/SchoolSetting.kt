/*
 * Holds a list of school setting items that Gson fills from the "school_setting" JSON key. The
 * list is null until it is filled, and only this class can replace it.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SchoolSetting(parcel: Parcel) : Parcelable {

    @SerializedName("school_setting")
    var schoolSetting:ArrayList<SchoolSettingItem>? = null
        private set

    /**
     * Returns zero since no file descriptors are involved.
     */
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    /**
     * Naming the companion CREATOR gives Java code the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<SchoolSetting> {
        override fun createFromParcel(parcel: Parcel): SchoolSetting {
            return SchoolSetting(parcel)
        }

        override fun newArray(size: Int): Array<SchoolSetting?> {
            return arrayOfNulls(size)
        }
    }

}
