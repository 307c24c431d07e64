/*
 * Unparcels WorkSCategoryFilter values as new default instances.
 */
package app.worksheet

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.worksheetFilters.WorkSCategoryFilter

class WorksheetCategoryFilterCreator : Parcelable.Creator<WorkSCategoryFilter?> {
    /**
     * Ignores the parcel's contents, so no field values survive the round trip.
     */
    override fun createFromParcel(parcel: Parcel): WorkSCategoryFilter = WorkSCategoryFilter()

    override fun newArray(size: Int): Array<WorkSCategoryFilter?> = arrayOfNulls(size)
}
