package app.ui.util

/** An item that can be checked or unchecked. */
interface CheckableItem {
    var checked: Boolean
}
