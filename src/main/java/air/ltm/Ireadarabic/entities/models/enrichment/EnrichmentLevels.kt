package air.ltm.Ireadarabic.entities.models.enrichment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Wraps the list under "enrichment_levels". The list is null when the key is absent from the JSON.
 */
class EnrichmentLevels() : Parcelable {

    @SerializedName("enrichment_levels")
     var enrichmentLevels: List<EnrichmentLevel>? = null
        private set

    // No fields are read from the parcel; the instance comes back empty.
    constructor(parcel: Parcel) : this() {
    }

    // No fields are written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnrichmentLevels> {
        override fun createFromParcel(parcel: Parcel): EnrichmentLevels {
            return EnrichmentLevels(parcel)
        }

        override fun newArray(size: Int): Array<EnrichmentLevels?> {
            return arrayOfNulls(size)
        }
    }


    class EnrichmentLevel() : Parcelable{

        /**
         * The only field of this class with a public setter, so it can be changed after parsing.
         */
        @SerializedName("level_name")
         var levelName: String? = null

        @SerializedName("enrichment_level_id")
         var enrichmentLevelId: String? = null
            private set

        @SerializedName("student_id")
         var studentId: String? = null
            private set

        // No fields are read from the parcel; the instance comes back empty.
        constructor(parcel: Parcel) : this() {
        }

        // No fields are written to the parcel.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android can find it when unparceling. A parcel yields an empty level.
         */
        companion object CREATOR : Parcelable.Creator<EnrichmentLevel> {
            override fun createFromParcel(parcel: Parcel): EnrichmentLevel {
                return EnrichmentLevel(parcel)
            }

            override fun newArray(size: Int): Array<EnrichmentLevel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
