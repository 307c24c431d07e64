/*
 * Acts as the Gson target for the remote config onboarding JSON, which is a top-level array of
 * page objects. Extending ArrayList lets Gson.fromJson(json, OnBoardingConfigTheme3::class.java)
 * return the list directly, indexed by page position. Each item's properties are bound to
 * snake_case keys through @SerializedName, including a nested login label object. Gson fills these
 * objects by reflection, so a key missing from the JSON leaves its property null despite the
 * non-null Kotlin type.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme3

import com.google.gson.annotations.SerializedName

class OnBoardingConfigTheme3 : ArrayList<OnBoardingConfigTheme3.OnBoardingThemeThreeConfigItem>(){
    /**
     * One onboarding page: background images, button styling and text, title and description in
     * Arabic and English, plus image URLs in sub_images_array.
     */
    class OnBoardingThemeThreeConfigItem(
        @SerializedName("bg_image")
        val bgImage: String,
        @SerializedName("bg_image_ipad")
        val bgImageIpad: String,
        @SerializedName("button_border_color")
        val buttonBorderColor: String,
        @SerializedName("button_color")
        val buttonColor: String,
        @SerializedName("button_icon_ar")
        val buttonIconAr: String,
        @SerializedName("button_icon_en")
        val buttonIconEn: String,
        @SerializedName("button_text_ar")
        val buttonTextAr: String,
        @SerializedName("button_text_color")
        val buttonTextColor: String,
        @SerializedName("button_text_en")
        val buttonTextEn: String,
        @SerializedName("description_ar")
        val descriptionAr: String,
        @SerializedName("description_en")
        val descriptionEn: String,
        @SerializedName("login_label_object")
        val loginLabelObject: LoginLabelObject,
        @SerializedName("sub_images_array")
        val subImagesArray: List<String>,
        @SerializedName("title_ar")
        val titleAr: String,
        @SerializedName("title_en")
        val titleEn: String
    ) {
        /**
         * Arabic and English login label text with matching link strings, read from the
         * "login_label_object" key.
         */
        class LoginLabelObject(
            @SerializedName("login_label_ar")
            val loginLabelAr: String,
            @SerializedName("login_label_en")
            val loginLabelEn: String,
            @SerializedName("login_link_ar")
            val loginLinkAr: String,
            @SerializedName("login_link_en")
            val loginLinkEn: String
        )
    }
}
