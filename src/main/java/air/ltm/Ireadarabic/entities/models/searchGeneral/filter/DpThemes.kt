/*
 * A Diploma Programme theme that Gson reads from the filter reply and that can travel in a parcel.
 * A null id or text survives the trip as null.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A Diploma Programme theme offered as a search filter.
 */
class DpThemes(
    @SerializedName("dp_themes_id") val dp_themes_id: String?,
    @SerializedName("text") val text: String?
) : Parcelable {

    /**
     * The id goes in before the text; createFromParcel reads the two strings back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dp_themes_id)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DpThemes> {
        override fun createFromParcel(parcel: Parcel): DpThemes = DpThemes(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<DpThemes?> = arrayOfNulls(size)
    }
}
