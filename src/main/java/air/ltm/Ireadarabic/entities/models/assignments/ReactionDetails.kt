/*
 * Holds a reaction to a student story, filled by Gson from snake_case JSON keys and moved between
 * Android components as a Parcelable. The ten fields are nullable Strings, including ids and a
 * background colour kept as text. Only new_avatar_full_body is a var, so it alone can be
 * reassigned after construction. Reading and writing the parcel depend on one shared field order.
 */
package air.ltm.Ireadarabic.entities.models.assignments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReactionDetails(

    @SerializedName("reaction_id")
    val reaction_id: String?,
    @SerializedName("student_story_id")
    val student_story_id: String?,
    @SerializedName("story_type_id")
    val story_type_id: String?,
    @SerializedName("story_type")
    val story_type: String?,
    @SerializedName("story_background_color")
    val story_background_color: String?,
    @SerializedName("story_icon")
    val story_icon: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("student_avatar")
    val student_avatar: String?,
    @SerializedName("new_avatar_head")
    val new_avatar_head: String?,
    @SerializedName("new_avatar_full_body")
    var new_avatar_full_body: String?
) : NotificationDetails, Parcelable {
    /**
     * Reads the ten strings by position, so this order must mirror writeToParcel; an inserted
     * field has to be added at the same place in both methods.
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
     * Writes the fields in constructor order, with nulls preserved as nulls by writeString and
     * readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reaction_id)
        parcel.writeString(student_story_id)
        parcel.writeString(story_type_id)
        parcel.writeString(story_type)
        parcel.writeString(story_background_color)
        parcel.writeString(story_icon)
        parcel.writeString(text)
        parcel.writeString(student_avatar)
        parcel.writeString(new_avatar_head)
        parcel.writeString(new_avatar_full_body)
    }

    /**
     * Zero means no file descriptors are stored in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the CREATOR name to rebuild ReactionDetails objects, and
     * newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ReactionDetails> {
        override fun createFromParcel(parcel: Parcel): ReactionDetails {
            return ReactionDetails(parcel)
        }

        override fun newArray(size: Int): Array<ReactionDetails?> {
            return arrayOfNulls(size)
        }
    }


}
