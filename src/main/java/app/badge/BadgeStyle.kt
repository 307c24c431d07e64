package app.badge

/**
 * The look of a toolbar badge: its colour, its colour while pressed, and its style number.
 */
class BadgeStyle(val color: Int, val colorPressed: Int, val style: Int)
