/*
 * Wraps an AssignmentStatusList that Gson reads from "assignment_status_list" for file filtering.
 * writeToParcel writes nothing, so restoring from a parcel is left entirely to
 * FilesFilterCategoryCreator.
 */
package ltm.teacher.dash.entities.content.filters.files

import air.ltm.Ireadarabic.entities.filters.bookFilters.AssignmentStatusList
import android.os.Parcel
import android.os.Parcelable
import app.files.parcel.FilesFilterCategoryCreator
import com.google.gson.annotations.SerializedName

class FilesFilterCategory : Parcelable {
    @SerializedName("assignment_status_list")
    val assignmentStatusList: AssignmentStatusList? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = FilesFilterCategoryCreator()
    }
}
