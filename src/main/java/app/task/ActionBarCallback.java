/*
 * Defines the operations an action bar implementation must supply, such as title, subtitle,
 * display options, navigation mode, menu visibility and collapsing or expanding the action view.
 * Subclasses must implement the abstract methods. A few methods have defaults that return false or
 * null or do nothing, so a subclass overrides them only where it has that behaviour.
 */
package app.task;

import android.content.Context;
import android.view.KeyEvent;

import graphics.CustomView;
import support.ActionModeSession;

public abstract class ActionBarCallback {
    public abstract void setCustomView(CustomView view);


    public abstract Context getContext();


    public abstract void setHomeButtonEnabled(boolean enabled);


    public abstract int getDisplayOptions();


    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(String title);

    public abstract void collapseActionView();


    /**
     * Reports false unless a subclass overrides it.
     */
    public boolean isOverflowShowing() {
        return false;
    }


    public abstract boolean performShortcut(int keyCode, KeyEvent event);

    public abstract void setCollapsible(boolean collapsible);


    public abstract void setMenuVisibility(boolean visible);

    /**
     * Returns null by default, so callers must handle a null session.
     */
    public ActionModeSession getDebugMetaProvider(androidx.appcompat.view.ActionMode.Callback clsLoader) {
        return null;
    }

    public abstract void setIconified(boolean iconified);

    public abstract boolean isShowing();


    /**
     * Returns false by default, so no key shortcut is handled unless a subclass overrides it.
     */
    public boolean onKeyShortcut(KeyEvent event) {
        return false;
    }

    public abstract void invalidateMenu();

    public abstract void expandActionView();

    public boolean isActive() {
        return false;
    }


    public abstract void hideOverflow();

    public boolean isCollapsed() {
        return false;
    }

    /**
     * Does nothing by default.
     */
    public void dismissMenu() {

    }

    public abstract void setNavigationMode(int mode);


    public abstract void dismissPopups();


}
