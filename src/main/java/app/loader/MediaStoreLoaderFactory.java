/*
 * Builds a MediaStoreUriLoader for the given data class. It asks the registry for a File loader
 * and a Uri loader of that same data class and hands both, with the context, to the new loader.
 */
package app.loader;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class MediaStoreLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final Class dataClass;

    public MediaStoreLoaderFactory(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        ModelLoader fileLoader = multiFactory.build(File.class, dataClass);
        ModelLoader uriLoader = multiFactory.build(Uri.class, dataClass);
        Context context = this.context;
        return new MediaStoreUriLoader(context, fileLoader, uriLoader, dataClass);
    }
}
