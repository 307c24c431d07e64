package app.widget

import android.view.ViewGroup

/** Layout params of a list card: the given width, its content's height, margins set later. */
class CardLayoutParams(width: Int) : ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
