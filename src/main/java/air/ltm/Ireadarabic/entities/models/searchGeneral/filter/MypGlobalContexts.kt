/*
 * Holds one filter option as eight strings that Gson fills from the matching JSON keys, and lets
 * it travel between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order and CREATOR reads them back in that same order, so the two sequences must be
 * changed together.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MypGlobalContexts(
    @SerializedName("myp_global_contexts_id") val myp_global_contexts_id: String,
    @SerializedName("myp_global_contexts_name") val myp_global_contexts_name: String,
    @SerializedName("myp_global_contexts_status") val myp_global_contexts_status: String,
    @SerializedName("theme_image") val theme_image: String,
    @SerializedName("theme_image_mobile") val theme_image_mobile: String,
    @SerializedName("content_id") val content_id: String,
    @SerializedName("type") val type: String,
    @SerializedName("text") val text: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(myp_global_contexts_id)
        writeString(myp_global_contexts_name)
        writeString(myp_global_contexts_status)
        writeString(theme_image)
        writeString(theme_image_mobile)
        writeString(content_id)
        writeString(type)
        writeString(text)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MypGlobalContexts> {
        /**
         * Constructor arguments are read positionally in the order writeToParcel wrote them; each
         * !! makes a null string in the parcel throw NullPointerException instead of yielding an
         * object.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            MypGlobalContexts(
                readString()!!, readString()!!, readString()!!, readString()!!,
                readString()!!, readString()!!, readString()!!, readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MypGlobalContexts>(size)
    }
}
