package air.ltm.Ireadarabic.entities.models.avatar

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AvatarOnboarding() : Parcelable {


    @SerializedName("video")
    val video = ""
    @SerializedName("description")
    val description = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The single int is a marker. createFromParcel must read it back so later values in the
        // same parcel stay aligned.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvatarOnboarding> {
        override fun createFromParcel(parcel: Parcel): AvatarOnboarding {
            parcel.readInt()
            return AvatarOnboarding()
        }

        override fun newArray(size: Int): Array<AvatarOnboarding?> {
            return arrayOfNulls(size)
        }
    }

}
