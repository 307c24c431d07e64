package messages

/**
 * The kind of a general message: it picks the icon the message sheet shows.
 */
enum class MessageType {
    INFO, WARNING, ERROR, SUCCESS, DELETE
}
