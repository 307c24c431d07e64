package app.task

import android.window.OnBackInvokedCallback
import app.contract.ValueSupplier

/**
 * type fixes how obj is cast. An obj of the wrong class throws ClassCastException when back is
 * invoked.
 */
class BackInvokedCallback(private val type: Int, private val obj: Any) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (type) {
            0 -> (obj as android.app.Activity).onBackPressed()
            1 -> (obj as Runnable).run()
            2 -> (obj as ValueSupplier).invoke()
            // Other types (material's own back-orchestrator callback) are left to that library.
            else -> {}
        }
    }
}
