/*
 * Describes one announcement button, with an action, a URL type, a timer string and Arabic and
 * English titles. Gson sets these from JSON, and they travel through a Parcel inside
 * Announcements.buttons. writeToParcel and createFromParcel must handle the five strings after the
 * marker int in the same order.
 */
package air.ltm.Ireadarabic.entities.models.general

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The class is open, but CREATOR always builds a plain Buttons, so a subclass instance comes back
 * from a parcel as the base type.
 */
open class Buttons : Parcelable {
    @SerializedName("url_type")
    var url_type: String = ""
        private set

    @SerializedName("timer")
    var timer: String = ""
        private set

    @SerializedName("action")
    var action: String = ""
        private set

    @SerializedName("btn_title_ar")
    var btn_title_ar: String = ""
        private set

    @SerializedName("btn_title_en")
    var btn_title_en: String = ""
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(url_type)
        dest.writeString(timer)
        dest.writeString(action)
        dest.writeString(btn_title_ar)
        dest.writeString(btn_title_en)
    }

    companion object CREATOR : Parcelable.Creator<Buttons> {
        override fun createFromParcel(parcel: Parcel): Buttons {
            // Reads the marker int and the fields written by writeToParcel, in the same order.
            parcel.readInt()
            val buttons = Buttons()
            // A null string read from the parcel becomes "", so these properties stay non-null.
            buttons.url_type = parcel.readString() ?: ""
            buttons.timer = parcel.readString() ?: ""
            buttons.action = parcel.readString() ?: ""
            buttons.btn_title_ar = parcel.readString() ?: ""
            buttons.btn_title_en = parcel.readString() ?: ""
            return buttons
        }

        override fun newArray(size: Int): Array<Buttons?> {
            return arrayOfNulls(size)
        }
    }
}
