// Stand-in for Google's datatransport com.google.android.datatransport.runtime.TransportContext (the library is
// not served here): names the backend that a batch of events is sent to.
package com.google.android.datatransport.runtime;

public class TransportContext {
    private final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() {
        return backendName;
    }
}
