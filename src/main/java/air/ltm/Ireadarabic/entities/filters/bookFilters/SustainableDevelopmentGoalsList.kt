/*
 * Holds the sustainable development goals section: a title and SustainableDevelopmentGoalsFilter
 * entries under the sustainable_development_goals_list key. BooksFilterList uses that same key for
 * the whole object, so the JSON nests one array inside an object of the same name. The private
 * setters keep writes to deserialization.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SustainableDevelopmentGoalsList : Parcelable {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("sustainable_development_goals_list")
    var sustainableDevelopmentGoals: ArrayList<SustainableDevelopmentGoalsFilter>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SustainableDevelopmentGoalsList> {
        override fun createFromParcel(parcel: Parcel): SustainableDevelopmentGoalsList {
            // Returns an instance with both fields null.
            return SustainableDevelopmentGoalsList()
        }

        override fun newArray(size: Int): Array<SustainableDevelopmentGoalsList?> {
            return arrayOfNulls(size)
        }
    }
}
