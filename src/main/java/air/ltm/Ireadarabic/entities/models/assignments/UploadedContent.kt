/*
 * Holds one uploaded item, mapped by Gson from snake_case JSON keys, and lets it move between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must agree on one
 * order of thirteen strings. CREATOR is what Android calls to rebuild an instance, and it does so
 * through that constructor.
 */
package air.ltm.Ireadarabic.entities.models.assignments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * All thirteen properties are nullable strings, so a missing JSON key or a null written to the
 * parcel comes back as null instead of failing. The last two are mutable and default to null, so
 * code can build an instance without them and set them later.
 */
data class UploadedContent (
    @SerializedName("addition_ts")
    val additionTs: String?,
    @SerializedName("file")
    val file: String?,
    @SerializedName("file_name")
    val fileName: String?,
    @SerializedName("file_path")
    val filePath: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("level_id")
    val levelId: String?,
    @SerializedName("level_name")
    val levelName: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("teacher_id")
    val teacherId: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("update_ts")
    val updateTs: String?,

    @SerializedName("assignment_status")
    var assignment_status:String?=null,
    @SerializedName("completed")
    var completed:String?=null,
) : NotificationDetails, Parcelable {
    /**
     * Reads the thirteen strings in the exact order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later value into the wrong property.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes in constructor order, additionTs first and completed last. Flags are ignored because
     * every value is a plain string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(additionTs)
        parcel.writeString(file)
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeString(id)
        parcel.writeString(levelId)
        parcel.writeString(levelName)
        parcel.writeString(status)
        parcel.writeString(teacherId)
        parcel.writeString(text)
        parcel.writeString(updateTs)
        parcel.writeString(assignment_status)
        parcel.writeString(completed)
    }

    /**
     * Zero means the parcel carries no file descriptors, which holds because only strings are
     * written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR so the Android framework finds it as the static creator field when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<UploadedContent> {
        override fun createFromParcel(parcel: Parcel): UploadedContent {
            return UploadedContent(parcel)
        }

        /**
         * Slots start as null, and the framework fills them when it reads a typed array.
         */
        override fun newArray(size: Int): Array<UploadedContent?> {
            return arrayOfNulls(size)
        }
    }

}
