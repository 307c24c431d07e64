/*
 * Holds four nullable search totals that Gson fills from the JSON keys named in the annotations;
 * no code here assigns them, so each stays null until deserialization, and the private setters
 * give other code read-only access.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ContentSearchCount : Parcelable {
    @SerializedName("total_books")
    var total_books: Int? = null
        private set

    @SerializedName("total_games")
    var total_games: Int? = null
        private set

    @SerializedName("total_videos")
    var total_videos: Int? = null
        private set

    @SerializedName("total_rows")
    var total_rows: Int? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a marker is written; the counts themselves are not parceled.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentSearchCount> {
        override fun createFromParcel(parcel: Parcel): ContentSearchCount {
            // Consumes the int that writeToParcel wrote, so the parcel position ends where the
            // writer left it.
            parcel.readInt()
            // The returned instance has every total null.
            return ContentSearchCount()
        }

        override fun newArray(size: Int): Array<ContentSearchCount?> {
            return arrayOfNulls(size)
        }
    }
}
