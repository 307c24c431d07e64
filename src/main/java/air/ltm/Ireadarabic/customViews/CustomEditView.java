/*
 * An edit field that picks its font from the android:textStyle attribute in its XML. It uses
 * avenir_heavy when the style is exactly bold, and avenir_light in every other case. Both locale
 * branches load the same file, so only the bold test changes the result. The margin setters hand
 * this view to the matching StringConcat helper. The deprecated maximum-size accessors forward to
 * the standard max width and height calls.
 */
package air.ltm.Ireadarabic.customViews;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

import app.ui.books.StringConcat;

import logging.DebugLog;

import typeface.TextTypefaces;

import carbon.widget.EditText;

public class CustomEditView extends EditText {

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String style;
        boolean bold = false;
        try {
            // Compiled layouts store textStyle flags as hex strings, for example "0x1" for bold;
            // bold|italic gives "0x3", fails the test below and gets the light font.
            style = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
        } catch (Exception e) {
            DebugLog.logError();
            // A null attrs throws here and is treated like a plain style, so the light font is
            // used.
            style = "0x0";
        }
        // A missing attribute returns null and also falls through to the light font.
        if (style != null) {
            if (style.equals("0x1")) {
                bold = true;
            }
        }
        if (!bold) {
            if (Locale.getDefault().getLanguage().equals("ar")) {
                setTypeface(TextTypefaces.get(context, "fonts/avenir_light.ttf"));
            } else {
                setTypeface(TextTypefaces.get(context, "fonts/avenir_light.ttf"));
            }

        } else {
            if (Locale.getDefault().getLanguage().equals("ar")) {
                setTypeface(TextTypefaces.get(context, "fonts/avenir_heavy.ttf"));
            } else {
                setTypeface(TextTypefaces.get(context, "fonts/avenir_heavy.ttf"));
            }
        }
    }

    /**
     * Each margin setter hands this view and the value to the StringConcat helper of the same
     * name.
     */
    @Override
    public void setMarginStart(int marginStart) {
        StringConcat.setMarginStart(this, marginStart);
    }

    @Override
    public void setMarginEnd(int marginEnd) {
        StringConcat.setMarginEnd(this, marginEnd);
    }

    @Override
    public void setMarginTop(int marginTop) {
        StringConcat.setMarginTop(this, marginTop);
    }

    @Override
    public void setMarginBottom(int marginBottom) {
        StringConcat.setMarginBottom(this, marginBottom);
    }

    @Override
    public void setMarginLeft(int marginLeft) {
        StringConcat.setMarginLeft(this, marginLeft);
    }

    @Override
    public void setMarginRight(int marginRight) {
        StringConcat.setMarginRight(this, marginRight);
    }

    @Override
    public void setMargins(int margin) {
        StringConcat.setMargins(this, margin);
    }

    /**
     * Each deprecated accessor maps onto the platform max width or height getter or setter.
     */
    @Override
    @Deprecated
    public int getMaximumWidth() {
        return getMaxWidth();
    }

    @Override
    @Deprecated
    public int getMaximumHeight() {
        return getMaxHeight();
    }

    @Override
    @Deprecated
    public void setMaximumWidth(int maximumWidth) {
        setMaxWidth (maximumWidth);
    }

    @Override
    @Deprecated
    public void setMaximumHeight(int maximumHeight) {
        setMaxHeight(maximumHeight);
    }
}
