/*
 * Applies a Cairo font from the app assets to the text of each tab this layout adds. The
 * constructor reads the XML textStyle attribute, loadTypeface maps it to a semi-bold or regular
 * asset path through a static FontCache, and the result is kept in the typeface field. The addTab
 * override then walks the new tab's view and sets that typeface on its TextView children.
 */
package air.ltm.Ireadarabic.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CustomTabLayout extends TabLayout {

    /**
     * Resolved once in the constructor and reused for every tab added afterwards.
     */
    private Typeface typeface;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Get text style attribute
        applyTextStyle(context, attrs);
    }

    private void applyTextStyle(Context context, AttributeSet attrs) {
        String textStyleAttr = "0x0";
        try {
            textStyleAttr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the raw value "0x1" selects semi-bold. A missing attribute, any other flag
        // combination such as "0x3", or an exception while reading all give the regular face.
        typeface = loadTypeface(context, textStyleAttr != null && textStyleAttr.equals("0x1") ? 1 : 0);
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

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // The layout's first child is the strip holding one view per tab. Once super has inserted
        // the tab, its position indexes its view in that strip.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(tab.getPosition());

        int count = tabView.getChildCount();
        // Only direct TextView children of the tab view are restyled; text views nested deeper
        // inside it are not reached.
        for (int i = 0; i < count; i++) {
            View childView = tabView.getChildAt(i);
            if (childView instanceof TextView) {
                ((TextView) childView).setTypeface(typeface, Typeface.NORMAL);  // Use NORMAL as we are using the custom typeface
            }
        }
    }

    // Cache for typefaces
    private static class FontCache {
        private static Map<String, Typeface> typefaceCache = new HashMap<>();

        /**
         * Keeps one Typeface per asset path in a static map for as long as the class is loaded. If
         * createFromAsset throws, nothing is stored.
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
