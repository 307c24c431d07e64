/*
 * Applies a Cairo font from the app assets to this check box, chosen once in the constructor from
 * the XML textStyle attribute. The constructor reads the attribute, loadTypeface turns it into a
 * semi-bold or regular asset path, and the nested FontCache loads that asset and keeps it in a
 * static map shared by every instance of this class.
 */
package air.ltm.Ireadarabic.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CustomCheckBox extends com.rey.material.widget.CheckBox {

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextStyle(context, attrs);
    }

    private void applyTextStyle(Context context, AttributeSet attrs) {
        // If the attribute is absent, getAttributeValue returns null. If reading it throws, this
        // non-bold default stays in place. Either way the regular face is used.
        String textStyleAttr = "0x0";
        try {
            textStyleAttr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the exact raw value "0x1" (bold) selects semi-bold. For example, bold|italic
        // arrives as "0x3" and gets the regular face.
        Typeface typeface = loadTypeface(context, textStyleAttr != null && textStyleAttr.equals("0x1") ? 1 : 0);
        setTypeface(typeface);
    }

    private Typeface loadTypeface(Context context, int style) {
        if (style == 1) {
            String typefaceFile = Locale.getDefault().getLanguage().equals("ar")
                    ? "fonts/cairo_semi_bold.ttf"
                    : "fonts/cairo_semi_bold.ttf";
            return FontCache.getTypeface(context, typefaceFile);
        } else {
            String typefaceFile = Locale.getDefault().getLanguage().equals("ar")
                    ? "fonts/cairo_regular.ttf"
                    : "fonts/cairo_regular.ttf";
            return FontCache.getTypeface(context, typefaceFile);
        }
    }

    // Cache for typefaces
    private static class FontCache {
        private static Map<String, Typeface> typefaceCache = new HashMap<>();

        /**
         * Later calls with the same path return the Typeface stored by the first call. If
         * createFromAsset throws, nothing is stored and the exception reaches the caller.
         */
        public static Typeface getTypeface(Context context, String fontPath) {
            if (typefaceCache.containsKey(fontPath)) {
                return typefaceCache.get(fontPath);
            } else {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                typefaceCache.put(fontPath, typeface);
                return typeface;
            }
        }
    }
}
