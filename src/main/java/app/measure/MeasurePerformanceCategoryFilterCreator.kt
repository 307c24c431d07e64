package app.measure

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.measureFilters.MeasurePerformanceCategoryFilter

class MeasurePerformanceCategoryFilterCreator : Parcelable.Creator<MeasurePerformanceCategoryFilter> {
    /**
     * Nothing is written to the parcel, so every unparcelled item starts in its default state.
     */
    override fun createFromParcel(parcel: Parcel): MeasurePerformanceCategoryFilter {
        return MeasurePerformanceCategoryFilter()
    }

    override fun newArray(size: Int): Array<MeasurePerformanceCategoryFilter?> {
        return arrayOfNulls(size)
    }
}
