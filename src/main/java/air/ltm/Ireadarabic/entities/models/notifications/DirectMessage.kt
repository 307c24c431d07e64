package air.ltm.Ireadarabic.entities.models.notifications

import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A direct message attached to a notification.
 *
 * @property id The identifier of this direct message record.
 * @property message The text of the message.
 * @property notificationId The ID of the notification this message belongs to.
 * @property studentFirstName The student's first name.
 * @property studentLastName The student's last name.
 */
data class DirectMessage(
    @SerializedName("id")
    val id: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("notification_id")
    val notificationId: String?,
    @SerializedName("student_first_name")
    val studentFirstName: String?,
    @SerializedName("student_last_name")
    val studentLastName: String?
) : NotificationDetails, Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them. Changing either order alone
     * swaps values on the way back. A null written by writeString comes back as null from
     * readString, so the nullable fields survive the trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(message)
        parcel.writeString(notificationId)
        parcel.writeString(studentFirstName)
        parcel.writeString(studentLastName)
    }

    /**
     * Android finds the creator through a static field named CREATOR, so the companion object must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<DirectMessage> {
        override fun createFromParcel(parcel: Parcel): DirectMessage {
            return DirectMessage(parcel)
        }

        override fun newArray(size: Int): Array<DirectMessage?> {
            return arrayOfNulls(size)
        }
    }

}
