/*
 * Parcelable cover-image entry for one book, mapped from JSON, with a mutable integer favorite
 * flag.
 */
package air.ltm.Ireadarabic.entities.models.books

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BooksImagesList(
    @SerializedName("book_id")
    val bookId: String,
    @SerializedName("cover_image_url_mobile")
    val coverImageUrlMobile: String,
    @SerializedName("cover_image_url_web")
    val coverImageUrlWeb: String,
    @SerializedName("level_name")
    val levelName: String,
    @SerializedName("book_is_favorite")
    var book_is_favorite: Int = 0,

): Parcelable {
    /**
     * Stores the inverse of the argument: setFavBook(true) sets book_is_favorite to 0, and false
     * sets it to 1.
     */
    fun setFavBook(isFav: Boolean) {
        book_is_favorite = if(isFav){
            0
        } else {
            1
        }
    }
}
