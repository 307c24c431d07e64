/*
 * Holds the onboarding list that Gson builds from the Remote Config JSON array: each array element
 * becomes one item. Because the class is a concrete ArrayList subclass with a fixed element type,
 * Gson can read the item type from it. Each list override delegates straight to ArrayList, so the
 * list behaves like a plain ArrayList.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme2

import com.google.gson.annotations.SerializedName

class OnBoardingConfigTheme2:ArrayList<OnBoardingConfigTheme2.OnBoardingThemeTwoConfigItem>(){
    /**
     * Equality is by reference, because the item class does not override equals.
     */
    override fun contains(element: OnBoardingConfigTheme2.OnBoardingThemeTwoConfigItem): Boolean {
        return super.contains(element)
    }


    /**
 * Use [removeAt] to remove elements by index.
 */
    override fun remove(element: OnBoardingConfigTheme2.OnBoardingThemeTwoConfigItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): OnBoardingConfigTheme2.OnBoardingThemeTwoConfigItem {
        return super.removeAt(index)
    }

    override fun lastIndexOf(element: OnBoardingConfigTheme2.OnBoardingThemeTwoConfigItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Returns the index of the first occurrence of the specified element in the list, or -1 if the specified
     * element is not contained in the list.
     */
    override fun indexOf(element: OnBoardingConfigTheme2.OnBoardingThemeTwoConfigItem): Int {
        return super.indexOf(element)
    }

    /**
     * Delegates to ArrayList and counts the parsed items.
     */
    override val size: Int
        get() = super.size
    /**
     * Gson fills each property from the snake_case JSON key named in its annotation; the fragment
     * reads only icon.
     */
    class OnBoardingThemeTwoConfigItem(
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
        @SerializedName("icon_tablet")
        val iconTablet: String,
        @SerializedName("login_label_object")
        val loginLabelObject: LoginLabelObject,
        @SerializedName("title_ar")
        val titleAr: String,
        @SerializedName("title_en")
        val titleEn: String
    ) {
        /**
         * Parsed from the nested "login_label_object" JSON object, holding an Arabic and an
         * English login label and link.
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
