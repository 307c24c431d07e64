/*
 * Describes one student's avatar entry linked to a book. Gson maps it from snake_case keys, and it
 * is parcelled as eleven strings. The Parcel constructor reads them by position in the same order
 * that writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package air.ltm.Ireadarabic.entities.models.avatar

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The properties are var, so they can change after parsing. Because this is a data class, equals
 * and hashCode compare all eleven current values.
 */
data class AvatarStudentItem(
    @SerializedName("book_id")
    var bookId: String?,
    @SerializedName("book_image")
    var bookImage: String?,
    @SerializedName("book_title")
    var bookTitle: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("student_avatar")
    var studentAvatar: String?,
    @SerializedName("student_first_name")
    var studentFirstName: String?,
    @SerializedName("student_id")
    var studentId: String?,
    @SerializedName("student_last_name")
    var studentLastName: String?,
    @SerializedName("update_ts")
    var updateTs: String?,
    @SerializedName("new_avatar_head")
    var new_avatar_head: String?
) : Parcelable {
    /**
     * Reads by position: the first string goes to bookId and the eleventh to new_avatar_head.
     * Since every value is a string, swapping two writes would silently swap two properties with
     * no error.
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookId)
        parcel.writeString(bookImage)
        parcel.writeString(bookTitle)
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(studentAvatar)
        parcel.writeString(studentFirstName)
        parcel.writeString(studentId)
        parcel.writeString(studentLastName)
        parcel.writeString(updateTs)
        parcel.writeString(new_avatar_head)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android locates it when unparcelling, and it delegates to the Parcel
     * constructor above.
     */
    companion object CREATOR : Parcelable.Creator<AvatarStudentItem> {
        override fun createFromParcel(parcel: Parcel): AvatarStudentItem {
            return AvatarStudentItem(parcel)
        }

        override fun newArray(size: Int): Array<AvatarStudentItem?> {
            return arrayOfNulls(size)
        }
    }

}
