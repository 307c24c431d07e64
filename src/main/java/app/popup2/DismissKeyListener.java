/*
 * Key listener that closes a DropdownMenu when the menu or back key comes up, and consumes that
 * event.
 */
package app.popup2;

import android.view.KeyEvent;
import android.view.View;

public final class DismissKeyListener implements View.OnKeyListener {
    public final DropdownMenu menu;

    public DismissKeyListener(DropdownMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        DropdownMenu dropdownMenu = menu;
        // Dismiss when MENU or BACK is released
        if (event.getAction() == 1 && (keyCode == KeyEvent.KEYCODE_MENU ||
                                          keyCode == KeyEvent.KEYCODE_BACK)) {
            dropdownMenu.dismiss();
            // Returning true consumes the key-up; every other key, and every key-down, returns
            // false so the event passes on.
            return true;
        }
        return false;
    }
}
