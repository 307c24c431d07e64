/*
 * Wraps the list of ClassRoom objects that Gson reads from the class_room key, and exposes the
 * Parcelable creator through its CREATOR companion.
 */
package air.ltm.Ireadarabic.entities.models.filters

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ClassRoomList() : Parcelable {

    constructor(parcel: Parcel) : this() {

    }

    /**
     * The setter is private, so code outside the class can read the list but not replace it, and
     * the list starts as null.
     */
    @SerializedName("class_room")
    var list : ArrayList<ClassRoom>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<ClassRoomList> {
        override fun createFromParcel(parcel: Parcel): ClassRoomList {
            return ClassRoomList(parcel)
        }

        override fun newArray(size: Int): Array<ClassRoomList?> {
            return arrayOfNulls(size)
        }
    }

}
