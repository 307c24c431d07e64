// Stand-in for Google's datatransport SynchronizationGuard (the library is not served here): the type of a
// critical section, the work run while the guard is held.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
