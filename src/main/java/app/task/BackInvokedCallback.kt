package app.task

import android.window.OnBackInvokedCallback
import app.contract.ValueSupplier

/**
 * type fixes how target is cast. A target of the wrong class throws ClassCastException when back is
 * invoked.
 */
class BackInvokedCallback(private val type: Int, private val target: Any) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (type) {
            0 -> (target as android.app.Activity).onBackPressed()
            1 -> (target as Runnable).run()
            2 -> (target as ValueSupplier).invoke()
            // Other types (material's own back-orchestrator callback) are left to that library.
            else -> {}
        }
    }
}
