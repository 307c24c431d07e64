/*
 * Loads media store content URIs on Android 10 (API 29) and newer. It creates a
 * MediaStoreDataFetcher that holds both the File and the Uri loader along with the requested size
 * and options, and wraps the Uri in ContentUriFetcher as the load key.
 */
package app.loader;

import options.Options;

import model.LoadData;
import model.ModelLoader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import util.ViewFinder;

import source.ContentUriFetcher;

public final class MediaStoreUriLoader implements ModelLoader {
    public final Context appContext;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Class dataClass;

    public MediaStoreUriLoader(Context context, ModelLoader fileLoader, ModelLoader
            uriLoader, Class dataClass) {
        // Keeps the application context, so the loader does not hold on to the Context it was
        // built with.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object _model) {
        Uri model = (Uri) _model;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ViewFinder.isMediaStoreUri(model);
    }

    @Override
    public final LoadData buildLoadData(Object _model, int width, int height, Options options) {
        Uri model = (Uri) _model;
        ContentUriFetcher key = new ContentUriFetcher(model);
        MediaStoreDataFetcher dataFetcher = new MediaStoreDataFetcher(appContext, fileLoader,
                uriLoader, model, width, height, options, dataClass);
        return new LoadData(key, dataFetcher);
    }
}
