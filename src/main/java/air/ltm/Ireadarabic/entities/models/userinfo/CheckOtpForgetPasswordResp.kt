/*
 * Models the server reply to an OTP check in the forgot-password flow, built on AppResponse from a
 * Parcel. Gson fills data and success from the JSON keys of the same names. The nested TeacherInfo
 * carries a teacher's id, email and login name as a Parcelable that writes and reads its three
 * strings in one fixed order.
 */
package air.ltm.Ireadarabic.entities.models.userinfo

import air.ltm.Ireadarabic.entities.models.general.AppResponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CheckOtpForgetPasswordResp (parcel: Parcel): AppResponse(parcel) {

    /**
     * Gson sets this and success through reflection, so the private setters only block writes from
     * Kotlin code.
     */
    @SerializedName("data")
    var data: TeacherInfo? = null
        private set

    @SerializedName("success")
    var success: String? = null
        private set


    data class TeacherInfo(
        @SerializedName("teacher_id")
        val teacher_id: String? = null,
        @SerializedName("teacher_email")
        var teacher_email: String? = null,
        @SerializedName("teacher_login_name")
        var teacher_login_name: String? = null
    ) : Parcelable {
        /**
         * Reads the strings in the order writeToParcel writes them (id, email, login name).
         * Reordering either side shifts values, for example putting the email into teacher_id.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(teacher_id)
            parcel.writeString(teacher_email)
            parcel.writeString(teacher_login_name)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives TeacherInfo the static CREATOR field that Parcel
         * looks up when it rebuilds the object.
         */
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
