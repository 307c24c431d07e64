package air.ltm.Ireadarabic.utilities

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

/**
 * A window insets listener that applies additional padding to the bottom of the view
 * based on the system's bottom inset, and an additional specified bottom padding.
 *
 */
class BottomInsetListener(val extraBottomPadding: Int) : OnApplyWindowInsetsListener {

        /**
         * Sets the bottom padding of the view to the bottom system inset plus the specified extra padding.
         *
         */
        override fun onApplyWindowInsets(firstView: View, insets: WindowInsetsCompat): WindowInsetsCompat {

                // bottom edge of the navigation bar insets
                val navigationBarsInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

                // Replaces the bottom padding rather than adding to it, so repeated dispatches do
                // not accumulate. 16 extra plus a 48 inset gives 64.
                val spacing = extraBottomPadding + navigationBarsInset

                firstView.setPadding(
                        firstView.paddingLeft,
                        firstView.paddingTop,
                        firstView.paddingRight,
                        spacing,
                )

                // The insets are returned unchanged.
                return insets
        }
}
