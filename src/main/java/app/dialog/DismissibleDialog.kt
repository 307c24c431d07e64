package app.dialog

/**
 * A dialog that a tap outside its content may cancel. ClickHandler(21) cancels it only while it
 * is cancelable and showing, and only once the cancel has been requested.
 */
interface DismissibleDialog {
    val cancelable: Boolean
    val isShowing: Boolean
    var cancelRequested: Boolean
    var cancelHandled: Boolean

    fun cancel()
}
