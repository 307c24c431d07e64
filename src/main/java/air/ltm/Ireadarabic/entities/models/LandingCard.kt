/*
 * Describes one card on a landing screen: an id, a type code from the companion constants, an icon
 * given either as a resource number or as a string, a title, an optional button label and two
 * colours. The many secondary constructors all delegate to the primary one and fill in what they
 * omit: iconString becomes null, buttonTitle and the level strings become empty, and colours fall
 * back to light greys. The title can be a plain string or a styled spannable.
 */
package air.ltm.Ireadarabic.entities.models

import android.graphics.Color
import android.text.SpannableStringBuilder

open class LandingCard(
    val id: String,
    val type: Int,
    val icon: Int,
    val iconString: String?,
    var title: String,
    val buttonTitle: String,
    val levelCount: String = "",
    val orignalLevel: String = "",
    val cardColor: Int? = Color.parseColor("#F8F8F8"),
    val buttonColor: Int? = Color.parseColor("#F9F9F9")
) {


    /**
     * Stays null except when the spannable constructor is used, which sets it and leaves title
     * empty.
     */
    var titleSpannable: SpannableStringBuilder? = null
    constructor(id: String, type: Int, icon: Int, title: String, buttonTitle: String) : this(
        id,
        type, icon, null, title, buttonTitle
    )

    constructor(id: String, type: Int, icon: Int, title: String) : this(
        id,
        type, icon, null, title, ""
    )

    /**
     * Used for cards with a string icon: type is NONE and the numeric icon is zero.
     */
    constructor(id: String, icon: String, title: String) : this(
        id,
        NONE, 0, icon, title, ""
    )

    constructor(
        id: String,
        type: Int,
        icon: Int,
        title: String,
        cardColor: Int
    ) : this(id, type, icon, null, title, "", "", "", cardColor)

    constructor(
        id: String,
        type: Int,
        icon: Int,
        title: String,
        buttonTitle: String,
        cardColor: Int,
        buttonColor: Int
    ) : this(id, type, icon, null, title, buttonTitle, "", "", cardColor, buttonColor)

    /**
     * Passes an empty title to the primary constructor and then stores the styled text here, so
     * readers should check titleSpannable before title.
     */
    constructor(
        id: String,
        type: Int,
        icon: Int,
        title: SpannableStringBuilder,
        buttonTitle: String,
        cardColor: Int,
        buttonColor: Int
    ) : this(id, type, icon, null, "", buttonTitle, "", "", cardColor, buttonColor) {
        this.titleSpannable = title
    }


    constructor(
        id: String,
        type: Int,
        icon: Int,
        title: String,
        buttonTitle: String,
        cardColor: Int
    ) : this(id, type, icon, null, title, buttonTitle, "", "", cardColor)



    /**
     * Type codes for the type property, zero through six, with NONE also used by the string-icon
     * constructor.
     */
    companion object {
        val NONE = 0
        val DEFAULT = 1
        val GAME_START: Int = 2
        val BOOKS_PROGRESS: Int = 3
        val COMPLETED_LEVELS: Int = 4
        val READING_HOURS: Int = 5
        val STUDENT_RANK: Int = 6
    }


}
