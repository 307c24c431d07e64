package app.listeners

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

/** A view's tooltip on API 26 and up, where the platform shows it. */
@RequiresApi(Build.VERSION_CODES.O)
object TooltipCompatO {
    @JvmStatic
    fun setTooltipText(view: View, tooltipText: CharSequence?) {
        view.tooltipText = tooltipText
    }
}
