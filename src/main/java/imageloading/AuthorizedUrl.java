package imageloading;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * An image URL that Glide loads with the given headers; the cache key stays the URL alone.
 */
public final class AuthorizedUrl extends GlideUrl {
    public AuthorizedUrl(String url, AuthHeaders headers) {
        super(url, headers);
    }
}
