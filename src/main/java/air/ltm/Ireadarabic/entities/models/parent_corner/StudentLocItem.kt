/*
 * Holds one learning outcome with its level and a nested student status. Gson fills it from JSON
 * through the SerializedName keys, and it travels between Android components as a Parcel. The
 * secondary constructor reads the fields in exactly the order writeToParcel writes them, and the
 * CREATOR companion rebuilds items from that stream.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StudentLocItem(
    @SerializedName("learning_out_comes_id")
    val learning_out_comes_id: String? = null,
    @SerializedName("learning_out_comes_type")
    val learning_out_comes_type: String? = null,
    @SerializedName("learning_out_comes_text")
    val learning_out_comes_text: String? = null,
    @SerializedName("level_id")
    val level_id: String? = null,
    @SerializedName("learning_out_comes_status")
    val learning_out_comes_status: String? = null,
    @SerializedName("learning_out_comes_addition_ts")
    val learning_out_comes_addition_ts: String? = null,
    @SerializedName("learning_out_comes_update_ts")
    val learning_out_comes_update_ts: String? = null,
    @SerializedName("level_name")
    val level_name: String? = null,
    @SerializedName("student_learning_outcome_status")
    var student_learning_outcome_status: StudentLocStatus? = null,
    var isExpanded: Boolean = false,
) : Parcelable {
    /**
     * Reads the eight strings and then the nested status, in the order writeToParcel writes them.
     * isExpanded is never written, so a restored item always starts collapsed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(StudentLocStatus::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(learning_out_comes_id)
        parcel.writeString(learning_out_comes_type)
        parcel.writeString(learning_out_comes_text)
        parcel.writeString(level_id)
        parcel.writeString(learning_out_comes_status)
        parcel.writeString(learning_out_comes_addition_ts)
        parcel.writeString(learning_out_comes_update_ts)
        parcel.writeString(level_name)
        // Written last to line up with readParcelable at the end of the parcel constructor; a null
        // status is written as null and read back as null.
        parcel.writeParcelable(student_learning_outcome_status, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding StudentLocItem from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StudentLocItem> {
        override fun createFromParcel(parcel: Parcel): StudentLocItem {
            return StudentLocItem(parcel)
        }

        override fun newArray(size: Int): Array<StudentLocItem?> {
            return arrayOfNulls(size)
        }
    }
}
