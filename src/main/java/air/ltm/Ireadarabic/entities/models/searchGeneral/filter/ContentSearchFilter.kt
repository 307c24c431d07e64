package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import com.google.gson.annotations.SerializedName

/**
 * The filters the search offers, one set for books and one for videos.
 */
class ContentSearchFilter(
    @SerializedName("books") val books: Books?,
    @SerializedName("videos") val videos: Videos?
)
