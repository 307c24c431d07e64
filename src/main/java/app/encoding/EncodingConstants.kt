package app.encoding

import java.nio.charset.Charset

/** The charset the server's text answers are read in. */
object EncodingConstants {
    @JvmField
    val DEFAULT_CHARSET: Charset = Charsets.UTF_8
}
