/*
 * Wraps the MostRating list that Gson reads from the JSON key "Most rating", whose space only
 * SerializedName can map.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Most_rating(
    @SerializedName("Most rating")
    val mostRating: List<MostRating>
):Parcelable
