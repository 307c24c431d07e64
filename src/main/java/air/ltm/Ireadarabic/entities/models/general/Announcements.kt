/*
 * Models an announcement that Gson reads from JSON, with Arabic and English text, an icon
 * description and a list of Buttons, and carries it through a Parcel. writeToParcel writes a
 * marker int, twelve scalar fields and then the button list. CREATOR.createFromParcel reads them
 * back in exactly that order, so any field added, removed or moved must be changed in both methods
 * together.
 */
package air.ltm.Ireadarabic.entities.models.general

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Announcements : Parcelable {

    /**
     * These have "" defaults. Gson sets them reflectively from JSON, and createFromParcel from a
     * parcel; an instance built with the constructor sees "".
     */
    @SerializedName("id")
    var id: String = ""
        private set


    @SerializedName("need_login")
    var need_login: String = ""
        private set


    @SerializedName("android")
    var android: String = ""
        private set


    @SerializedName("repeated")
    var repeated: String = ""
        private set


    @SerializedName("status")
    var status: String = ""
        private set


    @SerializedName("text_ar")
    var text_ar: String = ""
        private set


    @SerializedName("text_en")
    var text_en: String = ""
        private set


    @SerializedName("type")
    var type: String = ""
        private set


    /**
     * Unlike the fields above, this and the two icon strings below stay nullable, and a null read
     * from a parcel is kept rather than replaced with "".
     */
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


    /**
     * Has a public setter, unlike the other fields. A null list comes back from a parcel as null,
     * because writeTypedList writes a marker for null and createTypedArrayList returns null when
     * it reads that marker.
     */
    @SerializedName("buttons")
    var buttons: ArrayList<Buttons>? = null

    /**
     * Leaves out buttons, so two announcements that differ only in their buttons print the same.
     */
    override fun toString(): String {
        return "Announcements(id='$id', can_cancel=$can_cancel, icon=$icon, icon_type=$icon_type, icon_size=$icon_size, need_login='$need_login', android='$android', repeated='$repeated', status='$status', text_ar='$text_ar', text_en='$text_en', type='$type')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker value that createFromParcel reads and discards before it reads the fields.
        dest.writeInt(1)
        dest.writeString(id)
        dest.writeString(need_login)
        dest.writeString(android)
        dest.writeString(repeated)
        dest.writeString(status)
        dest.writeString(text_ar)
        dest.writeString(text_en)
        dest.writeString(type)
        dest.writeString(can_cancel)
        dest.writeString(icon)
        dest.writeString(icon_type)
        dest.writeFloat(icon_size)
        dest.writeTypedList(buttons)
    }

    companion object CREATOR : Parcelable.Creator<Announcements> {
        override fun createFromParcel(parcel: Parcel): Announcements {
            // Reads the marker int and the fields written by writeToParcel, in the same order.
            parcel.readInt()
            val announcement = Announcements()
            // The companion object can call the private setters. A null string read from the
            // parcel becomes "", which keeps these properties non-null.
            announcement.id = parcel.readString() ?: ""
            announcement.need_login = parcel.readString() ?: ""
            announcement.android = parcel.readString() ?: ""
            announcement.repeated = parcel.readString() ?: ""
            announcement.status = parcel.readString() ?: ""
            announcement.text_ar = parcel.readString() ?: ""
            announcement.text_en = parcel.readString() ?: ""
            announcement.type = parcel.readString() ?: ""
            announcement.can_cancel = parcel.readString()
            announcement.icon = parcel.readString()
            announcement.icon_type = parcel.readString()
            announcement.icon_size = parcel.readFloat()
            announcement.buttons = parcel.createTypedArrayList(Buttons.CREATOR)
            return announcement
        }

        override fun newArray(size: Int): Array<Announcements?> {
            return arrayOfNulls(size)
        }
    }
}
