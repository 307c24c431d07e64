/*
 * Carries one saved reading position: the book, the page and seconds reached, cover and preview
 * URLs, and the favourite flag.
 */
package air.ltm.Ireadarabic.entities.models.save_books

/**
 * book_is_favorite is the only mutable property, and data-class equals and hashCode include it.
 */
data class BookMark(
    val action: String,
    val book_id: String,
    val book_image: String,
    val cover_image_url_mobile: String,
    val cover_image_url_web: String,
    val id: String,
    val is_open_library: String,
    val level_id: String,
    val page_number: String,
    val preview_url_mobile: String,
    val preview_url_web: String,
    val slides_count: Int,
    val student_id: String,
    val text: String,
    val time_second: String,
    var book_is_favorite:Int
)
