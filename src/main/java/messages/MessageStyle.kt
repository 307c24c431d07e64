package messages

/**
 * The width of a general message sheet: it picks the sheet's side padding.
 */
enum class MessageStyle {
    DEFAULT, SMALL, MID, MEDIUM, LARGE
}
