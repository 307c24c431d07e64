/*
 * Plain mutable holder that groups a book and its id with a URL, a position and several display
 * and content-type flags.
 */
package air.ltm.Ireadarabic.entities.models.books

data class BookOptions(
    var book: Book?,
    var pos: Int,
    var title: String,
    var url: String,
    var isLandscape: Boolean,
    var showRecording: Boolean,
    var book_id: String,
    var isQuiz: Boolean,
    var isArticle: Boolean,
    var article_audio: String?,
    var booksDetails: BooksDetails? = null
)
