/*
 * Model loader for ImageRequest models. When it is given a cache, it swaps each incoming request
 * for an equal one already cached, so repeated loads share one instance. It then pairs the request
 * with an ImageFetcher that receives the timeout option.
 */
package app.loader;

import options.Option;
import options.Options;

import model.ImageRequest;
import model.LoadData;
import model.ModelCache;
import model.ModelKey;
import model.ModelLoader;

import app.tutorial.MultiHandler;

import fetch.ImageFetcher;

import java.util.ArrayDeque;

public final class CachedModelLoader implements ModelLoader {
    /**
     * Option stored under Glide's HTTP timeout key with 2500 as its given value; buildLoadData
     * reads it from the options and passes it to ImageFetcher.
     */
    public static final Option TIMEOUT = Option.of(
            2500,
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout"
    );

    public final MultiHandler modelCache;

    public CachedModelLoader(MultiHandler modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean handles(Object model) {
        ImageRequest imageRequest = (ImageRequest) model;
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        ImageRequest modelRequest;
        modelRequest = (ImageRequest) model;
        ImageRequest imageRequest = modelRequest;
        MultiHandler multiHandler = modelCache;
        if (multiHandler != null) {
            ModelKey create = ModelKey.create(modelRequest);
            // The key serves only this lookup and goes back to KEY_QUEUE straight after. On a miss
            // the request is stored under a freshly created key, because the returned key may be
            // handed out again.
            ImageRequest modelRequest2 = (ImageRequest) ((ModelCache) multiHandler.payload).get(create);
            // Hand the lookup key back to the shared pool
            ArrayDeque queue = ModelKey.KEY_QUEUE;
            synchronized (queue) {
                queue.offer(create);
            }
            if (modelRequest2 == null) {
                ((ModelCache) multiHandler.payload).put(ModelKey.create(modelRequest), modelRequest);
            } else {
                modelRequest = modelRequest2;
            }
            imageRequest = modelRequest;
        }
        return new LoadData(
                imageRequest,
                new ImageFetcher(imageRequest, (Integer) options.get(TIMEOUT)));
    }
}
