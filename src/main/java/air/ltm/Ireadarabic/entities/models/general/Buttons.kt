package air.ltm.Ireadarabic.entities.models.general

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Open, so subclasses inherit this parcelling and the empty-string defaults.
 */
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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Buttons> {
        override fun createFromParcel(parcel: Parcel): Buttons {
            // Reads the marker int from writeToParcel and returns a default instance, so every
            // field comes back as "".
            parcel.readInt()
            return Buttons()
        }

        override fun newArray(size: Int): Array<Buttons?> {
            return arrayOfNulls(size)
        }
    }
}
