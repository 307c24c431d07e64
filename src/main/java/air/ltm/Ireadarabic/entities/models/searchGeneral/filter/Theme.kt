package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @Name Theme
 * @description to build data model of theme ========= helper data model ================
 **/

@Parcelize
data class Theme (
    @SerializedName("transdisciplinary_theme_id") val transdisciplinary_theme_id:String,
    @SerializedName("transdisciplinary_theme_name") val transdisciplinary_theme_name:String,
    @SerializedName("transdisciplinary_theme_status") val transdisciplinary_theme_status:String,
    @SerializedName("theme_image") val theme_image:String,
    @SerializedName("theme_image_mobile") val theme_image_mobile:String,
    @SerializedName("transdisciplinary_theme_addition_ts") val transdisciplinary_theme_addition_ts:Int,
    @SerializedName("transdisciplinary_theme_update_ts") val transdisciplinary_theme_update_ts:Int,
    @SerializedName("language_id") val language_id:Int,
    @SerializedName("content_id") val content_id:Int,
    @SerializedName("type") val type:String,
    @SerializedName("lang") val lang:String,
    @SerializedName("text") val text:String
):Parcelable
