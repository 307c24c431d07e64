/*
 * Describes one suggested tag for a book as three strings that Gson fills from the annotated JSON
 * keys, and parcels them in a fixed order that createFromParcel reads back the same way.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class SuggestionsTag(
    @SerializedName("book_id") val book_id: String,
    @SerializedName("tag_id") val tag_id: String,
    @SerializedName("tag_name") val tag_name: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(book_id)
        parcel.writeString(tag_id)
        parcel.writeString(tag_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuggestionsTag> {
        override fun createFromParcel(parcel: Parcel): SuggestionsTag {
            // Reads book_id, tag_id and tag_name in the order they were written; each !! throws if
            // the parcel holds a null string at that position.
            return SuggestionsTag(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SuggestionsTag?> {
            return arrayOfNulls(size)
        }
    }
}
