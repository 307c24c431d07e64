// Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), a sliding drawer library that no registry
// here serves: the members the app calls on the drawer that its screens hold.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    void setMenuLocked(boolean locked);

    void openMenu();

    void closeMenu();

    void closeMenu(boolean animated);
}
