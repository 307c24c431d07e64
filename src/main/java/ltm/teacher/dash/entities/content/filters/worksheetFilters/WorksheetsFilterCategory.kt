/*
 * Gson model of the worksheet filter data, grouping four optional sections: the worksheet
 * categories, the draletro category, the level list and the assignment status list. Unlike
 * VideosFilterCategory, it does not extend BookFilter, and it exposes all four sections through
 * public getters. Each section stays null when its key is absent.
 */
package ltm.teacher.dash.entities.content.filters.worksheetFilters

import app.worksheet.WorksheetsFilterCategoryCreator
import air.ltm.Ireadarabic.entities.filters.bookFilters.AssignmentStatusList
import air.ltm.Ireadarabic.entities.filters.bookFilters.LevelList
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WorksheetsFilterCategory : Parcelable {

    @SerializedName("worksheet_category")
    var worksheetCategory: WorksheetCategory? = null
        private set

    /**
     * "draletro_list" holds an object with its own "title" and "draletro" array, not a bare list.
     */
    @SerializedName("draletro_list")
    var draletroCategory: DraletroCategory? = null
        private set
    /**
     * "levels" is read as a single LevelList object, not as an array.
     */
    @SerializedName("levels")
    var levels: LevelList? = null
        private set

    @SerializedName("assignment_status_list")
    var assignmentStatusList: AssignmentStatusList? = null
        private set

    companion object {
        @JvmField
        val CREATOR = WorksheetsFilterCategoryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written to the parcel
    }
}
