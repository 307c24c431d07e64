/*
 * Forwards the sliding root drawer's drag-end events to the BaseActivity, so it can show or hide
 * its main frame. Drag starts are ignored.
 */
package air.ltm.Ireadarabic.base;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

public final class DrawerCallbacks implements DragStateListener {
    public final BaseActivity activity;

    public DrawerCallbacks(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onDragEnd(boolean z) {
        // Main frame visibility follows the flag passed to onDragEnd(boolean).
        this.activity.setMainFrameVisibility(z);
    }

    @Override
    public final void onDragStart() {
    }
}
