/*
 * Models the server reply to sending a forgot-password OTP, built on AppResponse from a Parcel,
 * with Gson filling data and success. The nested TeacherInfo holds student_id, student_email and
 * student_login_name as a Parcelable.
 */
package air.ltm.Ireadarabic.entities.models.userinfo

import air.ltm.Ireadarabic.entities.models.general.AppResponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SendOtpForgetPasswordResp (parcel: Parcel): AppResponse(parcel) {

    /**
     * Gson writes data and success through reflection, so the private setters only stop Kotlin
     * callers from changing them.
     */
    @SerializedName("data")
    var data: TeacherInfo? = null
        private set

    @SerializedName("success")
    var success: String? = null
        private set


    data class TeacherInfo(
        @SerializedName("student_id")
        val student_id: String? = null,
        @SerializedName("student_email")
        var student_email: String? = null,
        @SerializedName("student_login_name")
        var student_login_name: String? = null
    ) : Parcelable {
        /**
         * Reads the three strings in the same order writeToParcel writes them: id, email, then
         * login name. Changing one side alone swaps the values between fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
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
