package app.enrichment

/**
 * CodeValuePair represents an entry that contains a code and value
 *
 */
class CodeValuePair(
    val code: Int,
    val value: String
)
