package air.ltm.Ireadarabic.utilities

/**
 * Where a book list was opened from; its name travels in the list's arguments
 * ("booksSourceEnum").
 */
enum class ContentSource {
    Favorites
}
