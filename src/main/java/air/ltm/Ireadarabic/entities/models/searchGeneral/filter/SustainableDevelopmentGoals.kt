/*
 * Carries one sustainable-development-goal entry from the search filter, with twelve string fields
 * named for Gson, and flattens it into a Parcel. The format has no field tags: writeToParcel
 * writes the twelve strings in constructor order, and createFromParcel passes them back to the
 * constructor by position. Both sequences must therefore keep the same order.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SustainableDevelopmentGoals
    (
    @SerializedName("sustainable_development_goals_id")  val sustainable_development_goals_id             : String,
    @SerializedName("sustainable_development_goals_name")  val sustainable_development_goals_name             : String,
    @SerializedName("sustainable_development_goals_status")  val sustainable_development_goals_status             : String,
    @SerializedName("sustainable_development_goals_image")  val sustainable_development_goals_image             : String,
    @SerializedName("sustainable_development_goals_image_mobile")  val sustainable_development_goals_image_mobile             : String,
    @SerializedName("sustainable_development_goals_addition_ts")  val sustainable_development_goals_addition_ts             : String,
    @SerializedName("sustainable_development_goals_update_ts")  val sustainable_development_goals_update_ts             : String,

    @SerializedName("language_id")  val language_id                    : String,
    @SerializedName("content_id")  val content_id                   : String,

    @SerializedName("type")  val type                      : String,
    @SerializedName("lang")  val lang                      : String,
    @SerializedName("text")  val text                      : String
): Parcelable{

    class Creator : Parcelable.Creator<SustainableDevelopmentGoals> {
        override fun createFromParcel(parcel: Parcel): SustainableDevelopmentGoals {
            // Reads are positional: the fourth string read becomes
            // sustainable_development_goals_image because it was the fourth one written, so
            // swapping two writes would silently swap those values. Each !! throws
            // NullPointerException if a null string was written.
            return SustainableDevelopmentGoals(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Android uses this to allocate a typed array when a whole array of entries is read back,
         * and every slot starts null.
         */
        override fun newArray(size: Int): Array<SustainableDevelopmentGoals?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the framework can find the creator under the CREATOR name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SustainableDevelopmentGoals> = Creator()
    }

    // Zero because the parcel holds only strings, with no file descriptors.
    override fun describeContents(): Int {
        return 0
    }
    // The order here defines the layout. Adding a field needs a write at the matching point and a
    // matching constructor argument read in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sustainable_development_goals_id)
        dest.writeString(sustainable_development_goals_name)
        dest.writeString(sustainable_development_goals_status)
        dest.writeString(sustainable_development_goals_image)
        dest.writeString(sustainable_development_goals_image_mobile)
        dest.writeString(sustainable_development_goals_addition_ts)
        dest.writeString(sustainable_development_goals_update_ts)
        dest.writeString(language_id)
        dest.writeString(content_id)
        dest.writeString(type)
        dest.writeString(lang)
        dest.writeString(text)
    }
}
