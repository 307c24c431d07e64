package air.ltm.Ireadarabic.entities.models.general

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Announcements : Parcelable {

    /**
     * These are vals with "" defaults. Gson sets them reflectively from JSON, while an instance
     * built with the constructor always sees "".
     */
    @SerializedName("id")
    val id: String = ""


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


    @SerializedName("can_cancel")
    var can_cancel: String? = null
        private set


    @SerializedName("icon")
    var icon: String? = null
        private set


    @SerializedName("icon_type")
    var icon_type: String? = null
        private set


    @SerializedName("icon_size")
    var icon_size: Float = 0.0f
        private set


    @SerializedName("buttons")
    var buttons: ArrayList<Buttons>? = null

    /**
     * buttons is left out of this string.
     */
    override fun toString(): String {
        return "Announcements(id='$id', can_cancel=$can_cancel, icon=$icon, icon_type=$icon_type, icon_size=$icon_size, need_login='$need_login', android='$android', repeated='$repeated', status='$status', text_ar='$text_ar', text_en='$text_en', type='$type')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a marker is parcelled; the fields are not written.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Announcements> {
        override fun createFromParcel(parcel: Parcel): Announcements {
            // Consumes the marker int written by writeToParcel so the parcel position stays in
            // step. The result holds only defaults: empty strings, null nullable fields and
            // icon_size 0.
            parcel.readInt()
            return Announcements()
        }

        override fun newArray(size: Int): Array<Announcements?> {
            return arrayOfNulls(size)
        }
    }
}
