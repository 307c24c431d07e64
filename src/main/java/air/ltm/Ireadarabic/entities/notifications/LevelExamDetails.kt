/*
 * Holds a level's id, name and title as notification details that move through an Android Parcel,
 * and its only constructor reads the same three strings back in the order writeToParcel writes
 * them.
 */
package air.ltm.Ireadarabic.entities.notifications

import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import notifications.parcel.LevelExamDetailsCreator

class LevelExamDetails : NotificationDetails, Parcelable {
    @SerializedName("level_id")
    private val levelId: String?

    @SerializedName("level_name")
    val levelName: String?

    @SerializedName("title")
    private val title: String?

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(levelId)
        parcel.writeString(levelName)
        parcel.writeString(title)
    }

    /**
     * Parcel reads are positional, so these three reads must stay in the same order as the writes
     * above.
     */
    constructor(parcel: Parcel) {
        levelId = parcel.readString()
        levelName = parcel.readString()
        title = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR = LevelExamDetailsCreator()
    }
}
