/*
 * Casts the argument to a raw Map and passes it to the observer's onReceived; an argument that is
 * not a Map throws ClassCastException.
 */
package telemetry.dispatch;

import com.microsoft.identity.common.java.telemetry.observers.ITelemetryAggregatedObserver;

import java.util.Map;

public abstract class MapObserverDispatch {
    public static void dispatch(ITelemetryAggregatedObserver callback, Object arg) {
        callback.onReceived((Map) arg);
    }
}
