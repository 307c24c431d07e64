/*
 * Keeps a callback registered in the dispatcher's callbacks only while the observed lifecycle is
 * at or above a given state, and runs the dispatcher's runnable after each add or remove. For
 * example, with STARTED, ON_START adds it, ON_STOP removes it, and ON_DESTROY goes through
 * removeCallback instead.
 */
package app.credential

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver(
    val dispatcher: LifecycleDispatcher,
    val state: Lifecycle.State,
    val callback: LifecycleCallback,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val lifecycleDispatcher = dispatcher
        val lifecycleState = state
        val callback = callback
        // INITIALIZED and DESTROYED map to null, which no event equals, so for them only
        // ON_DESTROY has any effect and every other event returns early below.
        val targetState: Lifecycle.Event? = when (lifecycleState) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }

        val runnable = lifecycleDispatcher.runnable
        val callbacks = lifecycleDispatcher.callbacks
        when (event) {
            targetState -> {
                callbacks.add(callback)
                runnable.run()
            }
            Lifecycle.Event.ON_DESTROY -> {
                lifecycleDispatcher.removeCallback(callback)
            }
            else -> {
                val downEvent: Lifecycle.Event = when (lifecycleState) {
                    Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
                    Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
                    Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
                    else -> null
                } ?: return
                if (event == downEvent) {
                    // lifecycle left the target state
                    callbacks.remove(callback)
                    runnable.run()
                }
            }
        }
    }
}
