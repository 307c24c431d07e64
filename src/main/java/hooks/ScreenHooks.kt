package hooks

/**
 * Tasks that run when a screen has laid out its content; a screen calls [run] at that point.
 */
object ScreenHooks {
    val hooks = ArrayList<Runnable>()

    @JvmStatic
    fun run() {
        for (hook in ArrayList(hooks)) hook.run()
    }
}
