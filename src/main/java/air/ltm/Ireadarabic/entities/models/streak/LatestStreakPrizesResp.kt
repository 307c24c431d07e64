/*
 * Models the JSON reply that carries streak setups with their latest prizes and stars, and lets
 * the whole tree travel between Android components as a Parcel. Gson fills each nested type from
 * the JSON keys named in the SerializedName annotations. Each Parcelable type writes its fields in
 * a fixed order and reads them back in exactly that order through its Parcel constructor. Lists
 * are flattened as a count followed by that many child records, so Data drives StreaksSetup, which
 * in turn drives LatestPrize and LatestStar, each level rebuilt through its CREATOR companion.
 */
package air.ltm.Ireadarabic.entities.models.streak

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The Parcel constructor hands the parcel straight to AppResponse; the data field below is not
 * read from the parcel in this class.
 */
class LatestStreakPrizesResp(parcel: Parcel) : AppResponse(parcel) {

    /**
     * Null until filled from the JSON data object.
     */
    @SerializedName("data")
    val data: Data? = null

    /**
     * Holds the list of streak setups plus streaksSteps, which is kept as raw text.
     */
    data class Data(
        @SerializedName("streaks_setup")
        val streaksSetup: ArrayList<StreaksSetup>,
        @SerializedName("streaks_steps")
        val streaksSteps: String?
    ) : Parcelable {
        /**
         * Reads in the same order writeToParcel writes: a count, that many StreaksSetup records,
         * then streaksSteps. Reordering either side shifts every later read.
         */
        constructor(parcel: Parcel) : this(
            arrayListOf<StreaksSetup>().apply {
                // repeat runs zero times for a count of 0 or below, so an empty list comes back as
                // an empty ArrayList rather than null.
                repeat(parcel.readInt()) { add(StreaksSetup.createFromParcel(parcel)) }
            },
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // For example, two setups write 2, then both setup records back to back, then the
            // steps string.
            parcel.writeInt(streaksSetup.size)
            streaksSetup.forEach { it.writeToParcel(parcel, flags) }
            // Written last, so it is read only after every setup record has been consumed.
            parcel.writeString(streaksSteps)
        }

        /**
         * 0 declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * One streak setup holds its prizes and stars lists and four string fields; stars_amount
         * keeps the JSON key spelling as its Kotlin name.
         */
        data class StreaksSetup(
            @SerializedName("latest_prizes")
            val latestPrizes: ArrayList<LatestPrize>,
            @SerializedName("latest_stars")
            val latestStars: ArrayList<LatestStar>,
            @SerializedName("reward_id")
            val rewardId: String?,
            @SerializedName("story_type_id")
            val storyTypeId: String?,
            @SerializedName("value")
            val value: String?,
            @SerializedName("stars_amount")
            val stars_amount: String?
        ) : Parcelable {
            /**
             * Mirrors writeToParcel: prize count and prizes, star count and stars, then rewardId,
             * storyTypeId, value and stars_amount.
             */
            constructor(parcel: Parcel) : this(
                arrayListOf<LatestPrize>().apply {
                    // Each LatestPrize consumes exactly thirteen strings, which is what leaves the
                    // star count at the next read position.
                    repeat(parcel.readInt()) { add(LatestPrize.createFromParcel(parcel)) }
                },
                arrayListOf<LatestStar>().apply {
                    repeat(parcel.readInt()) { add(LatestStar.createFromParcel(parcel)) }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // For example, one prize and no stars write 1, thirteen prize strings, 0, then the
                // four strings.
                parcel.writeInt(latestPrizes.size)
                latestPrizes.forEach { it.writeToParcel(parcel, flags) }
                parcel.writeInt(latestStars.size)
                latestStars.forEach { it.writeToParcel(parcel, flags) }
                // The four strings follow both lists; Parcel writes a null string as null and
                // reads it back as null.
                parcel.writeString(rewardId)
                parcel.writeString(storyTypeId)
                parcel.writeString(value)
                parcel.writeString(stars_amount)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * One prize entry. Every field is a nullable string, including timestamps and amounts,
             * so nothing is parsed into numbers or dates here.
             */
            data class LatestPrize(
                @SerializedName("addition_ts")
                val additionTs: String?,
                @SerializedName("color")
                val color: String?,
                @SerializedName("id")
                val id: String?,
                @SerializedName("image")
                val image: String?,
                @SerializedName("image_url_mobile")
                val imageUrlMobile: String?,
                @SerializedName("prize_amount")
                val prizeAmount: String?,
                @SerializedName("prize_type")
                val prizeType: String?,
                @SerializedName("status")
                val status: String?,
                @SerializedName("student_prize_addition_ts")
                val studentPrizeAdditionTs: String?,
                @SerializedName("text")
                val text: String?,
                @SerializedName("text_ar")
                val textAr: String?,
                @SerializedName("text_en")
                val textEn: String?,
                @SerializedName("update_ts")
                val updateTs: String?
            ) : Parcelable {
                /**
                 * Reads the thirteen strings in the order writeToParcel writes them. The match is
                 * purely positional, so swapping two lines on one side silently swaps those
                 * values.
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
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                /**
                 * This order must stay identical to the constructor above.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(additionTs)
                    parcel.writeString(color)
                    parcel.writeString(id)
                    parcel.writeString(image)
                    parcel.writeString(imageUrlMobile)
                    parcel.writeString(prizeAmount)
                    parcel.writeString(prizeType)
                    parcel.writeString(status)
                    parcel.writeString(studentPrizeAdditionTs)
                    parcel.writeString(text)
                    parcel.writeString(textAr)
                    parcel.writeString(textEn)
                    parcel.writeString(updateTs)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * A companion named CREATOR is exposed as the static CREATOR field the platform
                 * looks up, and StreaksSetup calls createFromParcel directly for each list item.
                 */
                companion object CREATOR : Parcelable.Creator<LatestPrize> {
                    override fun createFromParcel(parcel: Parcel): LatestPrize {
                        return LatestPrize(parcel)
                    }

                    /**
                     * Returns an array of nulls for the caller to fill.
                     */
                    override fun newArray(size: Int): Array<LatestPrize?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Has the same thirteen fields and JSON keys as LatestPrize, with an identical parcel
             * layout, but is a separate type for the stars list.
             */
            data class LatestStar(
                @SerializedName("addition_ts")
                val additionTs: String?,
                @SerializedName("color")
                val color: String?,
                @SerializedName("id")
                val id: String?,
                @SerializedName("image")
                val image: String?,
                @SerializedName("image_url_mobile")
                val imageUrlMobile: String?,
                @SerializedName("prize_amount")
                val prizeAmount: String?,
                @SerializedName("prize_type")
                val prizeType: String?,
                @SerializedName("status")
                val status: String?,
                @SerializedName("student_prize_addition_ts")
                val studentPrizeAdditionTs: String?,
                @SerializedName("text")
                val text: String?,
                @SerializedName("text_ar")
                val textAr: String?,
                @SerializedName("text_en")
                val textEn: String?,
                @SerializedName("update_ts")
                val updateTs: String?
            ) : Parcelable {
                /**
                 * Uses the same positional thirteen-string read as LatestPrize.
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
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                /**
                 * This order must stay identical to the constructor above.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(additionTs)
                    parcel.writeString(color)
                    parcel.writeString(id)
                    parcel.writeString(image)
                    parcel.writeString(imageUrlMobile)
                    parcel.writeString(prizeAmount)
                    parcel.writeString(prizeType)
                    parcel.writeString(status)
                    parcel.writeString(studentPrizeAdditionTs)
                    parcel.writeString(text)
                    parcel.writeString(textAr)
                    parcel.writeString(textEn)
                    parcel.writeString(updateTs)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * StreaksSetup uses this to rebuild each star.
                 */
                companion object CREATOR : Parcelable.Creator<LatestStar> {
                    override fun createFromParcel(parcel: Parcel): LatestStar {
                        return LatestStar(parcel)
                    }

                    override fun newArray(size: Int): Array<LatestStar?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Data uses this for each setup; reading a setup pulls in its nested prizes and stars.
             */
            companion object CREATOR : Parcelable.Creator<StreaksSetup> {
                override fun createFromParcel(parcel: Parcel): StreaksSetup {
                    return StreaksSetup(parcel)
                }

                override fun newArray(size: Int): Array<StreaksSetup?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * This is the entry point for rebuilding a Data from a Parcel, which in turn rebuilds
         * every setup, prize and star.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
