/*
 * Holds one student's status summary, which Gson fills from the JSON keys named in the
 * @SerializedName annotations. The summary has counts of not-done, passed and not-passed items,
 * achievement, collection and total marks, per-book, per-worksheet and per-video percent lists, a
 * nested PercentDetails and two text fields. It implements Parcelable by hand, so Android can pass
 * it between components: writeToParcel flattens it, and the companion CREATOR rebuilds it through
 * the Parcel constructor.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only not_done starts at 0; every other property starts at null. So an instance built without
 * arguments reports zero not-done items but unknown passed counts.
 */
data class StudentLocStatus(
    @SerializedName("not_done") var not_done: Int? = 0,
    @SerializedName("passed") var passed: Int? = null,
    @SerializedName("not_passed") val not_passed: Int? = null,
    @SerializedName("achievements") val achievements: Float? = null,
    @SerializedName("collection") val collection: Float? = null,
    @SerializedName("total_mark") val total_mark: Float? = null,
    @SerializedName("mobile_book_percent") val mobile_book_percent: ArrayList<BookPercent>? = null,
    @SerializedName("mobile_worksheet_percent") val mobile_worksheet_percent: ArrayList<WorksheetPercent>? = null,
    @SerializedName("mobile_video_percent") val mobile_video_percent: ArrayList<VideoPercent>? = null,
    @SerializedName("total_content_found") val total_content_found: String? = null,
    @SerializedName("total_percent_details") val total_percent_details: PercentDetails? = null,
    @SerializedName("loc_performance") val loc_performance: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        TODO("mobile_book_percent"),
        TODO("mobile_worksheet_percent"),
        TODO("mobile_video_percent"),
        parcel.readString(),
        parcel.readParcelable(PercentDetails::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers go through writeValue, which stores a type tag, so a null value is
        // kept. The constructor reads each one back with readValue and a safe cast, in this same
        // order.
        parcel.writeValue(not_done)
        parcel.writeValue(passed)
        parcel.writeValue(not_passed)
        parcel.writeValue(achievements)
        parcel.writeValue(collection)
        parcel.writeValue(total_mark)
        parcel.writeString(total_content_found)
        // The nested PercentDetails is written through its own Parcelable implementation, and the
        // caller's flags are passed on to it.
        parcel.writeParcelable(total_percent_details, flags)
        parcel.writeString(loc_performance)
    }

    /**
     * Returns 0 because nothing written here is a special object such as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild single instances and arrays
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StudentLocStatus> {
        override fun createFromParcel(parcel: Parcel): StudentLocStatus {
            return StudentLocStatus(parcel)
        }

        override fun newArray(size: Int): Array<StudentLocStatus?> {
            return arrayOfNulls(size)
        }
    }
}
