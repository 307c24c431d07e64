/*
 * Holds one subject category record that Gson builds from JSON using the keys in each
 * SerializedName, and that can be put in a Bundle or Intent because it is Parcelable. Flags such
 * as has_child and category_status stay strings as sent, and only the two timestamps are typed as
 * Int.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and the CREATOR from the primary constructor, so a field
 * added there is parcelled with no extra code.
 */
@Parcelize
data class Main_subjects(
    @SerializedName("category_id")
    val category_id: String,
    @SerializedName("parent_id")
    val parent_id: String,
    @SerializedName("has_child")
    val has_child: String,
    @SerializedName("category_name")
    val category_name: String,
    @SerializedName("category_image")
    val category_image: String,
    @SerializedName("category_image_mobile")
    val category_image_mobile: String,
    @SerializedName("category_footer_image")
    val category_footer_image: String,
    @SerializedName("category_status")
    val category_status: String,
    @SerializedName("category_addition_ts")
    val category_addition_ts: Int,
    @SerializedName("category_update_ts")
    val category_update_ts: Int,
    @SerializedName("text")
    val text: String
):Parcelable
