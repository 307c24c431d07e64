/*
 * Accepts Uri models with an http or https scheme, turns each into an ImageRequest from its string
 * form, and lets the wrapped loader build the load data.
 */
package app.loader;

import options.Options;

import model.ImageRequest;
import model.LoadData;
import model.ModelLoader;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ModelLoader {
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader wrapped;

    public HttpUriLoader(ModelLoader wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final boolean handles(Object model) {
        // The scheme match is exact and case-sensitive, and a Uri with no scheme is rejected.
        return SUPPORTED_SCHEMES.contains(((Uri) model).getScheme());
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        return wrapped.buildLoadData(new ImageRequest(((Uri) model).toString()), width, height, options);
    }
}
