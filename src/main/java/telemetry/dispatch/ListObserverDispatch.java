/*
 * Casts the argument to a raw List and passes it to the observer's onReceived; an argument that is
 * not a List throws ClassCastException.
 */
package telemetry.dispatch;

import com.microsoft.identity.common.java.telemetry.observers.ITelemetryDefaultObserver;

import java.util.List;

public abstract class ListObserverDispatch {
    public static void dispatch(ITelemetryDefaultObserver callback, Object arg) {
        callback.onReceived((List) arg);
    }
}
