// Stand-in for SlidingRootNav's drag callback (com.yarolegovich:sliding-root-nav), not served here.
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
