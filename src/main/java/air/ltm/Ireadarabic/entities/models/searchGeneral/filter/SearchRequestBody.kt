/*
 * Collects the choices for a search request as nine string lists plus option_type and name, all
 * starting empty so callers can set only what they need through the public vars. It travels
 * between Android components as a Parcelable. Only the eleven constructor properties are
 * parcelled, so isFromFilter, showEmpty and type return to false, false and an empty string after
 * createFromParcel.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

open class SearchRequestBody(
    var level: ArrayList<String> = arrayListOf(),
    var category: ArrayList<String> = arrayListOf(),
    var theme: ArrayList<String> = arrayListOf(),
    var genres: ArrayList<String> = arrayListOf(),
    var arab_challenge_levels: ArrayList<String> = arrayListOf(),
    var myp_global_contexts: ArrayList<String> = arrayListOf(),
    var dp_themes: ArrayList<String> = arrayListOf(),
    var sustainable_development_goals: ArrayList<String> = arrayListOf(),
    var video_category_id: ArrayList<String> = arrayListOf(),
    var option_type: String = "",
    var name: String = "",
) : Parcelable {
    var isFromFilter: Boolean = false
    var showEmpty: Boolean = false
    var type: String = ""

    /**
     * Every property except isFromFilter is included, so that flag never appears in this text.
     */
    override fun toString(): String {
        return "SearchRequestBody(" +
            "level=$level, " +
            "category=$category, " +
            "theme=$theme, " +
            "genres=$genres, " +
            "arab_challenge_levels=$arab_challenge_levels, " +
            "myp_global_contexts=$myp_global_contexts, " +
            "dp_themes=$dp_themes, " +
            "sustainable_development_goals=$sustainable_development_goals, " +
            "video_category_id=$video_category_id, " +
            "option_type='$option_type', " +
            "name='$name', " +
            "showEmpty=$showEmpty, " +
            "type='$type'" +
            ")"
    }

    override fun describeContents() = 0
    /**
     * The nine lists go first in constructor order, followed by option_type and then name;
     * createFromParcel reads positionally and relies on this exact sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(level)
        writeStringList(category)
        writeStringList(theme)
        writeStringList(genres)
        writeStringList(arab_challenge_levels)
        writeStringList(myp_global_contexts)
        writeStringList(dp_themes)
        writeStringList(sustainable_development_goals)
        writeStringList(video_category_id)
        writeString(option_type)
        writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SearchRequestBody> {
        /**
         * createStringArrayList returns null for a list written as null, and the !! turns that
         * into a NullPointerException. An empty list comes back as an empty ArrayList.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SearchRequestBody(
                createStringArrayList()!!, createStringArrayList()!!, createStringArrayList()!!, createStringArrayList()!!,
                createStringArrayList()!!, createStringArrayList()!!, createStringArrayList()!!, createStringArrayList()!!,
                createStringArrayList()!!, readString()!!, readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchRequestBody>(size)
    }
}
