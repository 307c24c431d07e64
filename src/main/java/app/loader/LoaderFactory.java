/*
 * Builds a loader on top of the registry's ImageRequest to InputStream loader. Variant 0 yields an
 * HttpUriLoader, and every other variant a ModelLoaderAdapter with argument 1.
 */
package app.loader;

import model.ImageRequest;
import model.ModelLoader;
import model.ModelLoaderAdapter;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import java.io.InputStream;

public final class LoaderFactory implements ModelLoaderFactory {
    public final int variant;

    public LoaderFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        switch (variant) {
            case 0:
                return new HttpUriLoader(multiFactory.build(ImageRequest.class, InputStream.class));
            default:
                return new ModelLoaderAdapter(multiFactory.build(ImageRequest.class, InputStream.class), 1);
        }
    }
}
