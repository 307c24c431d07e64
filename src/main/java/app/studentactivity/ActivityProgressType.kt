package app.studentactivity

/**
 * The kind of a student's activity on a book: reading, listening, a quiz, a recording (made or
 * played back), writing, or not known.
 */
enum class ActivityProgressType {
    READ, LISTEN, QUIZ, RECORD, PLAY_RECORD, WRITE, UNKNOWN;

    /** The name the server and the fragments' "type" argument use. */
    val value: String get() = name
}
