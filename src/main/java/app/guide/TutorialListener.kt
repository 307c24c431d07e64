package app.guide

import android.view.View

/** Hears the buttons of a tutorial step: next, back and skip. */
interface TutorialListener {
    fun onNextClicked(view: View)
    fun onBackClicked(view: View)
    fun onSkipClicked(view: View)
}
