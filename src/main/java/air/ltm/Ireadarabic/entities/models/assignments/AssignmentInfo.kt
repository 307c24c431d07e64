/*
 * Holds one assignment record as ten nullable strings, filled from JSON through the SerializedName
 * keys and passed between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order and the Parcel constructor reads them back in that same order, so the two
 * lists must stay aligned.
 */
package air.ltm.Ireadarabic.entities.models.assignments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AssignmentInfo(
    @SerializedName("assignment_id")
    val assignment_id: String?=null,
    @SerializedName("assignment_key")
    val assignment_key: String?=null,
    @SerializedName("receiver_type")
    val receiver_type: String?=null,
    @SerializedName("receiver_type_id")
    val receiver_type_id: String?=null,
    @SerializedName("assignment_status")
    val assignment_status: String?=null,
    @SerializedName("completed")
    val completed: String?=null,
    @SerializedName("addition_ts")
    val addition_ts: String?=null,
    @SerializedName("update_ts")
    val update_ts: String?=null,
    @SerializedName("teacher_id")
    val teacher_id: String?=null,
    @SerializedName("assignment_teacher_id")
    val assignment_teacher_id: String?=null
): Parcelable {
    /**
     * Reads the ten strings by position, so adding, removing or reordering a field here without
     * the same change in writeToParcel shifts every later value into the wrong property.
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
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Null values are written too, so readString returns null for them and the constructor accepts
     * it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assignment_id)
        parcel.writeString(assignment_key)
        parcel.writeString(receiver_type)
        parcel.writeString(receiver_type_id)
        parcel.writeString(assignment_status)
        parcel.writeString(completed)
        parcel.writeString(addition_ts)
        parcel.writeString(update_ts)
        parcel.writeString(teacher_id)
        parcel.writeString(assignment_teacher_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; newArray only allocates a
     * null-filled array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<AssignmentInfo> {
        override fun createFromParcel(parcel: Parcel): AssignmentInfo {
            return AssignmentInfo(parcel)
        }

        override fun newArray(size: Int): Array<AssignmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
