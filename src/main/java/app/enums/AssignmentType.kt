package app.enums

/** What an assignment is given on: a book, a video, a worksheet or uploaded content. */
enum class AssignmentType {
    BOOK, VIDEO, WORKSHEET, UPLOADED_CONTENT, UNKNOWN
}
