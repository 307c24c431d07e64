package imageloading;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the headers of an image request; addToken sends the user's token in the "token" header
 * (a null token adds nothing).
 */
public final class AuthHeadersBuilder {
    private final Map<String, String> headers = new HashMap<>();

    public AuthHeadersBuilder addToken(String token) {
        if (token != null) {
            headers.put("token", token);
        }
        return this;
    }

    public AuthHeaders build() {
        return new AuthHeaders(new HashMap<>(headers));
    }
}
