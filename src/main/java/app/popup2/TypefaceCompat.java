/*
 * Builds Typefaces from font family entries or from raw font resources, and caches them.
 * createFromFamily either asks FontRequestLoader for a provider font or picks the closest file in
 * a custom family. It loads that file through TypefaceLoader, records the family in the static
 * registry under the typeface's native handle, and reports the result to the callback.
 * createFromFile copies a resource into a temporary file and loads the typeface from it. Any
 * non-null result from either method is stored in typefaceCache under buildCacheKey.
 */
package app.popup2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.provider.FontRequest;

import app.cache.ObjectCache;
import app.dispatch2.DispatchAdapter;
import app.font.FontFamilyEntry;
import app.font.FontFileEntry;
import app.font.FontFilesEntry;
import app.font.ProviderFontEntry;
import app.fontcallback.FontCallback;
import app.fontprovider.FontRequestLoader;
import app.fontutil.FontFileUtil;
import app.typeface.TypefaceLoader;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.reflect.Field;

public abstract class TypefaceCompat {
    public static final PeopleProfile registry;


    public static final ObjectCache typefaceCache;

    static {
        // The registry's fontFamilies is a ConcurrentHashMap that maps native typeface handles to
        // custom families.
        PeopleProfile profile = new PeopleProfile();
        profile.fontFamilies = new ConcurrentHashMap<>();
        registry = profile;
        typefaceCache = new ObjectCache(16);
    }

    public static Typeface createFromFamily(Context context, FontFamilyEntry family, Resources resources, int resourceId, int style, int weight, FontCallback cb) {
        Typeface typeface = null;
        if (family instanceof ProviderFontEntry) {
            ProviderFontEntry providerFamily = (ProviderFontEntry) family;

            // A fetchStrategy of 0 makes the provider request blocking; the loader gets a Handler
            // on the main looper and the callback wrapped in a DispatchAdapter, and the typeface
            // it returns is cached below.
            boolean isBlocking = providerFamily.fetchStrategy == 0;
            final FontRequest query = providerFamily.request;
            DispatchAdapter dispatchAdapter = new DispatchAdapter(20, cb);
            Handler handler = new Handler(Looper.getMainLooper());
            typeface =
                    FontRequestLoader.requestFont(context, query, style, isBlocking, providerFamily.timeout, handler
                                 , dispatchAdapter);
        } else { // Custom font type family
            // For custom families the wanted italic flag comes from the style bits.
            boolean italic = (style & Typeface.ITALIC) != 0;

            FontFilesEntry cfFamily = (FontFilesEntry) family;

            PeopleProfile registry = TypefaceCompat.registry;

            FontFileEntry bestFont = null;
            int bestScore = Integer.MAX_VALUE;
            for (FontFileEntry font : cfFamily.entries) {
                //Score of different aspects of fonts, the lower the better
                int score = Math.abs(font.weight - weight) * 2 +
                                    (font.italic == italic ? 0 : 1);
                // Example for weight 400 italic: a 700 upright file scores 300*2+1 = 601, and a
                // 400 italic file scores 0 and wins. Weight counts double, so italic only decides
                // between equally distant weights, and on equal scores the first file stays
                // because the test is strictly greater.
                if (bestFont == null || bestScore > score) {
                    bestFont = font;
                    bestScore = score;
                }
            }
            // An empty entries list leaves bestFont null, which gives a null typeface and
            // onFailed(-3).
            if (bestFont == null) {
                typeface = null;
            } else {
                typeface = TypefaceLoader.impl
                                   .createFromFontFile(context, resources, bestFont.resourceId, bestFont.fileName, 0);
                if (typeface != null) {
                    // The loaded typeface also goes into TypefaceLoader's own cache, under a key
                    // built from the chosen file's resource id and file name.
                    TypefaceLoader.cache
                            .put(TypefaceLoader.cacheKey(resources, bestFont.resourceId, bestFont.fileName, 0, 0),
                                       typeface);
                }
                // Register the family under the typeface's native handle
                long success = 0;
                if (typeface != null) {
                    try {
                        // The native handle is read by reflection from Typeface's private
                        // native_instance field; if the field is missing or can't be accessed, the
                        // error is logged, success stays 0 and the family is not registered.
                        Field e = Typeface.class.getDeclaredField("native_instance");
                        e.setAccessible(true);
                        success = ((Number) e.get(typeface)).longValue();
                    } catch (NoSuchFieldException e) {
                        success = 0;
                        Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                    } catch (IllegalAccessException e) {
                        success = 0;
                        Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                    }
                }
                if (success != 0) {
                    ((ConcurrentHashMap) registry.fontFamilies).put(success, cfFamily);
                }
            }
            // The callback is called here only for custom families, since the provider branch
            // passes it to the loader instead.
            if (typeface != null) {
                cb.onRetrieved(typeface);
            } else {
                cb.onFailed(-3);
            }
        }

        //Try to cache typeface
        if (typeface != null) {
            // The cache key uses the caller's resourceId, italic flag and requested weight, not
            // those of the chosen file.
            String cacheKey = buildCacheKey(resources, resourceId, (style & Typeface.ITALIC) !=
                                                                           0, weight);
            typefaceCache.put(cacheKey, typeface);
        }
        return typeface;
    }

    /**
     * Key format is package-id-italic-weight; e.g. package p, id 5, upright, weight 400 gives
     * "p-5-false-400".
     */
    public static String buildCacheKey(
            Resources resources, int resourceId, boolean italic, int weight
    ) {
        return resources.getResourcePackageName(resourceId) + "-" + resourceId + "-" +
                       italic + "-" + weight;
    }

    public static Typeface createFromFile(
            Context context, Resources resources, int resourceId, boolean italic, int weight
    ) {
        // Stays null when no temp file is available, when the copy fails or returns false, or when
        // loading throws a RuntimeException.
        Typeface typeface = null;

        // Copy the font resource into a temporary file
        File tmpFile = FontFileUtil.getTempFile(context);
        if (tmpFile != null) {
            try {
                if (FontFileUtil.copyToFile(tmpFile
                                  , resources, resourceId)) {
                    typeface = Typeface.createFromFile(tmpFile.getPath());
                }
            }
            catch (RuntimeException ex) {
                // Ignored: no typeface is created
            } finally {
                // The temporary file is deleted in every case once loading has been tried.
                tmpFile.delete();
            }
        }

        //Try to cache typeface
        if (typeface != null) {
            // Uses the same key scheme as createFromFamily, so both paths share entries for the
            // same resource, italic flag and weight.
            typefaceCache.put(buildCacheKey(resources, resourceId, italic, weight), typeface);
        }
        return typeface;
    }
}
