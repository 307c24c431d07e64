/*
 * Base continuation that takes its context from its completion and caches an intercepted form of
 * itself. intercepted() wraps this in a DispatchedContinuation when the context holds an
 * interceptor under DefaultKey, and otherwise uses this. releaseIntercepted() undoes that
 * wrapping.
 */
package app.coroutines

import app.concurrent.CancellableContinuation
import app.concurrent.CoroutineDispatcher
import app.core.Continuation2
import app.core.ContinuationInterceptor
import app.core.DefaultKey
import app.core.KeyedOperation
import app.dispatch.DispatchedContinuation
import app.dispatch.DispatchedState

abstract class ContinuationImpl(
    completion: Continuation2<Any?>?
) : ActivityType(completion) {

    @Transient
    private var intercepted: Continuation2<Any?>? = null

    /**
     * The context is captured once at construction, so with a null completion the context getter
     * throws.
     */
    private val _context: KeyedOperation? = completion?.context

    override val context: KeyedOperation
        get() = _context!!

    fun intercepted(): Continuation2<Any?> {
        // The result is cached on the first call; later calls return the field as long as it is
        // not null.
        return intercepted ?: (
                (context[DefaultKey] as ContinuationInterceptor?)
                    ?.let { DispatchedContinuation(it as CoroutineDispatcher, this) }
                    ?: this).also { intercepted = it }
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this){
            // The cast fails if the context no longer holds a ContinuationInterceptor under
            // DefaultKey.
            context[DefaultKey]!! as ContinuationInterceptor
            val dispatched = intercepted as DispatchedContinuation<*>
            // wait while the reusable slot is still claimed
            while (DispatchedContinuation.stateUpdater.get(dispatched) === DispatchedState.CLAIMED) {
            }
            (DispatchedContinuation.stateUpdater.get(dispatched) as? CancellableContinuation<*>)?.detach()
        }
        // The field ends as the UNINTERCEPTED marker, not null, so a later intercepted() call
        // returns that marker instead of wrapping again.
        this.intercepted = EnrichmentEvent.UNINTERCEPTED
    }

}
