package app.task

import app.config.TaskRegistry
import app.tutorial.MultiHandler

/**
 * Hands a background task's result to its [registry] on the main thread: [kind] 16 carries the
 * MultiHandler that now holds the created client, 17 the exception that stopped it.
 */
class ResultDispatcher(val registry: TaskRegistry?, val kind: Int, val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            16 -> registry?.onClientCreated(value as MultiHandler)
            17 -> registry?.onClientFailed(value as Exception)
        }
    }
}
