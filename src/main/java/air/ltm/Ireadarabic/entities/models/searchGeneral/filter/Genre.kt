/*
 * Holds one genre category entry as Gson reads it from JSON, each property filled from the key
 * named in its SerializedName annotation. Parcelize generates the Parcelable code, so an instance
 * can travel in a Bundle or Intent extra.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field is a non-null String, ids and timestamps included, so any conversion to numbers or
 * dates is left to the code that reads them.
 */
@Parcelize
data class Genre(
    @SerializedName("genres_category_id")
    val genres_category_id: String,
    @SerializedName("genres_category_name")
    val genres_category_name: String,
    @SerializedName("genres_category_status")
    val genres_category_status: String,
    @SerializedName("genres_category_image")
    val genres_category_image: String,
    @SerializedName("genres_category_image_mobile")
    val genres_category_image_mobile: String,
    @SerializedName("genres_category_addition_ts")
    val genres_category_addition_ts: String,
    @SerializedName("genres_category_update_ts")
    val genres_category_update_ts: String,
    @SerializedName("language_id")
    val language_id: String,
    @SerializedName("content_id")
    val content_id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("text")
    val text: String,
) : Parcelable
