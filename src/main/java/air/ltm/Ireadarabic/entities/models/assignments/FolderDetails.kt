/*
 * Holds one assignment-folder record that Gson fills from JSON keys named by each SerializedName,
 * and lets Android pass it between components as a Parcelable. Every field is a nullable String,
 * so numeric or flag-like values such as completed or expiration_days stay as text. The parcel
 * constructor and writeToParcel must keep the same field order so that a write followed by a read
 * rebuilds an equal instance.
 */
package air.ltm.Ireadarabic.entities.models.assignments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FolderDetails(

    @SerializedName("addition_ts")
    val additionTs: String?,
    @SerializedName("folder_id")
    val folder_id: String?,
    @SerializedName("folder_name")
    val folder_name: String?,
    @SerializedName("assignment_key")
    val assignment_key: String?,
    @SerializedName("assignment_id")
    val assignment_id: String?,
    @SerializedName("assignment_status")
    val assignment_status: String?,
    @SerializedName("completed")
    val completed: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("teacher_id")
    val teacherId: String?,
    @SerializedName("expiration_id")
    val expiration_id: String?,
    @SerializedName("expiration_days")
    val expiration_days: String?

    ) : NotificationDetails, Parcelable {
    /**
     * Reads the eleven strings back by position only, so this argument order must match
     * writeToParcel exactly; swapping two lines would silently put folder_name into folder_id.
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
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes the fields in constructor order; a null written with writeString comes back as null
     * from readString, so missing JSON values survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(additionTs)
        parcel.writeString(folder_id)
        parcel.writeString(folder_name)
        parcel.writeString(assignment_key)
        parcel.writeString(assignment_id)
        parcel.writeString(assignment_status)
        parcel.writeString(completed)
        parcel.writeString(status)
        parcel.writeString(teacherId)
        parcel.writeString(expiration_id)
        parcel.writeString(expiration_days)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the CREATOR name when it unpacks the parcel; newArray
     * only sizes an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<FolderDetails> {
        override fun createFromParcel(parcel: Parcel): FolderDetails {
            return FolderDetails(parcel)
        }

        override fun newArray(size: Int): Array<FolderDetails?> {
            return arrayOfNulls(size)
        }
    }


}
