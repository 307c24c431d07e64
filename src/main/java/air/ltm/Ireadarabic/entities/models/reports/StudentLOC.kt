/*
 * Holds a student's learning outcomes as Gson parses them from the learning_outcomes key, and it
 * can be passed in a Parcel. The private setter keeps callers from changing the value.
 */
package air.ltm.Ireadarabic.entities.models.reports

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StudentLOC() : Parcelable {

    @SerializedName("learning_outcomes")
    var learning_outcomes: OverAllLOCResp? = null
        private set

    constructor(parcel: Parcel) : this()

    /**
     * Nothing is written, so the Parcel constructor returns an object whose learning_outcomes is
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudentLOC> {
        override fun createFromParcel(parcel: Parcel): StudentLOC {
            return StudentLOC(parcel)
        }

        override fun newArray(size: Int): Array<StudentLOC?> {
            return arrayOfNulls(size)
        }
    }
}
