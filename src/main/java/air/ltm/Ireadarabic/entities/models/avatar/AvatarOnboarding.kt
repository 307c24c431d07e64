/*
 * Carries an onboarding video reference and its description. Gson fills it from JSON, and it
 * travels as a Parcelable whose stream starts with an int before the two strings.
 */
package air.ltm.Ireadarabic.entities.models.avatar

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AvatarOnboarding() : Parcelable {


    @SerializedName("video")
    var video = ""
        /**
         * The setters are private, so only Gson reflection and CREATOR inside this class assign
         * the values.
         */
        private set
    @SerializedName("description")
    var description = ""
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The leading int is read back and discarded by createFromParcel, so both sides must keep
        // it or the strings shift.
        parcel.writeInt(1)
        parcel.writeString(video)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvatarOnboarding> {
        override fun createFromParcel(parcel: Parcel): AvatarOnboarding {
            parcel.readInt()
            val onboarding = AvatarOnboarding()
            // A null string in the parcel becomes empty here, so both properties stay non-null.
            onboarding.video = parcel.readString() ?: ""
            onboarding.description = parcel.readString() ?: ""
            return onboarding
        }

        override fun newArray(size: Int): Array<AvatarOnboarding?> {
            return arrayOfNulls(size)
        }
    }

}
