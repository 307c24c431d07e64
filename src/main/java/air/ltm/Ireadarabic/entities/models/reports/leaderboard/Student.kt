/*
 * Holds one leaderboard row for a student, filled by Gson from the JSON keys in @SerializedName or
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor move the same twelve strings in
 * one fixed order, and CREATOR sends unparcelling to that constructor. studentFullName and isSent
 * turn the raw string fields into display values.
 */
package air.ltm.Ireadarabic.entities.models.reports.leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Student : Parcelable {
    @SerializedName("student_id")
    val student_id: String?

    @SerializedName("student_first_name")
    var student_first_name: String?

    @SerializedName("student_last_name")
    val student_last_name: String?

    @SerializedName("level_id")
    val level_id: String?

    @SerializedName("level_name")
    val level_name: String?

    @SerializedName("student_avatar")
    var student_avatar: String?

    @SerializedName("total_assignment")
    val total_assignment: String?

    @SerializedName("is_sent")
    val is_sent: String?

    @SerializedName("new_avatar_head")
    val new_avatar_head: String?
    var tempToken: String?
    var tempServingUrl: String?
    var isLastItem: String?

    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null)

    /**
     * Every parameter defaults to null, so callers can name only the fields they have.
     */
    constructor(
        student_id: String? = null, student_first_name: String? = null,
        student_last_name: String? = null, level_id: String? = null,
        level_name: String? = null, student_avatar: String? = null,
        total_assignment: String? = null, is_sent: String? = null,
        new_avatar_head: String? = null,
        tempToken: String? = null, tempServingUrl: String? = null, isLastItem: String? = null
    ) {
        this.student_id = student_id
        this.student_first_name = student_first_name
        this.student_last_name = student_last_name
        this.level_id = level_id
        this.level_name = level_name
        this.student_avatar = student_avatar
        this.total_assignment = total_assignment
        this.is_sent = is_sent
        this.new_avatar_head = new_avatar_head
        this.tempToken = tempToken
        this.tempServingUrl = tempServingUrl
        this.isLastItem = isLastItem
    }

    // Reads in the same order as writeToParcel writes
    constructor(`in`: Parcel) {
        student_id = `in`.readString()
        student_first_name = `in`.readString()
        student_last_name = `in`.readString()
        level_id = `in`.readString()
        level_name = `in`.readString()
        student_avatar = `in`.readString()
        total_assignment = `in`.readString()
        is_sent = `in`.readString()
        tempToken = `in`.readString()
        tempServingUrl = `in`.readString()
        isLastItem = `in`.readString()
        new_avatar_head = `in`.readString()
    }

    /**
     * Gives the first name by itself whenever it is non-null. The last name is used only when the
     * first name is null, and then it gets a leading space.
     */
    val studentFullName: String
        get() {
            val result = student_first_name
            return result ?: " $student_last_name"
        }

    /**
     * True only for the exact string "1"; null, empty, "0" or "true" all give false.
     */
    fun isSent(): Boolean {
        return if (is_sent != null) {
            if (is_sent.length != 0) is_sent == "1" else false
        } else false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format, and new_avatar_head goes last, after the three temp fields. A
     * field added here must be read at the same position in the Parcel constructor, or every later
     * value shifts by one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(student_id)
        dest.writeString(student_first_name)
        dest.writeString(student_last_name)
        dest.writeString(level_id)
        dest.writeString(level_name)
        dest.writeString(student_avatar)
        dest.writeString(total_assignment)
        dest.writeString(is_sent)
        dest.writeString(tempToken)
        dest.writeString(tempServingUrl)
        dest.writeString(isLastItem)
        dest.writeString(new_avatar_head)
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as a static field; newArray returns an
     * all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Student> {
        override fun createFromParcel(`in`: Parcel): Student {
            return Student(`in`)
        }

        override fun newArray(size: Int): Array<Student?> {
            return arrayOfNulls(size)
        }
    }
}
