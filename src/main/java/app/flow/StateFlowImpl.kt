package app.flow

import app.flow.base.AbstractSharedFlow
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class StateFlowImpl<T>(
    initialState: Any?
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, CancellableFlow<T> {
    /**
     * Even while idle and odd while an update pass runs. Each update that arrives during a pass
     * adds 2, so the value stays odd.
     */
    var sequence: Int = 0

    @Volatile
    private var _state: Any? = initialState

    fun updateState(newState: Any?) {
        // null values are stored as the NULL surrogate
        val state = newState ?: AbstractSharedFlow.NULL
        var curSeq = 0
        synchronized(this) {
            // Setting a value equal to the current one changes nothing and leaves the sequence
            // alone.
            if (STATE.get(this) == state) {
                return
            }
            STATE.set(this, state)
            curSeq = sequence
            if ((curSeq and 1) != 0) {
                // an update is already running; make it run one more pass
                curSeq += 2
                sequence = curSeq
                return
            }
            curSeq++
            sequence = curSeq
        }
        // wait until no other update changed the sequence in the meantime
        while (true) {
            synchronized(this) {
                val current = sequence
                // An unchanged sequence means no update came in during this pass. The increment
                // makes it even, which ends the run.
                if (current == curSeq) {
                    curSeq++
                    sequence = curSeq
                    return
                }
                curSeq = current
            }
        }
    }

    companion object {
        @JvmField
        val STATE: AtomicReferenceFieldUpdater<StateFlowImpl<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl::class.java, Any::class.java, "_state")
    }
}
