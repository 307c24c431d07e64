package worksheetfiltercreators

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.worksheetFilters.DraletroCategory

/**
 * Rebuilds a DraletroCategory from a parcel. Nothing is parcelled, so the result is empty.
 */
class DraletroCategoryCreator : Parcelable.Creator<DraletroCategory> {
    override fun createFromParcel(parcel: Parcel): DraletroCategory = DraletroCategory()

    override fun newArray(size: Int): Array<DraletroCategory?> = arrayOfNulls(size)
}
