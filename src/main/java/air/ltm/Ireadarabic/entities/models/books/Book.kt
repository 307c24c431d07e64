/*
 * Book model whose title field can hold several JSON shapes, and getBookTitle reduces each shape
 * to one string. Writing to a Parcel stores the BookItemObj fields first and then that flattened
 * title. Creation reads the base fields back, copies them into a new Book through a Gson
 * serialize-and-parse round trip, and then reads the title, following the same order.
 */
package air.ltm.Ireadarabic.entities.models.books

import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
open class Book : BookItemObj(), NotificationDetails, Parcelable {

    // Gson may deliver the title as a String, a BookTitle or a language map
    @SerializedName("book_title")
    var book_title: Any? = null

    fun getBookTitle(): String {
        return when (book_title) {
            is BookTitle -> {
                (book_title as BookTitle).getBookTitle()
            }
            is String -> {
                book_title as String
            }
            is LinkedTreeMap<*, *> -> {
                (book_title as LinkedTreeMap<*, *>).run {
                    // Prefers the en entry. Without an en key the ar value is used, and a missing
                    // ar value becomes the text "null" through toString.
                    if(this.containsKey("en")){
                        this["en"].toString()
                    } else {
                        this["ar"].toString()
                    }
                }
            }
            else -> ""
        }
    }

    fun setBookId(id: String?) {
        book_id = id
    }

    companion object : Parceler<Book> {
        override fun Book.write(parcel: Parcel, flags: Int) {
            val book = this
            // The base fields go first because create reads BookItemObj(parcel) before it reads
            // the trailing title string.
            BookItemObj.run { book.write(parcel, flags) }
            parcel.writeString(getBookTitle())
        }

        override fun create(parcel: Parcel): Book {
            val gson = Gson()
            return gson.fromJson(gson.toJson(BookItemObj(parcel)), Book::class.java).apply { book_title = parcel.readString() }
        }
    }
}
