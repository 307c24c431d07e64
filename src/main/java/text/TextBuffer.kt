package text

/** Characters being parsed, read by index through [buffer]. */
class TextBuffer(@JvmField val buffer: CharArray)
