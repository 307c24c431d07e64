/*
 * Holds one school setting row as four nullable strings: an id, a school id, and a key with its
 * value. Gson can fill it from JSON, and Android can also parcel it. The constructor reads the
 * four strings from a Parcel in declaration order, writeToParcel writes them back in that order,
 * and CREATOR rebuilds an instance through the constructor. The read order and the write order
 * must match, or keys and values would swap.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SchoolSettingItem(parcel: Parcel) : Parcelable {

    @SerializedName("id")
    val id: String? = parcel.readString()

    @SerializedName("school_id")
    val school_id: String? = parcel.readString()

    /**
     * With c_value, this forms one key and value pair. Both can be null if the JSON or the parcel
     * gave none.
     */
    @SerializedName("c_key")
    val c_key: String? = parcel.readString()

    @SerializedName("c_value")
    val c_value: String? = parcel.readString()

    /**
     * Writes id, school_id, c_key and c_value in the order the initializers read them. If c_key
     * were written after c_value, a restored item would carry the value as its key.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(school_id)
        dest.writeString(c_key)
        dest.writeString(c_value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes this as the static CREATOR field that Android reads when it rebuilds
         * items from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolSettingItem> = object : Parcelable.Creator<SchoolSettingItem> {
            override fun createFromParcel(parcel: Parcel): SchoolSettingItem {
                return SchoolSettingItem(parcel)
            }

            override fun newArray(size: Int): Array<SchoolSettingItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A nested object also named CREATOR that repeats the companion field's two operations.
     */
    object CREATOR : Parcelable.Creator<SchoolSettingItem> {

        override fun createFromParcel(parcel: Parcel): SchoolSettingItem {
            return SchoolSettingItem(parcel)
        }

        override fun newArray(size: Int): Array<SchoolSettingItem?> {
            return arrayOfNulls(size)
        }
    }

}
