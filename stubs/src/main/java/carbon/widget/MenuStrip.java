// Stand-in for carbon.widget.MenuStrip of the Carbon library, which no registry serves: a Carbon RecyclerView that lists menu items.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MenuStrip extends RecyclerView {
    private android.view.Menu menu;

    public MenuStrip(Context context) {
        super(context);
    }

    public MenuStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The menu whose items the strip shows; null until one is set. */
    public android.view.Menu getMenu() {
        return menu;
    }

    public void setMenu(android.view.Menu menu) {
        this.menu = menu;
    }
}
