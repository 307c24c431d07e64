/*
 * Models an announcement button that Gson fills with its action, URL type, timer and Arabic and
 * English titles, all held as strings.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class Buttons : Parcelable {

    @SerializedName("url_type")
    val url_type: String = ""

    @SerializedName("timer")
    val timer: String = ""

    @SerializedName("action")
    val action: String = ""

    @SerializedName("btn_title_ar")
    val btn_title_ar: String = ""

    @SerializedName("btn_title_en")
    val btn_title_en: String = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int that createFromParcel reads back, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)

    }

    /**
     * Android finds this companion as the Parcelable CREATOR when it rebuilds Buttons.
     */
    companion object CREATOR : Parcelable.Creator<Buttons> {
        override fun createFromParcel(parcel: Parcel): Buttons {
            parcel.readInt()
            return Buttons()
        }

        override fun newArray(size: Int): Array<Buttons?> {
            return arrayOfNulls(size)
        }
    }
}
