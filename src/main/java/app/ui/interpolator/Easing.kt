package app.ui.interpolator

import android.view.animation.Interpolator

/** A timing curve of an animation. */
interface Easing : Interpolator
