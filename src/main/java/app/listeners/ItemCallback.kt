package app.listeners

import java.io.Serializable

/** Receives the data of an item when its work is done; ignores it unless overridden. */
interface ItemCallback {
    fun onResult(position: Int, data: Serializable?) {}
}
