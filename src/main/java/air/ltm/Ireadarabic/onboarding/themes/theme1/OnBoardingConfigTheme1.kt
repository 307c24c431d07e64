/*
 * Gson model for the onboarding JSON, which is a top-level array with one object per page. Each
 * page carries Arabic and English texts, colour strings, an icon value and a nested login label.
 * Extending ArrayList lets Gson fill the list straight from the array. SerializedName maps the
 * JSON's snake_case keys to these properties.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme1

import com.google.gson.annotations.SerializedName

class OnBoardingConfigTheme1 : ArrayList<OnBoardingConfigTheme1.OnBoardingThemeOneConfigItem>() {
    data class OnBoardingThemeOneConfigItem(
        @SerializedName("button_text_ar")
        val buttonTextAr: String,
        @SerializedName("button_text_en")
        val buttonTextEn: String,
        @SerializedName("color_description")
        val colorDescription: String,
        @SerializedName("color_title")
        val colorTitle: String,
        @SerializedName("description_ar")
        val descriptionAr: String,
        @SerializedName("description_en")
        val descriptionEn: String,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("login_label_object")
        val loginLabelObject: LoginLabelObject,
        @SerializedName("title_ar")
        val titleAr: String,
        @SerializedName("title_en")
        val titleEn: String
    ) {
        /**
         * Holds the login prompt text and link text for each language, taken from the page's
         * "login_label_object" key.
         */
        data class LoginLabelObject(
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
