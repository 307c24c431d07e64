package actions

/** Something that a click closes, such as an open dialog or panel. */
interface ClosableAction {
    fun close()
}
