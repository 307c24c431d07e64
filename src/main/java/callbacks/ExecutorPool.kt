package callbacks

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A pool of [size] worker threads that runs the work handed to [execute]. The threads start with
 * the first piece of work, so a pool that is only passed along (as a load listener or an event)
 * costs nothing.
 */
class ExecutorPool(val size: Int) : Executor {
    private val executor: ExecutorService by lazy { Executors.newFixedThreadPool(size) }

    override fun execute(command: Runnable) = executor.execute(command)
}
