/*
 * Unparcels WorksheetCategory values as fresh default instances.
 */
package app.worksheet

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.worksheetFilters.WorksheetCategory

class WorksheetCategoryAltCreator : Parcelable.Creator<WorksheetCategory?> {
    /**
     * Reads nothing from the parcel, so any fields written into it come back as defaults.
     */
    override fun createFromParcel(parcel: Parcel): WorksheetCategory = WorksheetCategory()

    override fun newArray(size: Int): Array<WorksheetCategory?> = arrayOfNulls(size)
}
