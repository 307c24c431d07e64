/*
 * Holds one category record parsed from JSON by Gson, using the @SerializedName keys, and exposes
 * it as a BaseFilter entry and as BaseContent. As a filter it reports its name as the title, its
 * id as the filter id, and no children, so it is always a leaf. It also implements Parcelable so
 * it can pass between Android components. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, and any field added to the primary constructor must be added to
 * both.
 */
package air.ltm.Ireadarabic.entities.models.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; JSON keys
 * missing from a response keep these defaults, such as 0 for allow_open and disabled.
 */
data class DraletroList(

        @SerializedName("id")
        var id:String? = null,

        @SerializedName("category_name")
        var name:String? = null,

        @SerializedName("category_type")
        val category_type: String? = null,

        @SerializedName("category_status")
        val category_status: String? = null,

        @SerializedName("category_order")
        val category_order: String? = null,

        @SerializedName("category_image")
        val category_image: String? = null,

        @SerializedName("category_image_mobile")
        val category_image_mobile: String? = null,

        @SerializedName("addition_ts")
        private val addition_ts: String? = null,

        @SerializedName("update_ts")
        private val update_ts: String? = null,

        @SerializedName("serving_url_web")
        val serving_url_web: String? = null,

        @SerializedName("serving_url")
        val serving_url: String? = null,

        @SerializedName("category_serving_url")
        val category_serving_url: String? = null,

        @SerializedName("is_pdf")
        val is_pdf: String? = null,

        @SerializedName("category_type_label")
        val category_type_label: String? = null,

        @SerializedName("text")
        var text: String? = null,

        @SerializedName("allow_open")
        var allow_open: Int? = 0,

        @SerializedName("completed")
        var completed: String? = null,

        @SerializedName("disabled")
        var disabled: Int? = 0,

        @SerializedName("grade_id")
        var grade_id: String? = null,

        @SerializedName("mauthor_id")
        var mauthor_id: String? = null,

        @SerializedName("quiz_duration")
        var quiz_duration: String? = null

) : BaseContent(), BaseFilter, Parcelable
{
    // Reads all 21 values in primary-constructor order; the two Int fields use readValue, so a
    // null written earlier comes back as null rather than 0.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun getTitle(): String?
    {
        return name
    }

    override fun getFilterId(): String?
    {
        return id
    }

    // Returning null marks this category as having no nested filters.
    override fun getChildList(): ArrayList<BaseFilter>? {
        return null
    }

    // The qualified super picks BaseFilter's implementation rather than any that BaseContent may
    // supply.
    override fun getSelectedURL(): String? {
        return super<BaseFilter>.getSelectedURL()
    }

    override fun getUnselectedURL(): String? {
        return super<BaseFilter>.getUnselectedURL()
    }

    // The order here is the contract for the Parcel constructor; writeValue for allow_open and
    // disabled keeps a null distinct from 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(category_type)
        parcel.writeString(category_status)
        parcel.writeString(category_order)
        parcel.writeString(category_image)
        parcel.writeString(category_image_mobile)
        parcel.writeString(addition_ts)
        parcel.writeString(update_ts)
        parcel.writeString(serving_url_web)
        parcel.writeString(serving_url)
        parcel.writeString(category_serving_url)
        parcel.writeString(is_pdf)
        parcel.writeString(category_type_label)
        parcel.writeString(text)
        parcel.writeValue(allow_open)
        parcel.writeString(completed)
        parcel.writeValue(disabled)
        parcel.writeString(grade_id)
        parcel.writeString(mauthor_id)
        parcel.writeString(quiz_duration)
    }

    // Returns 0 because no field carries a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Parcelable requires a companion named CREATOR, which becomes the static field the Android
    // framework looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<DraletroList> {
        override fun createFromParcel(parcel: Parcel): DraletroList {
            return DraletroList(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DraletroList?> {
            return arrayOfNulls(size)
        }
    }
}
