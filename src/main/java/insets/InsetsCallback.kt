package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads a view by the system bars for edge-to-edge screens. kind 26 pads the top by the status
 * bar; kinds 27 and 28 pad the bottom by the navigation bar. The insets are passed on unconsumed.
 */
class InsetsCallback(val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (kind == 26) {
            view.setPadding(view.paddingLeft, bars.top, view.paddingRight, view.paddingBottom)
        } else {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
        }
        return insets
    }
}
