/*
 * Wraps the bookmarked books, read from the JSON key books_mark, as a parcelable list.
 */
package air.ltm.Ireadarabic.entities.models.books

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteBooksList(
    @SerializedName("books_mark")
    val booksList:List<Book>):Parcelable
