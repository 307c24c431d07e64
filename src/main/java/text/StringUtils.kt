package text

/**
 * Text helpers over Kotlin's string functions, for the Java callers and the code written against
 * them.
 */
object StringUtils {
    /** text with every occurrence of search replaced. */
    @JvmStatic fun replace(text: String, search: String, replacement: String): String = text.replace(search, replacement)

    /** The part before the last delimiter, or the whole text when there is none. */
    @JvmStatic fun substringBeforeLast(text: String, delimiter: String): String = text.substringBeforeLast(delimiter)

    /** The part before the first delimiter, or the whole text when there is none. */
    @JvmStatic fun substringBefore(text: String, delimiter: String): String = text.substringBefore(delimiter)

    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** The number the text spells, or null when it spells none. */
    @JvmStatic fun parseInt(text: String): Int? = text.toIntOrNull()

    @JvmStatic fun parseIntOrNull(text: String): Int? = text.toIntOrNull()

    @JvmStatic fun toLongOrNull(text: String): Long? = text.toLongOrNull()

    /** The simple name of the object's class, as a screen's name in reports. */
    @JvmStatic fun shortName(any: Any): String = any.javaClass.simpleName
}
