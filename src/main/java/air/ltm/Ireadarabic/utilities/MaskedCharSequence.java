/*
 * Wraps text so its length matches the wrapped text while every single character reads as '*'.
 */
package air.ltm.Ireadarabic.utilities;

public final class MaskedCharSequence implements CharSequence {

    public final CharSequence text;

    public MaskedCharSequence(CharSequence charSequence) {
        text = charSequence;
    }

    @Override
    public final int length() {
        return text.length();
    }

    @Override
    public final CharSequence subSequence(final int start, final int end) {
        // Returns the real characters of the wrapped text, not stars.
        return text.subSequence(start, end);
    }

    // Every character is shown as '*'.
    @Override
    public final char charAt(int index) {
        return '*';
    }
}
