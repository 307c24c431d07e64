/*
 * Wraps the list of school setting items that Gson reads from the school_setting key. The list
 * stays null when that key is absent, and only Gson, through reflection, gets past the private
 * setter.
 */
package air.ltm.Ireadarabic.entities.models.userinfo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SchoolSetting (parcel: Parcel) : Parcelable{
    @SerializedName("school_setting")
    var schoolSetting:ArrayList<SchoolSettingItem>?=null
        private set
    override fun writeToParcel(dest: Parcel, flags: Int) {
        }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR:Parcelable.Creator<SchoolSetting>{
        override fun createFromParcel(parcel: Parcel): SchoolSetting {
            return SchoolSetting(parcel)
        }

        override fun newArray(size: Int): Array<SchoolSetting?> {
            return arrayOfNulls(size)
        }
    }
}
