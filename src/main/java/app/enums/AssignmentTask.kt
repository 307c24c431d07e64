package app.enums

/** The task of an assignment on a book or a piece of content. */
enum class AssignmentTask {
    READ, LISTEN, QUIZ, WRITE_STORY, RECORD, VIDEO, WORKSHEET, UNKNOWN;

    /** The task's name as the book URL builders match it ("READ", "QUIZ", ...). */
    val key: String get() = name
}
