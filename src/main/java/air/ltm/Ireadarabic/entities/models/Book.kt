/*
 * Extends BookItemObj with a title that may be a Gson map, a BookTitle or plain text, read back as
 * one string.
 */
package air.ltm.Ireadarabic.entities.models

import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

open class Book : BookItemObj() {

    @SerializedName("book_title")
    var book_title: Any? = null

    /**
     * A map {en: Cat, ar: X} gives Cat and a map with only ar gives that value; an unmatched type
     * gives an empty string.
     */
    fun getBookTitle(): String {
        return if (book_title is LinkedTreeMap<*, *>) {
            (book_title as LinkedTreeMap<*, *>).let {
                if (it.containsKey("en")) {
                    it["en"].toString()
                } else {
                    it["ar"].toString()
                }
            }

        } else if (book_title is BookTitle) (book_title as BookTitle).getBookTitle()
        else if (book_title is String) {
            book_title as String
        } else {
            ""
        }
    }

    fun setBookId(id: String?) {
        book_id = id
    }
}
