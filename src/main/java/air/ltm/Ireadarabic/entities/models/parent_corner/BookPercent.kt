/*
 * Holds one book's completion percent for a class type, all as nullable strings from the server,
 * and carries them between Android components as a parcel.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookPercent(
    @SerializedName("book_id")
    val book_id: String? = null,
    @SerializedName("class")
    val classType: String? = null,
    @SerializedName("percent")
    val percent: String? = null
) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other would swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(book_id)
        parcel.writeString(classType)
        parcel.writeString(percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookPercent> {
        override fun createFromParcel(parcel: Parcel): BookPercent {
            return BookPercent(parcel)
        }

        override fun newArray(size: Int): Array<BookPercent?> {
            return arrayOfNulls(size)
        }
    }
}
