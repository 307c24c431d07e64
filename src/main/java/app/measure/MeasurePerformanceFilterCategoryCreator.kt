package app.measure

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.measureFilters.MeasurePerformanceFilterCategory

class MeasurePerformanceFilterCategoryCreator : Parcelable.Creator<MeasurePerformanceFilterCategory> {
    /**
     * Nothing is written to the parcel, so every unparcelled item starts in its default state.
     */
    override fun createFromParcel(parcel: Parcel): MeasurePerformanceFilterCategory {
        return MeasurePerformanceFilterCategory()
    }

    override fun newArray(size: Int): Array<MeasurePerformanceFilterCategory?> {
        return arrayOfNulls(size)
    }
}
