package app.ui.util

/** Whether a drop-down only offers its items or also takes typed text (Editable). */
enum class DropDownMode {
    Selectable, Editable
}
