package app.handlers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holds the executor that runs the app's file downloads; DispatchHandler.getInstance() carries one
 * as its payload, so every download shares it.
 */
class ExecutorHolder {
    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1)
}
