/*
 * Holds the three nullable strings of an enrichment level from JSON, parcelled in declaration
 * order and usable as NotificationDetails; as a data class it compares by these three values.
 */
package air.ltm.Ireadarabic.entities.models.assignments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EnrichmentDetails(
    @SerializedName("level_id")
    val level_id: String?,
    @SerializedName("level_name")
    val levelName: String?,
    @SerializedName("enrichment_level_title")
    val enrichment_level_title: String?
): Parcelable, NotificationDetails {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level_id)
        parcel.writeString(levelName)
        parcel.writeString(enrichment_level_title)
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * Reads level_id, levelName and enrichment_level_title in the order writeToParcel writes them;
     * because all three are strings, swapping any two calls would silently swap their values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    companion object CREATOR : Parcelable.Creator<EnrichmentDetails> {
        override fun createFromParcel(parcel: Parcel): EnrichmentDetails {
            return EnrichmentDetails(parcel)
        }

        override fun newArray(size: Int): Array<EnrichmentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
