package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationListener

/**
 * Class for measurement manager.
 *
 * @param context Application context for current state of application and objects
 * inquiries for specific services and call-level operations such as launching activities,
 * broadcasting and receiving intents, etc
 */
class MeasurementApi(context: Context) {
    private val mgr: MeasurementManager = context.getSystemService(
        MeasurementManager::class.java
    )!!

    /**
     * Delete previous registrations
     *
     * @param deletionRequest the deletion request
     */
    @Suppress("unused")
    suspend fun deleteRegistrations(
        deletionRequest: DeletionParams,
    ): Unit = suspendCancellableCoroutine { cont ->
        mgr.deleteRegistrations(
            PlatformRequests.toDeletionRequest(deletionRequest),
            { r -> r.run() },
            ContinuationListener(cont),
        )
    }

    /**
     * Obtain the state of measurement api on device
     *
     * @return resultant measurement status
     */

    @Suppress("unused")
    suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { cont ->
        mgr.getMeasurementApiStatus(
            { r -> r.run() },
            ContinuationListener(cont),
        )
    }

    /**
     * Request for a source registration
     *
     * @param attributionSource source Uri
     * @param inputEvent InputEvent from user interaction or null
     */
    @Suppress("unused")
    suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ): Unit = suspendCancellableCoroutine { cont ->
        mgr.registerSource(
            attributionSource,
            inputEvent,
            { r -> r.run() },
            ContinuationListener(cont),
        )
    }

    /**
     * Request for a trigger registration
     *
     * @param triggerUri trigger Uri
     */
    @Suppress("unused")
    suspend fun registerTrigger(
        triggerUri: Uri,
    ): Unit = suspendCancellableCoroutine { cont ->
        mgr.registerTrigger(
            triggerUri,
            { r -> r.run() },
            ContinuationListener(cont),
        )
    }

    /**
     * Request for a web source registration
     *
     * @param request web source registration request
     */
    @Suppress("unused")
    suspend fun registerWebSource(
        request: WebSourceParams,
    ): Unit = suspendCancellableCoroutine { cont ->
        mgr.registerWebSource(
            PlatformRequests.toWebSourceRequest(request),
            { r -> r.run() },
            ContinuationListener(cont),
        )
    }

    /**
     * Request for a web trigger registration
     *
     * @param request web trigger registration request
     */
    @Suppress("unused")
    suspend fun registerWebTrigger(
        request: WebTriggerParams,
    ): Unit = suspendCancellableCoroutine { cont ->
        mgr.registerWebTrigger(
            PlatformRequests.toWebTriggerRequest(request),
            { r -> r.run() },
            ContinuationListener(cont),
        )
    }
}
