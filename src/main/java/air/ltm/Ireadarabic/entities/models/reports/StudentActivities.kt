/*
 * Holds one student's activity report as Gson builds it from the JSON keys named in each
 * annotation: three activity lists, per-activity counts kept as strings, the student's details and
 * several serving URLs. It can be passed between Android components in a Parcel. The secondary
 * constructor rebuilds it by reading values in exactly the order writeToParcel writes them, and
 * CREATOR hands that constructor to the framework.
 */
package air.ltm.Ireadarabic.entities.models.reports

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * writing_story_list is filled from the JSON key students_list rather than a key matching its
 * name; every field is nullable, so a key missing from the response leaves that field null.
 */
data class StudentActivities(
    @SerializedName("student_activities")
    val student_activities: ArrayList<ActivityItem>? = null,

    @SerializedName("record_list")
    val record_list: ArrayList<ActivityItem>? = null,

    @SerializedName("students_list")
    val writing_story_list: ArrayList<ActivityItem>? = null,

    @SerializedName("page_number")
    val page_number: String? = null,

    @SerializedName("read_count")
    val read_count: String? = null,

    @SerializedName("listen_count")
    val listen_count: String? = null,

    @SerializedName("quiz_count")
    val quiz_count: String? = null,

    @SerializedName("record_count")
    val record_count: String? = null,

    @SerializedName("day_count")
    val day_count: String? = null,

    @SerializedName("student_info")
    val student_info: StudentItem? = null,

    @SerializedName("avatar_serving_url")
    val avatar_serving_url: String? = null,

    @SerializedName("recording_serving_url")
    val recording_serving_url: String? = null,

    @SerializedName("serving_book_url")
    val serving_book_url: String? = null,

    @SerializedName("serving_book_quiz_url")
    val serving_book_quiz_url: String? = null,
) : Parcelable {

    // The lists are not parceled; they come back empty.
    constructor(parcel: Parcel) : this(
        ArrayList<ActivityItem>(),
        ArrayList<ActivityItem>(),
        ArrayList<ActivityItem>(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(StudentItem::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes eleven values and no lists. Any change to this order or count must be mirrored in the
     * Parcel constructor, or each later read lands on the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(page_number)
        parcel.writeString(read_count)
        parcel.writeString(listen_count)
        parcel.writeString(quiz_count)
        parcel.writeString(record_count)
        parcel.writeString(day_count)
        // Null is allowed here; readParcelable rebuilds the value with StudentItem's class loader.
        parcel.writeParcelable(student_info, flags)
        parcel.writeString(avatar_serving_url)
        parcel.writeString(recording_serving_url)
        parcel.writeString(serving_book_url)
        parcel.writeString(serving_book_quiz_url)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks this object up by the name CREATOR when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<StudentActivities> {
        override fun createFromParcel(parcel: Parcel) = StudentActivities(parcel)
        override fun newArray(size: Int) = arrayOfNulls<StudentActivities>(size)
    }
}
