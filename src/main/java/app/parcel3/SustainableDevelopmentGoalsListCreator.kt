/*
 * Rebuilds a SustainableDevelopmentGoalsList for Android's Parcelable machinery by default
 * construction, reading nothing from the parcel; newArray returns an array of nulls of the
 * requested size.
 */
package app.parcel3

import air.ltm.Ireadarabic.entities.filters.bookFilters.SustainableDevelopmentGoalsList
import android.os.Parcel
import android.os.Parcelable

class SustainableDevelopmentGoalsListCreator : Parcelable.Creator<SustainableDevelopmentGoalsList> {
    override fun createFromParcel(parcel: Parcel): SustainableDevelopmentGoalsList {
        return SustainableDevelopmentGoalsList()
    }

    override fun newArray(size: Int): Array<SustainableDevelopmentGoalsList?> {
        return arrayOfNulls(size)
    }
}
