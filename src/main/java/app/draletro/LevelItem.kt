package app.draletro

import android.graphics.drawable.Drawable

/**
 * One statistics card of the draletro screen: its title, icon and colour, and the progress made
 * out of max (either may be null when the server sends none).
 */
class LevelItem(val title: String, val icon: Drawable, val color: Int, val progress: Int?, val max: Int?)
