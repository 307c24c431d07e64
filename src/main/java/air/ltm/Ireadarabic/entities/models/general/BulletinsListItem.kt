/*
 * Holds a bulletin entry with text, language, page, order and a viewed flag. It has no
 * @SerializedName annotations, so Gson matches JSON keys to these property names as written. Its
 * parcel form carries only a marker int.
 */
package air.ltm.Ireadarabic.entities.models.general

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class BulletinsListItem : Parcelable {

    var description: String? = ""

    var id: Int? = 0

    var lang: String? = ""

    var order: Int = 0

    var page: String? = ""

    var title: String? = ""

    var viewed: Boolean = false
    /**
     * Starts as an empty list, not null, when the object is built by the constructor.
     */
    var custom_content_list: ArrayList<String> = ArrayList()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<BulletinsListItem> {
        override fun createFromParcel(parcel: Parcel): BulletinsListItem {
            parcel.readInt()
            return BulletinsListItem()
        }

        override fun newArray(size: Int): Array<BulletinsListItem?> {
            return arrayOfNulls(size)
        }
    }
}
