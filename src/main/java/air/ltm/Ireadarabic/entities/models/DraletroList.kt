/*
 * Describes one category entry that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. Every property is a nullable string, including flags and order
 * values, so callers must parse and null-check them. The constructor reads the strings straight
 * from a Parcel in declaration order, writeToParcel writes them back in that same order, and
 * CREATOR rebuilds an instance by calling the constructor. The three orders must stay aligned:
 * moving or adding a property in only one of them makes each later value land in the wrong
 * property.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DraletroList(parcel: Parcel) : Parcelable {

    /**
     * This property reads the first string from the parcel, so it must be written first in
     * writeToParcel.
     */
    @SerializedName("id")
    val id: String? = parcel.readString()

    @SerializedName("category_name")
    val category_name: String? = parcel.readString()

    @SerializedName("category_type")
    val category_type: String? = parcel.readString()

    @SerializedName("category_status")
    val category_status: String? = parcel.readString()

    @SerializedName("category_order")
    val category_order: String? = parcel.readString()

    @SerializedName("category_image")
    val category_image: String? = parcel.readString()

    @SerializedName("category_image_mobile")
    val category_image_mobile: String? = parcel.readString()

    /**
     * Private properties are still parcelled, in positions eight to ten, so their place in both
     * lists matters even though callers cannot read them.
     */
    @SerializedName("addition_ts")
    private val addition_ts: String? = parcel.readString()

    @SerializedName("update_ts")
    private val update_ts: String? = parcel.readString()

    @SerializedName("serving_url_web")
    private val serving_url_web: String? = parcel.readString()

    @SerializedName("serving_url")
    val serving_url: String? = parcel.readString()

    @SerializedName("category_serving_url")
    val category_serving_url: String? = parcel.readString()

    @SerializedName("is_pdf")
    val is_pdf: String? = parcel.readString()
    /**
     * Writes the thirteen strings in exactly the order the property initializers read them. If
     * category_type and category_status were swapped here, a restored entry would have those two
     * values exchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(category_name)
        dest.writeString(category_type)
        dest.writeString(category_status)
        dest.writeString(category_order)
        dest.writeString(category_image)
        dest.writeString(category_image_mobile)
        dest.writeString(addition_ts)
        dest.writeString(update_ts)
        dest.writeString(serving_url_web)
        dest.writeString(serving_url)
        dest.writeString(category_serving_url)
        dest.writeString(is_pdf)
    }

    /**
     * Returns zero because the entry carries only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0


    companion object {
        /**
         * JvmField exposes this as a static CREATOR field, which Android looks up to rebuild
         * DraletroList objects from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DraletroList> = object : Parcelable.Creator<DraletroList> {
            override fun createFromParcel(parcel: Parcel): DraletroList {
                return DraletroList(parcel)
            }

            // Builds an array of the requested size with every slot null, ready for the framework
            // to fill.
            override fun newArray(size: Int): Array<DraletroList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A nested object also named CREATOR, with the same create and array operations as the
     * companion field.
     */
    object CREATOR : Parcelable.Creator<DraletroList> {
        override fun createFromParcel(parcel: Parcel): DraletroList {
            return DraletroList(parcel)
        }

        override fun newArray(size: Int): Array<DraletroList?> {
            return arrayOfNulls(size)
        }
    }



}
