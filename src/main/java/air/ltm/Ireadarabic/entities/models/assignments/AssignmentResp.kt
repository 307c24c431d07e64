/*
 * Models a paged assignment list reply, mapping JSON keys onto mutable nullable properties through
 * SerializedName, with a nested TeacherInfo for the teacher block. Both classes declare the
 * Parcelable contract, with a CREATOR that rebuilds them through their Parcel constructors.
 */
package air.ltm.Ireadarabic.entities.models.assignments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AssignmentResp() : Parcelable {

    /**
     * The JSON key assignment_list differs from the property name, so renaming list is safe, but
     * changing the annotation breaks the mapping.
     */
    @SerializedName("assignment_list")
    var list: ArrayList<Assignment>?=null

    @SerializedName("book_serving_url")
    var book_serving_url: String?=null

    @SerializedName("page_number")
    var page_number: String?=null

    @SerializedName("student_avatar_url")
    var student_avatar_url: String?=null

    @SerializedName("teacher_info")
    var teacherInfo: TeacherInfo? = null

    /**
     * total_rows and page_number arrive as strings, so callers must parse them before any
     * arithmetic.
     */
    @SerializedName("total_rows")
    var total_rows: String?=null

    @SerializedName("video_serving_url")
    var video_serving_url: String?=null

    @SerializedName("worksheet_serving_url")
    var worksheet_serving_url: String?=null

    constructor(parcel: Parcel) : this() {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssignmentResp> {
        override fun createFromParcel(parcel: Parcel): AssignmentResp {
            return AssignmentResp(parcel)
        }

        override fun newArray(size: Int): Array<AssignmentResp?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Follows the same pattern as the outer class and covers only the teacher_name and teacher_id
     * keys inside teacher_info.
     */
    class TeacherInfo() : Parcelable {
        @SerializedName("teacher_name")
        var teacher_name: String? = null

        @SerializedName("teacher_id")
        var teacher_id: String? = null

        constructor(parcel: Parcel) : this() {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TeacherInfo> {
            override fun createFromParcel(parcel: Parcel): TeacherInfo {
                return TeacherInfo(parcel)
            }

            override fun newArray(size: Int): Array<TeacherInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
