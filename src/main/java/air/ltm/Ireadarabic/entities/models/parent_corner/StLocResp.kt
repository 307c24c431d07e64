/*
 * Holds the same learning-outcome list and media URLs as StLocDetailsResp, with the same JSON keys
 * for Gson, and is also a Parcelable. writeToParcel and the Parcel constructor share one field
 * order: the list first, then six strings. Unlike StLocDetailsResp, it can be written even when
 * learning_outcomes is null.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StLocResp(
    @SerializedName("learning_outcomes")
    val learning_outcomes: ArrayList<StudentLocItem>? = null,
    @SerializedName("student_image_url")
    val student_image_url: String? = null,
    @SerializedName("worksheet_serving_url")
    val worksheet_serving_url: String? = null,
    @SerializedName("book_serving_url")
    val book_serving_url: String? = null,
    @SerializedName("recording_serving_url")
    val recording_serving_url: String? = null,
    @SerializedName("videos_serving_url")
    val videos_serving_url: String? = null,
    @SerializedName("worksheets_preview_url")
    val worksheets_preview_url: String? = null
) : Parcelable {
    /**
     * Each readString must match the writeString at the same position. A null string comes back as
     * null, while the list always comes back as a non-null ArrayList.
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

    /**
     * If learning_outcomes is null, a round trip yields an empty ArrayList, so the data-class
     * equals between the original and the restored copy is false in that case.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null learning_outcomes is written as an empty list.
        parcel.writeList(learning_outcomes?.toList() ?: emptyList<StudentLocItem>())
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
     * Named CREATOR so that Android finds it as the static field used to rebuild StLocResp objects
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StLocResp> {
        override fun createFromParcel(parcel: Parcel): StLocResp {
            return StLocResp(parcel)
        }

        override fun newArray(size: Int): Array<StLocResp?> {
            return arrayOfNulls(size)
        }
    }
}
