/*
 * Recreates WorksheetsFilterCategory from a parcel as a default instance.
 */
package app.worksheet

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.worksheetFilters.WorksheetsFilterCategory

class WorksheetsFilterCategoryCreator : Parcelable.Creator<WorksheetsFilterCategory?> {
    /**
     * The parcel's contents are never read, and newArray returns an array of size nulls.
     */
    override fun createFromParcel(parcel: Parcel): WorksheetsFilterCategory = WorksheetsFilterCategory()

    override fun newArray(size: Int): Array<WorksheetsFilterCategory?> = arrayOfNulls(size)
}
