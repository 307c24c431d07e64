/*
 * Holds one level item view and looks up its levelText CustomTextView once, when the holder is
 * created.
 */
package app.books.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.customViews.CustomTextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Individual view holder for level usage
 */
class LevelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The cast fails if the levelText view is not a CustomTextView.
     */
    val levelText: CustomTextView = view.findViewById<View>(R.id.levelText) as CustomTextView

}
