package app.task

/**
 * Holds the screen whose sliding menu ClickHandler(0) opens or closes from the menu button.
 */
interface SlidingMenuPresenter {
    val activity: Host

    /** The screen that owns the sliding menu. */
    interface Host {
        val slidingRoot: SlidingMenu
    }

    /** A menu that slides in from the side; progress 0 is closed, 1 is open. */
    interface SlidingMenu {
        val isOpened: Boolean
        val isSlidingEnabled: Boolean

        fun setProgress(progress: Float, animate: Boolean)
    }
}
