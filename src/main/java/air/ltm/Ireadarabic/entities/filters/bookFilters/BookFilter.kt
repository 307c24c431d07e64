/*
 * Base record for a single book filter option as Gson reads it: content id, language, display text
 * and a type tag, plus a selected flag. The selected flag has no SerializedName annotation, so
 * Gson matches it by its field name. The class is open, so subclasses such as LevelFilter add
 * their own fields and override the BaseFilter accessors.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class BookFilter: BaseFilter,Parcelable {

    @SerializedName("content_id")
    var content_id: String? = null
        private set

    @SerializedName("lang")
    var lang: String? = null
        private set

    @SerializedName("language_id")
    var language_id: String? = null
        private set

    @SerializedName("text")
    open var text: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Nullable and starts as false, so readers must allow for null if JSON sets it that way.
     */
    var selected: Boolean? = false

    override fun getFilterId(): String? = TODO("not implemented")
    override fun getTitle(): String? = TODO("not implemented")
    override fun getChildList(): List<BaseFilter>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookFilter> {
        override fun createFromParcel(parcel: Parcel): BookFilter {
            return BookFilter()
        }

        override fun newArray(size: Int): Array<BookFilter?> {
            return arrayOfNulls(size)
        }
    }
}
