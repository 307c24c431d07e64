package app.measure

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.measureFilters.MeasurePerformanceCategory

class MeasurePerformanceCategoryCreator : Parcelable.Creator<MeasurePerformanceCategory> {
    /**
     * Nothing is written to the parcel, so every unparcelled item starts in its default state.
     */
    override fun createFromParcel(parcel: Parcel): MeasurePerformanceCategory {
        return MeasurePerformanceCategory()
    }

    override fun newArray(size: Int): Array<MeasurePerformanceCategory?> {
        return arrayOfNulls(size)
    }
}
