/*
 * Builds a default FoldersFilterCategory for each parcel and null-filled arrays of the requested
 * size.
 */
package ui.folders

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.folders.FoldersFilterCategory

class FoldersFilterCategoryCreator : Parcelable.Creator<FoldersFilterCategory> {
    override fun createFromParcel(parcel: Parcel): FoldersFilterCategory = FoldersFilterCategory()

    override fun newArray(size: Int): Array<FoldersFilterCategory?> = arrayOfNulls(size)
}
