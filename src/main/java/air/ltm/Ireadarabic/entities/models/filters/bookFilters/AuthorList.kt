/*
 * Holds a titled list of AuthorFilter entries that Gson fills from the JSON keys "title" and
 * "author". The private setters mean code outside the class can only read them, and the class
 * implements Parcelable so it can be passed as a parcel.
 */
package air.ltm.Ireadarabic.entities.models.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AuthorList : Parcelable {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("author")
    var list: ArrayList<AuthorFilter>? = null
        private set

    constructor() {}

    constructor(`in`: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object CREATOR : Parcelable.Creator<AuthorList> {
        override fun createFromParcel(parcel: Parcel): AuthorList {
            return AuthorList(parcel)
        }

        override fun newArray(size: Int): Array<AuthorList?> {
            return arrayOfNulls(size)
        }
    }
}
