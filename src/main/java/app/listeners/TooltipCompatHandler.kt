package app.listeners

import android.view.View
import android.widget.Toast

/**
 * A view's tooltip below API 26: a long press on the anchor shows the text as a toast. At most
 * one tooltip shows at a time ([activeHandler]); [pendingHandler] is one waiting to show.
 */
class TooltipCompatHandler(val anchor: View, val tooltipText: CharSequence?) : View.OnLongClickListener {
    private var toast: Toast? = null

    init {
        anchor.setOnLongClickListener(this)
        anchor.isLongClickable = true
    }

    override fun onLongClick(v: View?): Boolean {
        activeHandler?.hide()
        toast = Toast.makeText(anchor.context, tooltipText, Toast.LENGTH_SHORT).also { it.show() }
        activeHandler = this
        return true
    }

    fun hide() {
        toast?.cancel()
        toast = null
        if (activeHandler === this) activeHandler = null
    }

    companion object {
        private var pending: TooltipCompatHandler? = null

        @JvmStatic
        val pendingHandler: TooltipCompatHandler?
            get() = pending

        @JvmStatic
        fun setPendingHandler(handler: TooltipCompatHandler?) {
            pending = handler
        }

        @JvmStatic
        var activeHandler: TooltipCompatHandler? = null
    }
}
