package air.ltm.Ireadarabic.entities.models.enrichment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Holds the string under "pending_enrichment". It is null when the key is missing and after any
 * parcel round trip.
 */
class PendingEnrichment() : Parcelable{

    // No fields are read from the parcel; the instance comes back empty.
    constructor(parcel: Parcel) : this() {
    }

    @SerializedName("pending_enrichment")
     var pendingEnrichment: String? = null
        private set

    // No fields are written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingEnrichment> {
        override fun createFromParcel(parcel: Parcel): PendingEnrichment {
            return PendingEnrichment(parcel)
        }

        override fun newArray(size: Int): Array<PendingEnrichment?> {
            return arrayOfNulls(size)
        }
    }
}
