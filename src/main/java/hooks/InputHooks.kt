package hooks

/**
 * Tasks that run each time the user changes the text of an input field; a text watcher calls
 * [onInput] at that point.
 */
object InputHooks {
    val hooks = ArrayList<Runnable>()

    @JvmStatic
    fun onInput() {
        for (hook in ArrayList(hooks)) hook.run()
    }
}
