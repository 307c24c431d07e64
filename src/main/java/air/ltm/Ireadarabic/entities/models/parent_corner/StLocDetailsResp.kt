/*
 * Holds a student's learning outcomes and several media URLs, filled from JSON by Gson through the
 * SerializedName keys, and passes between Android components as a Parcelable. writeToParcel writes
 * the list and then six strings in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must change together.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StLocDetailsResp(
    @SerializedName("learning_outcomes")
    val learning_outcomes:ArrayList<StudentLocItem>? = null,
    @SerializedName("student_image_url")
    val student_image_url:String? = null,
    @SerializedName("worksheet_serving_url")
    val worksheet_serving_url:String? = null,
    @SerializedName("book_serving_url")
    val book_serving_url:String? = null,
    @SerializedName("recording_serving_url")
    val recording_serving_url:String? = null,
    @SerializedName("videos_serving_url")
    val videos_serving_url:String? = null,
    @SerializedName("worksheets_preview_url")
    val worksheets_preview_url:String? = null
) : Parcelable {
    /**
     * Builds a fresh list and fills it with readList, so a restored object has an empty list
     * rather than a null learning_outcomes.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<StudentLocItem>().apply { parcel.readList(this, StudentLocItem::class.java.classLoader) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Requires a non-null learning_outcomes: with the default null value, the !! throws before
        // anything is written.
        parcel.writeList(learning_outcomes!!.toList())
        parcel.writeString(student_image_url)
        parcel.writeString(worksheet_serving_url)
        parcel.writeString(book_serving_url)
        parcel.writeString(recording_serving_url)
        parcel.writeString(videos_serving_url)
        parcel.writeString(worksheets_preview_url)
    }

    /**
     * Returning 0 marks that none of the written contents are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes this companion as the static CREATOR field, which Android uses to rebuild
     * instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StLocDetailsResp> {
        override fun createFromParcel(parcel: Parcel): StLocDetailsResp {
            return StLocDetailsResp(parcel)
        }

        override fun newArray(size: Int): Array<StLocDetailsResp?> {
            return arrayOfNulls(size)
        }
    }
}
