/*
 * Recreates a VidCategoryFilter from a parcel by returning a new default instance without reading
 * the parcel; newArray returns a null-filled array of the requested size.
 */
package app.parcel.creators

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.videoFilters.VidCategoryFilter

class VidCategoryFilterCreator : Parcelable.Creator<VidCategoryFilter> {
    override fun createFromParcel(parcel: Parcel): VidCategoryFilter {
        return VidCategoryFilter()
    }

    override fun newArray(size: Int): Array<VidCategoryFilter?> {
        return arrayOfNulls(size)
    }
}
