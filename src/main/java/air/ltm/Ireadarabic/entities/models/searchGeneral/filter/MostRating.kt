/*
 * Holds one game entry that Gson fills from JSON using the keys in each SerializedName, and that
 * is Parcelable so it can be passed between screens. Most_rating carries a list of these entries.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Gson throws on a fractional number bound to an Int field, so rate is the only Double. A value
 * such as 4.5 parses, while game_price or game_is_free must arrive as whole numbers.
 */
@Parcelize
data class MostRating(
    @SerializedName("game_id")
    val game_id: Int,
    @SerializedName("game_name")
    val game_name: String,
    @SerializedName("game_description_ar")
    val game_description_ar: String,
    @SerializedName("game_description_en")
    val game_description_en: String,
    @SerializedName("game_file_name")
    val game_file_name: String,
    @SerializedName("game_cover_image")
    val game_cover_image: String,
    @SerializedName("game_is_free")
    val game_is_free: Int,
    @SerializedName("game_status")
    val game_status: String,
    @SerializedName("game_price")
    val game_price: Int,
    @SerializedName("game_orientation")
    val game_orientation: String,
    @SerializedName("game_order")
    val game_order: Int,
    @SerializedName("game_addition_ts")
    val game_addition_ts: Int,
    @SerializedName("game_update_ts")
    val game_update_ts: Int,
    @SerializedName("rate")
    val rate: Double,
    @SerializedName("game_title")
    val game_title: String
):Parcelable
