/*
 * Runs one of four actions chosen by the type code and casts target to what that code expects: 0
 * releases an AppContext, 1 advances a replay strategy and passes it the new Date, 2 adds the
 * given views to a list inside a use block, and any other code cancels a CancellationSignal. A
 * target or value of the wrong type throws ClassCastException.
 */
package coroutines

import android.os.CancellationSignal
import android.view.View
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.capture.d_2
import io.sentry.android.replay.p_2
import kotlin.jvm.internal.Lambda
import java.util.ArrayList
import java.util.Date

class ActionHandler(val type: Int, val target: Any) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val context = this.target as AppContext
                context.release()
                return Unit
            }

            1 -> {
                val newTimestamp = value as Date
                val integration = this.target as ReplayIntegration
                val strategy = integration.F
                if (strategy != null) {
                    // The value of j() plus one goes to l(), so a j() of 4 calls l(5).
                    val segment = (strategy as d_2).j() + 1
                    strategy.l(segment)
                }

                val currentStrategy = integration.F
                if (currentStrategy != null) {
                    (currentStrategy as d_2).n(newTimestamp)
                }
                return Unit
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val views = value as ArrayList<View>
                val spy = this.target as p_2
                // use closes the resource from e.a() even if addAll throws, then returns the
                // filled list.
                return spy.e.a().use {
                    val list = spy.n
                    list.addAll(views)
                    list
                }
            }

            else -> {
                val signal = this.target as CancellationSignal
                signal.cancel()
                return Unit
            }
        }
    }
}
