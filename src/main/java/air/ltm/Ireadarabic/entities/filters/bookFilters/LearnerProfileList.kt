/*
 * Holds the learner profile section: a title and LearnerFilter entries from the learner key. Both
 * fields are private with no getters, so once Gson fills them, nothing outside this class can read
 * them.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LearnerProfileList : Parcelable {
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("learner")
    private var learners: ArrayList<LearnerFilter>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LearnerProfileList> {
        override fun createFromParcel(parcel: Parcel): LearnerProfileList {
            // Returns an instance with nothing set.
            return LearnerProfileList()
        }

        override fun newArray(size: Int): Array<LearnerProfileList?> {
            return arrayOfNulls(size)
        }
    }
}
