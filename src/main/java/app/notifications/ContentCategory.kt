package app.notifications

/** The kind of content a notification's recording belongs to. */
enum class ContentCategory {
    BOOKS
}
