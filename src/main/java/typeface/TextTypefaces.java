package typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's font files from the assets, once each: the text views share one Typeface per
 * path.
 */
public final class TextTypefaces {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TextTypefaces() {
    }

    /**
     * The typeface of the asset at path (e.g. "fonts/avenir_light.ttf"), or null when the asset
     * can't be read.
     */
    public static synchronized Typeface get(Context context, String path) {
        Typeface typeface = CACHE.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                return null;
            }
            CACHE.put(path, typeface);
        }
        return typeface;
    }
}
