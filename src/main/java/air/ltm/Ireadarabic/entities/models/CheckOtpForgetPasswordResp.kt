/*
 * Holds a server response with a success string and a nested TeacherInfo that has an id, email and
 * login name. Gson fills both fields from JSON. TeacherInfo can also travel through Android
 * parcels by itself.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CheckOtpForgetPasswordResp(parcel: Parcel?) : AppResponse(parcel) {
    @SerializedName("success")
    var success: String? = null
        private set

    @SerializedName("data")
    var data: TeacherInfo? = null
        private set

    data class TeacherInfo(
        @SerializedName("teacher_id") val teacher_id: String? = null,
        @SerializedName("teacher_email") var teacher_email: String? = null,
        @SerializedName("teacher_login_name") var teacher_login_name: String? = null
    ) : Parcelable {
        /**
         * Reads the three strings in the order writeToParcel writes them: id, email, then login
         * name. Changing the order on either side alone would mix up the fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Null strings survive the round trip as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(teacher_id)
            parcel.writeString(teacher_email)
            parcel.writeString(teacher_login_name)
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
