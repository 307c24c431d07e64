/*
 * Holds one arab challenge level entry as Gson reads it from JSON: four strings, three ints and a
 * trailing text string. It is parceled field by field, and createFromParcel rebuilds it by reading
 * the same types in the same order, so the two methods must change together.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ArabChallengeLevels(
    @SerializedName("challenge_id") val challenge_id: String,
    @SerializedName("challenge_name") val challenge_name: String,
    @SerializedName("image") val image: String,
    @SerializedName("challenge_status") val challenge_status: String,
    @SerializedName("challenge_order") val challenge_order: Int,
    @SerializedName("challenge_addition_ts") val challenge_addition_ts: Int,
    @SerializedName("challenge_update_ts") val challenge_update_ts: Int,
    @SerializedName("text") val text: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(challenge_id)
        parcel.writeString(challenge_name)
        parcel.writeString(image)
        parcel.writeString(challenge_status)
        // The three ints sit between the four leading strings and text; reading them in another
        // order would shift every later value.
        parcel.writeInt(challenge_order)
        parcel.writeInt(challenge_addition_ts)
        parcel.writeInt(challenge_update_ts)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArabChallengeLevels> {
        override fun createFromParcel(parcel: Parcel): ArabChallengeLevels {
            // Arguments follow the constructor order, which matches the write order; a null string
            // read here fails at its !!.
            return ArabChallengeLevels(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ArabChallengeLevels?> {
            return arrayOfNulls(size)
        }
    }
}
