package app.selection

/** How many items of a list can be selected: none, one, or several. */
enum class SelectionMode {
    NONE, SINGLE, MULTI
}
