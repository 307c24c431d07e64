/*
 * Runs a JavaScript call in the preview activity's WebView, reached through the keyboard layout
 * listener that owns this runnable. Type 0 calls addFocusPadding on the page's first textarea, and
 * any other type calls removeFocusPadding. Both calls pass a null callback, so any result of the
 * script is ignored.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

public final class FocusPaddingRunnable implements Runnable {
    public final int type;
    public final KeyboardLayoutListener owner;

    public FocusPaddingRunnable(KeyboardLayoutListener keyboardLayoutListener, int i) {
        this.type = i;
        this.owner = keyboardLayoutListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BooksWebPrevActivity activity;
        switch (this.type) {
            case 0:
                activity = (BooksWebPrevActivity) owner.activity;
                activity.webView.evaluateJavascript("addFocusPadding(document.querySelector('textarea'));", null);
                return;
            default:
                activity = (BooksWebPrevActivity) owner.activity;
                activity.webView.evaluateJavascript("removeFocusPadding();", null);
                return;
        }
    }
}
