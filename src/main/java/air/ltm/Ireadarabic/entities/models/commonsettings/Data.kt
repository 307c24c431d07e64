/*
 * Holds the app's common settings as Gson reads them from server JSON, and lets them cross Android
 * parcels as one Data object. Of the nested classes, only StoryTypes, Category and Reaction are
 * Parcelable. writeToParcel therefore writes every other nested setting, and both maps, as a JSON
 * string through the companion's shared Gson, and the Parcel constructor parses those strings
 * back. Reads must follow the exact write order: five plain fields, the nine JSON values, the
 * reaction path, the reaction list, then the campaign JSON. StoryTypes nests two Category lists,
 * and each Category writes nine strings in declaration order.
 */
package air.ltm.Ireadarabic.entities.models.commonsettings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * Most fields default to an empty string, null or an empty list, but streaks_setup and
 * leaderboard_color have no default, so every Kotlin caller must pass both maps.
 */
class Data constructor(
    @SerializedName("streaks_steps") val streaks_steps: String? = "",
    @SerializedName("streaks_setup") val streaks_setup: LinkedHashMap<String, StreakType?>,
    @SerializedName("leaderboard_color") val leaderboard_color: HashMap<String?, String?>,
    @SerializedName("story_path_url") val storyPathUrl: String? = "",
    @SerializedName("story_types") val storyTypes: StoryTypes? = null,
    @SerializedName("appStoreLink") val appStoreLink: String? = "",
    @SerializedName("customerCareImage") val customerCareImage: String? = "",
    @SerializedName("hideRegister") val hideRegister: HideRegister? = null,
    @SerializedName("maintenance") val maintenance: Maintenance? = null,
    @SerializedName("messageTags") val messageTags: List<MessageTag>? = null,
    @SerializedName("showFreemium") val showFreemium: ShowFreemium? = null,
    @SerializedName("showRegister") val showRegister: ShowRegister? = null,
    @SerializedName("upgrade") val upgrade: Upgrade? = null,
    @SerializedName("web_payment") val webPayment: WebPayment? = null,
    @SerializedName("reaction_path_url") val reactionPathUrl: String? = null,
    @SerializedName("reactions") val reactions: ArrayList<Reaction> = arrayListOf(),
    @SerializedName("games_sales_campaign") val gamesSalesCampaign: GamesSalesCampaign? = null
) : Parcelable {

    /**
     * Not Parcelable, so inside a parcel it travels as its JSON object.
     */
    class HideRegister(
        @SerializedName("androidFlag")
        val androidFlag: String,
        @SerializedName("iosFlag")
        val iosFlag: String
    )


    /**
     * Pairs a tag with its Arabic and English text. The whole list is parcelled as a single JSON
     * array.
     */
    class MessageTag(
        @SerializedName("ar")
        val ar: String?,
        @SerializedName("en")
        val en: String?,
        @SerializedName("tag")
        val tag: String?
    )

    class Upgrade(
        @SerializedName("android")
        val android: String?,
        @SerializedName("ios")
        val ios: String?,
        @SerializedName("msg_ar")
        val msgAr: String?,
        @SerializedName("msg_en")
        val msgEn: String?
    )

    class Maintenance(
        @SerializedName("flag")
        val flag: String?,
        @SerializedName("msg_ar")
        val msgAr: String?,
        @SerializedName("msg_en")
        val msgEn: String?
    )

    /**
     * Used as the value type of streaks_setup. That map is a LinkedHashMap, and Gson writes and
     * reads its entries in iteration order, so the server's key order survives a parcel round
     * trip.
     */
    class StreakType(
        @SerializedName("value") val value: String,
        @SerializedName("story_type_id") val story_type_id: String
    ) {
    }

    class ShowRegister(
        @SerializedName("androidFlag")
        val androidFlag: String?,
        @SerializedName("iosFlag")
        val iosFlag: String?
    ) {
        /**
         * Only androidFlag is checked, and only the exact string "1" gives true. A null flag
         * becomes "0", so it gives false, and so do values such as "01" or " 1".
         */
        fun showRegistrBtn(): Boolean {
            return (androidFlag ?: "0").equals("1")
        }
    }

    class ShowFreemium(
        @SerializedName("androidFlag")
        val androidFlag: String?,
        @SerializedName("iosFlag")
        val iosFlag: String?
    )

    class WebPayment(
        @SerializedName("android")
        val android: String?,
        @SerializedName("ios")
        val ios: String?
    )

    class StoryTypes(
        @SerializedName("ar")
        val categoryAr: List<Category>?,
        @SerializedName("en")
        val categoryEn: List<Category>?
    ) : Parcelable {
        /**
         * Reads the ar list and then the en list, in the order writeToParcel writes them. A list
         * that was null when written is read back as null, not as an empty list.
         */
        constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(Category),
            parcel.createTypedArrayList(Category)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(categoryAr)
            parcel.writeTypedList(categoryEn)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android's parcel code
         * looks up on a Parcelable class.
         */
        companion object CREATOR : Parcelable.Creator<StoryTypes> {
            override fun createFromParcel(parcel: Parcel): StoryTypes {
                return StoryTypes(parcel)
            }

            override fun newArray(size: Int): Array<StoryTypes?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * storyImage holds the JSON story_background_color value. storyIcon and
         * new_avatar_full_body are vars, so they can be replaced after parsing.
         */
        @Suppress("PLUGIN_WARNING")
        class Category(
            @SerializedName("lang")
            val lang: String?,
            @SerializedName("story_icon")
            var storyIcon: String?,
            @SerializedName("new_avatar_full_body")
            var new_avatar_full_body: String?,
            @SerializedName("story_background_color")
            val storyImage: String?,
            @SerializedName("story_type")
            val storyType: String?,
            @SerializedName("text")
            val text: String?,
            @SerializedName("story_type_id")
            val storyTypeId: String?,
            @SerializedName("story_type_popup1")
            val storyTypePopup1: String?,
            @SerializedName("story_type_popup2")
            val storyTypePopup2: String?
        ) : Parcelable {

            /**
             * Reads nine strings in the same order that writeToParcel writes them. A new field
             * must take the same position in both methods, or every later value shifts by one.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(lang)
                parcel.writeString(storyIcon)
                parcel.writeString(new_avatar_full_body)
                parcel.writeString(storyImage)
                parcel.writeString(storyType)
                parcel.writeString(text)
                parcel.writeString(storyTypeId)
                parcel.writeString(storyTypePopup1)
                parcel.writeString(storyTypePopup2)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Category> {
                override fun createFromParcel(parcel: Parcel): Category {
                    return Category(parcel)
                }

                override fun newArray(size: Int): Array<Category?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Parcelize
    class Reaction(
        @SerializedName("reaction_id")
        val reactionId: String,
        @SerializedName("reaction_image")
        val reactionImage: String,
        @SerializedName("reaction_unselected_image")
        val reactionUnselectedImage: String
    ) : Parcelable

    /**
     * The dates stay as the strings the server sent. percent is parsed by Gson as a number and may
     * be null.
     */
    class GamesSalesCampaign(
        @SerializedName("enable")
        val enable: String?,
        @SerializedName("start_date")
        val start_date: String?,
        @SerializedName("end_date")
        val end_date: String?,
        @SerializedName("percent")
        val percent: Int?
    )

    /**
     * Reads in the order writeToParcel writes (named arguments are evaluated as written). The
     * settings that are not Parcelable travel as their JSON, as Gson reads them from the server;
     * a map Gson left null comes back empty.
     */
    constructor(parcel: Parcel) : this(
        streaks_steps = parcel.readString(),
        storyPathUrl = parcel.readString(),
        storyTypes = parcel.readParcelable(StoryTypes::class.java.classLoader),
        appStoreLink = parcel.readString(),
        customerCareImage = parcel.readString(),
        streaks_setup = gson.fromJson<LinkedHashMap<String, StreakType?>?>(parcel.readString(), object : TypeToken<LinkedHashMap<String, StreakType?>>() {}.type) ?: LinkedHashMap(),
        leaderboard_color = gson.fromJson<HashMap<String?, String?>?>(parcel.readString(), object : TypeToken<HashMap<String?, String?>>() {}.type) ?: HashMap(),
        hideRegister = gson.fromJson(parcel.readString(), HideRegister::class.java),
        maintenance = gson.fromJson(parcel.readString(), Maintenance::class.java),
        messageTags = gson.fromJson(parcel.readString(), object : TypeToken<List<MessageTag>>() {}.type),
        showFreemium = gson.fromJson(parcel.readString(), ShowFreemium::class.java),
        showRegister = gson.fromJson(parcel.readString(), ShowRegister::class.java),
        upgrade = gson.fromJson(parcel.readString(), Upgrade::class.java),
        webPayment = gson.fromJson(parcel.readString(), WebPayment::class.java),
        reactionPathUrl = parcel.readString(),
        reactions = parcel.createTypedArrayList(parcelableCreator<Reaction>()) ?: arrayListOf(),
        gamesSalesCampaign = gson.fromJson(parcel.readString(), GamesSalesCampaign::class.java)
    ) {
    }

    /**
     * A null setting is written as the JSON text "null", which fromJson turns back into null. For
     * example, a null maintenance comes back null, while a null streaks_setup or leaderboard_color
     * comes back as an empty map, because of the constructor's elvis fallbacks.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streaks_steps)
        parcel.writeString(storyPathUrl)
        // writeParcelable writes the class name along with the contents. readParcelable uses that
        // name, with the StoryTypes class loader, to rebuild the object, and a null written here
        // is read back as null.
        parcel.writeParcelable(storyTypes, flags)
        parcel.writeString(appStoreLink)
        parcel.writeString(customerCareImage)
        // The list order is the read order. The constructor reads streaks_setup,
        // leaderboard_color, hideRegister, maintenance, messageTags, showFreemium, showRegister,
        // upgrade and webPayment in exactly this sequence, so a reorder here must be made there as
        // well.
        for (value in listOf(streaks_setup, leaderboard_color, hideRegister, maintenance, messageTags, showFreemium, showRegister, upgrade, webPayment)) {
            parcel.writeString(gson.toJson(value))
        }
        parcel.writeString(reactionPathUrl)
        // Read back by createTypedArrayList with the generated Reaction creator. If that returns
        // null, the constructor falls back to an empty list, so reactions is never null after a
        // round trip.
        parcel.writeTypedList(reactions)
        // Written last, after the reaction list, so it must also be the last value the constructor
        // reads.
        parcel.writeString(gson.toJson(gamesSalesCampaign))
    }

    /**
     * Returns 0 because none of the parcelled values carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Besides acting as the Parcelable creator, this companion owns the Gson instance used by both
     * the Parcel constructor and writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        /** One instance serves every settings field that travels as JSON. */
        private val gson = Gson()

        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        /**
         * Android calls this when it rebuilds an array of Data. The returned slots start as null
         * and are filled by createFromParcel.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

}
