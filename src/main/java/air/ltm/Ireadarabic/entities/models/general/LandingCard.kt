/*
 * Describes a card on a landing screen: an id, a type code from the companion constants, an icon
 * given as a resource int or as a string, a title, button text and optional colours. Every
 * secondary constructor delegates to the primary one, which fills any unset values with its
 * defaults. The SpannableStringBuilder variants pass "" as the plain title and store the styled
 * text in titleSpannable.
 */
package air.ltm.Ireadarabic.entities.models.general

import android.graphics.Color
import android.text.SpannableStringBuilder

open class LandingCard(
    val id: String,
    val type: Int,
    val icon: Int,
    val iconString: String?,
    title: String,
    val buttonTitle: String,
    val levelCount: String = "",
    val orignalLevel: String = "",
    val cardColor: Int? = Color.parseColor("#F8F8F8"),
    val buttonColor: Int? = Color.parseColor("#F9F9F9"),
    val iconColor: Int? = null,
    val textColor: Int? = null
) {
    var title: String = title
        set(value) {
            field = value
        }

    constructor(id: String, type: Int, icon: Int, title: String, buttonTitle: String) :
            this(id, type, icon, null, title, buttonTitle)

    constructor(id: String, type: Int, icon: Int, title: String):this(id, type, icon, null, title, "")

    constructor(id: String, type: Int, icon: Int, title: String, buttonTitle: String = "", iconColor: Int?, textColor: Int? = null) :
            this(id, type, icon, null, title, buttonTitle, iconColor = iconColor, textColor = textColor)

    constructor(id: String, type: Int, icon: Int, title: SpannableStringBuilder, buttonTitle: String, iconColor: Int?, textColor: Int?) :
            this(id, type, icon, null, "", buttonTitle, iconColor = iconColor, textColor = textColor) {
        titleSpannable = title
    }
    /**
     * Builds a card with type NONE and icon 0, keeping the icon only as a string.
     */
    constructor(id: String, icon: String, title: String):this(id, NONE, 0, icon, title, "")

    /**
     * Kotlin tells this apart from the five-argument constructor above by the type of the last
     * parameter: an Int here becomes cardColor, while a String there becomes buttonTitle.
     */
    constructor(
        id: String, type: Int, icon: Int, title: String, cardColor: Int
    ) : this(id, type, icon, null, title, "", cardColor = cardColor)

    constructor(
        id: String, type: Int, icon: Int, title: String, buttonTitle: String, cardColor: Int, buttonColor: Int
    ) : this(id, type, icon, null, title, buttonTitle, cardColor = cardColor , buttonColor = buttonColor)

    constructor(
        id: String, type: Int, icon: Int, title:SpannableStringBuilder, buttonTitle: String, cardColor: Int, buttonColor: Int
    ) : this(id, type, icon, null, "", buttonTitle, cardColor = cardColor , buttonColor = buttonColor){
        titleSpannable = title
    }

    /**
     * Its null initializer runs inside the primary constructor, before any secondary constructor
     * body. This way the styled title that the spannable constructors assign is not overwritten.
     */
    var titleSpannable: SpannableStringBuilder?=null

    constructor(
        id: String, type: Int, icon: Int, title: String, buttonTitle: String, cardColor: Int
    ) : this(id, type, icon, null, title, buttonTitle, cardColor = cardColor)


    companion object {
        val NONE = 0
        val DEFAULT = 1
        val GAME_START = 2
        val BOOKS_PROGRESS = 3
        val COMPLETED_LEVELS = 4
        val READING_HOURS = 5
        val STUDENT_RANK = 6
        val MY_STORIES_PROGRESS = 7
        val ASSINGMENT = 8
    }

}
