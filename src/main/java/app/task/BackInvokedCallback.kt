package app.task

import android.window.OnBackInvokedCallback
import app.contract.ValueSupplier
import com.google.android.material.motion.MaterialBackHandler

/**
 * type fixes how obj is cast. An obj of the wrong class throws ClassCastException when back is
 * invoked.
 */
class BackInvokedCallback(private val type: Int, private val obj: Any) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (type) {
            0 -> (obj as HostActivity).handleBack()
            1 -> (obj as Runnable).run()
            2 -> (obj as ValueSupplier).invoke()
            else -> (obj as MaterialBackHandler).handleBackInvoked()
        }
    }
}
