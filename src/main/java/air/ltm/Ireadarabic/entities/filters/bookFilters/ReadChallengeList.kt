/*
 * Holds the read challenge section: ReadChallengeFilter entries from the read_challenge key and a
 * heading from title. BooksFilterList reaches it through read_challenge_list. The setters are
 * private, so values come from Gson.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ReadChallengeList : Parcelable {
    @SerializedName("read_challenge")
    var readChallenges: ArrayList<ReadChallengeFilter>? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReadChallengeList> {
        override fun createFromParcel(parcel: Parcel): ReadChallengeList {
            // Returns an instance whose list and title are null.
            return ReadChallengeList()
        }

        override fun newArray(size: Int): Array<ReadChallengeList?> {
            return arrayOfNulls(size)
        }
    }
}
