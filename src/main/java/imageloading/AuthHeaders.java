/*
 * Headers for a Glide image request, held read-only; equality and hash follow the map's entries.
 */
package imageloading;

import com.bumptech.glide.load.model.Headers;

import java.util.Collections;
import java.util.Map;

/**
 * The headers sent with an image request, such as the user's token.
 */
public final class AuthHeaders implements Headers {
    private final Map<String, String> headers;

    AuthHeaders(Map<String, String> headers) {
        // The wrapper does not copy the map, but AuthHeadersBuilder.build hands in a fresh copy,
        // so later builder calls do not change it.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AuthHeaders && headers.equals(((AuthHeaders) o).headers);
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }
}
