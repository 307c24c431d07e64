/*
 * Holds the book category section: a title and BookCategoryFilter entries that Gson reads from the
 * category key. Both can be read publicly, but the private setters leave them to deserialization.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BookCategoryList : Parcelable {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("category")
    var category: ArrayList<BookCategoryFilter>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookCategoryList> {
        override fun createFromParcel(parcel: Parcel): BookCategoryList {
            // Returns an instance with title and category null.
            return BookCategoryList()
        }

        override fun newArray(size: Int): Array<BookCategoryList?> {
            return arrayOfNulls(size)
        }
    }
}
