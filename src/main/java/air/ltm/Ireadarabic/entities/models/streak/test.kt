/*
 * Holds a streak-setup response whose JSON keys map to properties through Gson's @SerializedName,
 * and makes the whole nested tree Parcelable so it can travel inside an Android Parcel. The tree
 * runs from test to Data, to a list of StreaksSetup, and on to lists of LatestPrize and
 * LatestStar. Each writeToParcel writes fields in a fixed order, and the matching Parcel
 * constructor reads them back in that same order. Nullable objects and lists get an int presence
 * marker, lists add their size, and each list element gets its own marker. Any mismatch between
 * write and read order shifts every later read.
 */
package air.ltm.Ireadarabic.entities.models.streak

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Root of the tree; Gson fills it from JSON, while the Parcel constructor and CREATOR rebuild it
 * from a Parcel written by writeToParcel.
 */
data class test(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("domain")
    val domain: String?,
    @SerializedName("flag")
    val flag: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, which keeps the reads in step with the
     * writes. A nonzero marker makes Data.CREATOR read the nested fields inline. The flag takes
     * two ints: false is written as 1,0 and read back as false, while null is a single 0, so the
     * second readInt is skipped.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence marker (0 = null, 1 = present)
        if (`data` == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object goes into the same Parcel with no class name, so the constructor
            // must read it through Data.CREATOR directly.
            `data`.writeToParcel(parcel, flags)
        }
        parcel.writeString(domain)
        // Boolean is stored as an int: a presence marker, then 1 for true or 0 for false.
        if (flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (flag) 1 else 0)
        }
        // message and status go last, after the flag ints, matching the final two readString
        // calls.
        parcel.writeString(message)
        parcel.writeString(status)
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, as the Parcelable contract expects, so the framework can rebuild test
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<test> {
        override fun createFromParcel(parcel: Parcel): test {
            return test(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<test?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds the list of streak setups plus a steps string, using the same marker layout as its
     * parent.
     */
    data class Data(
        @SerializedName("streaks_setup")
        val streaksSetup: List<StreaksSetup?>?,
        @SerializedName("streaks_steps")
        val streaksSteps: String?
    ) : Parcelable {
        /**
         * Layout is marker, count, then a marker per element. For example, [A, null] is written as
         * 1, 2, 1, A's fields, 0. Reading 1 leads to List(2), whose first slot reads 1 and then A,
         * and whose second slot reads 0 and becomes null. An empty list is written as 1, 0 and
         * comes back as an empty list, not null.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                if (parcel.readInt() == 0) null else StreaksSetup.CREATOR.createFromParcel(parcel)
            },
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (streaksSetup == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(streaksSetup.size)
                // Each element is preceded by its own marker, because the list type allows null
                // entries.
                for (setup in streaksSetup) {
                    if (setup == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        setup.writeToParcel(parcel, flags)
                    }
                }
            }
            // The steps string is written after the whole list, so it is read only once every
            // element has been consumed.
            parcel.writeString(streaksSteps)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Used by test's constructor to read Data inline after its presence marker.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One setup entry, holding two nullable lists of prize-shaped records followed by three
         * strings.
         */
        data class StreaksSetup(
            @SerializedName("latest_prizes")
            val latestPrizes: List<LatestPrize?>?,
            @SerializedName("latest_stars")
            val latestStars: List<LatestStar?>?,
            @SerializedName("reward_id")
            val rewardId: String?,
            @SerializedName("story_type_id")
            val storyTypeId: String?,
            @SerializedName("value")
            val value: String?
        ) : Parcelable {
            /**
             * Reads the prize list and then the star list, each in the marker, count and
             * per-element marker format, then rewardId, storyTypeId and value in that order.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    if (parcel.readInt() == 0) null else LatestPrize.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    if (parcel.readInt() == 0) null else LatestStar.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            /**
             * Must write prizes before stars; swapping them would hand star bytes to
             * LatestPrize.CREATOR.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (latestPrizes == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(latestPrizes.size)
                    for (prize in latestPrizes) {
                        if (prize == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            prize.writeToParcel(parcel, flags)
                        }
                    }
                }
                // Same list encoding as latestPrizes: marker, size, then a marker before each
                // element.
                if (latestStars == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(latestStars.size)
                    for (star in latestStars) {
                        if (star == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            star.writeToParcel(parcel, flags)
                        }
                    }
                }
                // These three strings close the entry and line up with the three readString calls
                // in the constructor.
                parcel.writeString(rewardId)
                parcel.writeString(storyTypeId)
                parcel.writeString(value)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Used by Data's constructor for each non-null list element.
             */
            companion object CREATOR : Parcelable.Creator<StreaksSetup> {
                override fun createFromParcel(parcel: Parcel): StreaksSetup {
                    return StreaksSetup(parcel)
                }

                override fun newArray(size: Int): Array<StreaksSetup?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * A flat record of thirteen nullable strings, with no presence markers, because
             * writeString and readString carry null themselves.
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
                 * Positional reads must follow the declaration order exactly, since the Parcel
                 * stores no field names.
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
                ) {
                }

                /**
                 * The write order here is the contract for the constructor above; adding a field
                 * means appending it to both places at the same position.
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
                 * Used by StreaksSetup's constructor to read each non-null prize.
                 */
                companion object CREATOR : Parcelable.Creator<LatestPrize> {
                    override fun createFromParcel(parcel: Parcel): LatestPrize {
                        return LatestPrize(parcel)
                    }

                    override fun newArray(size: Int): Array<LatestPrize?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Has the same JSON keys and Parcel layout as LatestPrize but is a separate type, so
             * edits to one do not change the other.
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
                 * Reads the same thirteen strings in declaration order, mirroring writeToParcel
                 * below.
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
                ) {
                }

                /**
                 * Keep this order identical to the constructor's reads.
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
                 * Used by StreaksSetup's constructor to read each non-null star.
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
        }
    }
}
