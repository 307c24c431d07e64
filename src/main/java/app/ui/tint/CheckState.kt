package app.ui.tint

/** The state a checkable target is put in. */
enum class CheckState {
    CHECKED,
    UNCHECKED
}
