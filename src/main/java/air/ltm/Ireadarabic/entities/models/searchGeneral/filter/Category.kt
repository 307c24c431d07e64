/*
 * A book category that Gson fills from the search filter reply and that Android can parcel. Either
 * field may be null, and writeString and readString carry a null through the parcel unchanged.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A book category offered as a search filter.
 */
class Category(
    @SerializedName("book_category_id") val book_category_id: String?,
    @SerializedName("text") val text: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(book_category_id)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Category> {
        /**
         * Reads the id first and the text second, the same order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): Category = Category(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}
