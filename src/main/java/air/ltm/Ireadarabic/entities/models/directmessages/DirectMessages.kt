/*
 * Gson-mapped page of student messages, with its page number and total row count, exposed as
 * Parcelable through a hand-written CREATOR.
 */
package air.ltm.Ireadarabic.entities.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class DirectMessages() : Parcelable {
    /**
     * Gson sets these fields by reflection from the JSON keys, so the private setters only stop
     * other code from changing them.
     */
    @SerializedName("page_number")
    var pageNumber: Int? = null
        private set
    @SerializedName("student_messages")
    var studentMessages: ArrayList<StudentMessageItem>? = null
        private set
    @SerializedName("total_rows")
    var totalRows: Int? = null
        private set

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DirectMessages> {
        override fun createFromParcel(parcel: Parcel): DirectMessages {
            return DirectMessages(parcel)
        }

        override fun newArray(size: Int): Array<DirectMessages?> {
            return arrayOfNulls(size)
        }
    }
}
