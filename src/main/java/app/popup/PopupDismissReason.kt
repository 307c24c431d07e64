package app.popup

/**
 * Why a popup closed: not yet (NONE), a touch outside it, its close icon, its action button, or
 * its link.
 */
enum class PopupDismissReason {
    NONE, OUTSIDE, CLOSE, BUTTON, LINK
}
