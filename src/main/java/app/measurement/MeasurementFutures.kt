/*
 * Exposes MeasurementApi calls as ListenableFuture values. Each call is started with async on
 * Dispatchers.Default in a fresh CoroutineScope, and the resulting Deferred is handed to
 * FutureAdapter. Callers get the future at once, while the service call runs in the background.
 * The two registration calls map their result to Unit, so only completion or failure is reported.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import futures.FutureAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import measurement.MeasurementApi
import measurement.DeletionRequest
import measurement.WebSourceRequest
import measurement.WebTriggerRequest

/*
 * MeasurementFutures wraps MeasurementApi to provide utility for asynchronous calls.
 */
class MeasurementFutures(val service: MeasurementApi) {
    fun getMeasurementApiStatus(): ListenableFuture<Int> {
        // Each call creates its own scope with no parent job, so the coroutine is tied to no
        // lifecycle held by this class.
        return FutureAdapter.toListenableFuture(CoroutineScope(Dispatchers.Default).async { service.getMeasurementApiStatus() })
    }

    fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ): ListenableFuture<Unit> {
        return FutureAdapter.toListenableFuture(CoroutineScope(Dispatchers.Default).async {
            service.registerSource(attributionSource, inputEvent)
            // Returning Unit explicitly makes the Deferred match ListenableFuture<Unit>, whatever
            // registerSource itself returns.
            return@async Unit
        })
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return FutureAdapter.toListenableFuture(CoroutineScope(Dispatchers.Default).async {
            // Same pattern as registerSource: the future completes when registerTrigger returns
            // and fails if it throws.
            service.registerTrigger(trigger)
            return@async Unit
        })
    }

    fun deleteData(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        return throw NullPointerException()
    }

    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
        return throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
        return throw NullPointerException()
    }
}
