/*
 * Carries one category record between JSON, through Gson's serialized names, and Android parcels.
 * Each property is read from the parcel in declaration order. writeToParcel writes the same
 * thirteen strings in that same order, so the companion CREATOR can rebuild an equal copy.
 */
package air.ltm.Ireadarabic.entities.models.books

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The primary constructor consumes the parcel: each property initializer calls readString in turn,
 * so adding, removing or reordering a property shifts every later value unless writeToParcel
 * changes to match.
 */
class DraletroList(`in`: Parcel) : Parcelable {
    @SerializedName("id") val id: String? = `in`.readString()
    @SerializedName("category_name") val category_name: String? = `in`.readString()
    @SerializedName("category_type") val category_type: String? = `in`.readString()
    @SerializedName("category_status") val category_status: String? = `in`.readString()
    @SerializedName("category_order") val category_order: String? = `in`.readString()
    @SerializedName("category_image") val category_image: String? = `in`.readString()
    @SerializedName("category_image_mobile") val category_image_mobile: String? = `in`.readString()
    /**
     * This and the next two properties are private, so inside this class they are only carried
     * through the parcel and never otherwise read.
     */
    @SerializedName("addition_ts") private val addition_ts: String? = `in`.readString()
    @SerializedName("update_ts") private val update_ts: String? = `in`.readString()
    @SerializedName("serving_url_web") private val serving_url_web: String? = `in`.readString()
    @SerializedName("serving_url") val serving_url: String? = `in`.readString()
    @SerializedName("category_serving_url") val category_serving_url: String? = `in`.readString()
    @SerializedName("is_pdf") val is_pdf: String? = `in`.readString()

    /**
     * writeString accepts null and readString returns it, so null fields survive the round trip
     * unchanged.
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
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    object CREATOR : Parcelable.Creator<DraletroList> {
        override fun createFromParcel(parcel: Parcel): DraletroList {
            return DraletroList(parcel)
        }

        override fun newArray(size: Int): Array<DraletroList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the public static field Android looks up when it rebuilds
         * this type from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DraletroList> = object : Parcelable.Creator<DraletroList> {
            override fun createFromParcel(`in`: Parcel): DraletroList {
                return DraletroList(`in`)
            }

            override fun newArray(size: Int): Array<DraletroList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
