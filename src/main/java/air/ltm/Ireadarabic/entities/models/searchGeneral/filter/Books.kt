/*
 * Bundles the book filter options, each as a map from a string key to a list of option models,
 * filled by Gson from the annotated JSON keys. writeToParcel emits the eight maps in constructor
 * order, each as an entry count followed, per entry, by the key, the list size and the items
 * written inline. createFromParcel reads that stream back in the same order into LinkedHashMaps.
 * Because items are written without any type marker, the reader knows each map's item type only
 * from its position in the stream.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.LinkedHashMap

open class Books (
    @SerializedName("levels") val levels: Map<String, List<Levels>>,
    @SerializedName("category") val category: Map<String, List<Category>>,
    @SerializedName("theme") val theme: Map<String, List<Theme>>,
    @SerializedName("genres") val genres: Map<String, List<Genre>>,
    @SerializedName("arab_challenge_levels") val arab_challenge_levels: Map<String, List<ArabChallengeLevels>>,
    @SerializedName("myp_global_contexts") val myp_global_contexts: Map<String, List<MypGlobalContexts>>,
    @SerializedName("dp_themes") val dp_themes: Map<String, List<DpThemes>>,
    @SerializedName("sustainable_development_goals") val sustainable_development_goals: Map<String, List<SustainableDevelopmentGoals>>,
): Parcelable{

    /**
     * For example, levels = {"1": [a, b]} writes 1, then "1", then 2, then a's fields and b's
     * fields; an empty map writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(levels.size)
        for ((key, uidr) in levels) {
            parcel.writeString(key)
            parcel.writeInt(uidr.size)
            for (item in uidr) {
                // Calls the item's own writeToParcel directly, so no class name or length prefix
                // precedes it, and the reader must consume exactly the fields it writes.
                item.writeToParcel(parcel, flags)
            }
        }
        // Each block starts right after the previous block's last item, so moving a block here
        // breaks every later read in createFromParcel.
        parcel.writeInt(category.size)
        for ((key, uidr) in category) {
            parcel.writeString(key)
            parcel.writeInt(uidr.size)
            for (item in uidr) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(theme.size)
        for ((key, uidr) in theme) {
            parcel.writeString(key)
            parcel.writeInt(uidr.size)
            for (item in uidr) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(genres.size)
        for ((key, uidr) in genres) {
            parcel.writeString(key)
            parcel.writeInt(uidr.size)
            for (item in uidr) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(arab_challenge_levels.size)
        for ((key, uidr) in arab_challenge_levels) {
            parcel.writeString(key)
            parcel.writeInt(uidr.size)
            for (item in uidr) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(myp_global_contexts.size)
        for ((key, uidr) in myp_global_contexts) {
            parcel.writeString(key)
            parcel.writeInt(uidr.size)
            for (item in uidr) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(dp_themes.size)
        for ((key, uidr) in dp_themes) {
            parcel.writeString(key)
            parcel.writeInt(uidr.size)
            for (item in uidr) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(sustainable_development_goals.size)
        for ((key, uidr) in sustainable_development_goals) {
            parcel.writeString(key)
            parcel.writeInt(uidr.size)
            for (item in uidr) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0, meaning no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<Books> {
        /**
         * Mirrors writeToParcel block by block; reading must follow the same eight-map order and
         * the same count, key, size and items pattern.
         */
        override fun createFromParcel(parcel: Parcel): Books {
            val size = parcel.readInt()
            // A LinkedHashMap keeps keys in the order they were written, which is the iteration
            // order of the source map; the count serves only as an initial capacity.
            val levels = LinkedHashMap<String, List<Levels>>(size)
            for (i in 0 until size) {
                // A null key in the parcel makes this !! throw.
                val key = parcel.readString()!!
                val uidrCount = parcel.readInt()
                val uidrList = ArrayList<Levels>(uidrCount)
                // A count of 0 leaves an empty list and reads nothing for this key.
                for (j in 0 until uidrCount) {
                    // The Creator for Levels comes from kotlinx.parcelize's parcelableCreator and
                    // is obtained again for each item.
                    uidrList.add(parcelableCreator<Levels>().createFromParcel(parcel))
                }
                // Keys come from a Map on the writing side, so they are unique and no entry is
                // overwritten here.
                levels[key] = uidrList
            }
            val sizeCategory = parcel.readInt()
            val category = LinkedHashMap<String, List<Category>>(sizeCategory)
            for (i in 0 until sizeCategory) {
                val key = parcel.readString()!!
                val uidrCount = parcel.readInt()
                val uidrList = ArrayList<Category>(uidrCount)
                for (j in 0 until uidrCount) {
                    // Unlike Levels, Category is read through its own CREATOR companion directly.
                    uidrList.add(Category.CREATOR.createFromParcel(parcel))
                }
                category[key] = uidrList
            }
            val sizeTheme = parcel.readInt()
            val theme = LinkedHashMap<String, List<Theme>>(sizeTheme)
            for (i in 0 until sizeTheme) {
                val key = parcel.readString()!!
                val uidrCount = parcel.readInt()
                val uidrList = ArrayList<Theme>(uidrCount)
                for (j in 0 until uidrCount) {
                    // Theme and Genre are read the same way as Levels.
                    uidrList.add(parcelableCreator<Theme>().createFromParcel(parcel))
                }
                theme[key] = uidrList
            }
            val sizeGenres = parcel.readInt()
            val genres = LinkedHashMap<String, List<Genre>>(sizeGenres)
            for (i in 0 until sizeGenres) {
                val key = parcel.readString()!!
                val uidrCount = parcel.readInt()
                val uidrList = ArrayList<Genre>(uidrCount)
                for (j in 0 until uidrCount) {
                    uidrList.add(parcelableCreator<Genre>().createFromParcel(parcel))
                }
                genres[key] = uidrList
            }

            // This fifth block matches arab_challenge_levels in writeToParcel; each item consumes
            // the four-string, three-int, one-string layout of ArabChallengeLevels.
            val sizearab_challenge_levels = parcel.readInt()
            val arab_challenge_levels = LinkedHashMap<String, List<ArabChallengeLevels>>(sizearab_challenge_levels)
            for (i in 0 until sizearab_challenge_levels) {
                val key = parcel.readString()!!
                val uidrCount = parcel.readInt()
                val uidrList = ArrayList<ArabChallengeLevels>(uidrCount)
                for (j in 0 until uidrCount) {
                    uidrList.add(ArabChallengeLevels.CREATOR.createFromParcel(parcel))
                }
                arab_challenge_levels[key] = uidrList
            }

            // The sixth and seventh blocks, myp_global_contexts and dp_themes, follow the same
            // pattern, each read with its own CREATOR.
            val sizemyp_global_contexts = parcel.readInt()
            val myp_global_contexts = LinkedHashMap<String, List<MypGlobalContexts>>(sizemyp_global_contexts)
            for (i in 0 until sizemyp_global_contexts) {
                val key = parcel.readString()!!
                val uidrCount = parcel.readInt()
                val uidrList = ArrayList<MypGlobalContexts>(uidrCount)
                for (j in 0 until uidrCount) {
                    uidrList.add(MypGlobalContexts.CREATOR.createFromParcel(parcel))
                }
                myp_global_contexts[key] = uidrList
            }

            val sizedp_themes = parcel.readInt()
            val dp_themes = LinkedHashMap<String, List<DpThemes>>(sizedp_themes)
            for (i in 0 until sizedp_themes) {
                val key = parcel.readString()!!
                val uidrCount = parcel.readInt()
                val uidrList = ArrayList<DpThemes>(uidrCount)
                for (j in 0 until uidrCount) {
                    uidrList.add(DpThemes.CREATOR.createFromParcel(parcel))
                }
                dp_themes[key] = uidrList
            }

            // sdg holds the last block, the sustainable_development_goals map, and is passed in
            // that constructor position.
            val sizesdg = parcel.readInt()
            val sdg = LinkedHashMap<String, List<SustainableDevelopmentGoals>>(sizesdg)
            for (i in 0 until sizesdg) {
                val key = parcel.readString()!!
                val uidrCount = parcel.readInt()
                val uidrList = ArrayList<SustainableDevelopmentGoals>(uidrCount)
                for (j in 0 until uidrCount) {
                    uidrList.add(SustainableDevelopmentGoals.CREATOR.createFromParcel(parcel))
                }
                sdg[key] = uidrList
            }

            // Arguments go in constructor order, which is also the order in which the blocks were
            // read.
            return Books(levels, category, theme, genres,arab_challenge_levels,myp_global_contexts,dp_themes,sdg)
        }
        /**
         * Returns a null-filled array of the requested size for Parcelable array creation.
         */
        override fun newArray(size: Int): Array<Books?> {
            return arrayOfNulls(size)
        }
    }
}
