/*
 * Base model for one navigation-drawer row. Subclasses create and bind their own view-holder type,
 * while this class keeps the checked flag and a token that subclasses can use while binding.
 */
package air.ltm.Ireadarabic.entities.models.drawer;

import android.view.ViewGroup;

import adapter.DrawerViewHolder;

public abstract class DrawerItem<T extends DrawerViewHolder> {
    protected boolean isChecked;
    public String token;

    public String getToken() {
        return token;
    }

    public abstract void bindViewHolder(T holder);

    public abstract T createViewHolder(ViewGroup parent);

    public boolean isChecked() {
        return isChecked;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSelectable() {
        return true;
    }

    /**
     * Returns this item so the call can be chained.
     */
    public DrawerItem<T> setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }
}
