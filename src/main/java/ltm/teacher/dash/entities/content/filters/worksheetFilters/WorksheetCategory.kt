/*
 * Worksheet counterpart of VideoCategory: a "title" plus a "category" array of WorkSCategoryFilter
 * items. Both setters are private, and categories is null rather than empty when the key is
 * missing.
 */
package ltm.teacher.dash.entities.content.filters.worksheetFilters

import app.worksheet.WorksheetCategoryCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WorksheetCategory : Parcelable {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("category")
    var categories: ArrayList<WorkSCategoryFilter>? = null
        private set

    companion object {
        @JvmField
        val CREATOR = WorksheetCategoryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written to the parcel
    }
}
