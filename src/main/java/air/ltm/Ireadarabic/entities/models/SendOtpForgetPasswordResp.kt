/*
 * Holds the server's reply to a forgot-password OTP request, adding a nullable data object and
 * success string to AppResponse. The nested TeacherInfo holds a student id, email and login name,
 * and can be written to and rebuilt from a Parcel.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SendOtpForgetPasswordResp(parcel: Parcel) : air.ltm.Ireadarabic.entities.models.AppResponse(parcel) {

    @SerializedName("data")
    val data: TeacherInfo? = null

    @SerializedName("success")
    val success: String? = null

    data class TeacherInfo (
        @SerializedName("student_id")
        val student_id: String? = null,

        @SerializedName("student_email")
        var student_email: String?  = null,

        @SerializedName("student_login_name")
        var student_login_name: String? = null
    ) : Parcelable {
        /**
         * Reads the three strings in the same order writeToParcel writes them, so changing the
         * order on either side would put values in the wrong fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(student_id)
            parcel.writeString(student_email)
            parcel.writeString(student_login_name)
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
