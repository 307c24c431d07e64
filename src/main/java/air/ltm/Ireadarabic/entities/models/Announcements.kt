/*
 * Describes one announcement that Gson reads from JSON, using the keys in the SerializedName
 * annotations. It carries Arabic and English texts, icon settings and an optional list of Buttons.
 * Fields keep their declared defaults until Gson fills them. The Parcelable members let instances
 * pass through Android bundles. writeToParcel and createFromParcel are paired on a single int.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Announcements : Parcelable {
    @SerializedName("id")
    val id: String = ""

    @SerializedName("can_cancel")
    var can_cancel: String? = null
        private set

    @SerializedName("icon")
    var icon: String? = null
        private set

    @SerializedName("need_login")
    val need_login: String = ""

    @SerializedName("android")
    val android: String = ""

    @SerializedName("repeated")
    val repeated: String = ""

    @SerializedName("status")
    val status: String = ""

    @SerializedName("text_ar")
    val text_ar: String = ""

    @SerializedName("text_en")
    val text_en: String = ""

    @SerializedName("type")
    val type: String = ""

    @SerializedName("icon_type")
    var icon_type: String? = null
        private set

    @SerializedName("icon_size")
    var icon_size: Float = 0f
        private set

    @SerializedName("buttons")
    var buttons: ArrayList<Buttons>? = null

    /**
     * Lists every scalar field for logging; the buttons list is left out of the text.
     */
    override fun toString(): String {
        return "Announcements(id='$id', can_cancel=$can_cancel, icon=$icon, icon_type=$icon_type, icon_size=$icon_size, need_login='$need_login', android='$android', repeated='$repeated', status='$status', text_ar='$text_ar', text_en='$text_en', type='$type')"
    }

    companion object CREATOR : Parcelable.Creator<Announcements> {
        override fun createFromParcel(parcel: Parcel) : Announcements{
            // Consumes the one int writeToParcel stores, so reads stay aligned with writes.
            parcel.readInt()
            return Announcements()
        }

        override fun newArray(size: Int): Array<Announcements?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

}

const val INTERNAL = "internal"
const val EXTERNAL = "external"
