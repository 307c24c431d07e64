package listeners

/**
 * Told which item of a list was tapped.
 */
interface ItemClickListener {
    fun onItemSelected(item: Any?)
}
