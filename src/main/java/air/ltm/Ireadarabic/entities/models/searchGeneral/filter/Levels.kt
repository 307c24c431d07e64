/*
 * Holds one reading level entry as Gson reads it from JSON by its SerializedName keys; Parcelize
 * makes it Parcelable for passing between Android components.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only level_image and level_image_selected are var and can be reassigned after parsing;
 * level_order is text, so comparing it as a String puts "10" before "2".
 */
@Parcelize
data class Levels(
    @SerializedName("level_id")
    val level_id: String,
    @SerializedName("level_name")
    val level_name: String,
    @SerializedName("level_image_ar")
    val level_image_ar: String,
    @SerializedName("level_image_en")
    val level_image_en: String,
    @SerializedName("level_order")
    val level_order: String,
    @SerializedName("level_addition_ts")
    val level_addition_ts: String,
    @SerializedName("level_image")
    var level_image: String,
    @SerializedName("level_image_selected")
    var level_image_selected: String,
    @SerializedName("level_update_ts")
    val level_update_ts: String,
) : Parcelable
