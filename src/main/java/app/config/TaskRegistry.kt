package app.config

import android.util.Log
import app.auth.LoginFragment
import app.auth.LoginPresenter
import app.auth.MsalLoginCallback
import app.tutorial.MultiHandler
import com.microsoft.identity.client.PublicClientApplication
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps what background tasks hand back. The shared [instance] holds the open downloads by id
 * ([requests], also read as [pending]) and the counter that orders them. A registry built for a
 * screen takes the result of its task: [kind] 18 belongs to the login screen ([owner] the
 * LoginFragment, [payload] its LoginPresenter) and signs in once the MSAL client exists; kind 16
 * marks the level filter's selection ([owner] the MultiCheckAdapter, [payload] a ref to its
 * FilterLevelAdapter).
 */
class TaskRegistry(val owner: Any?, val kind: Int, val payload: Any?) {
    val requests = ConcurrentHashMap<Any, Any>()
    val pending: ConcurrentHashMap<Any, Any>
        get() = requests
    val sequenceCounter = AtomicInteger()

    /** The MSAL client in [handler]'s payload is ready: the login screen signs in with it. */
    fun onClientCreated(handler: MultiHandler) {
        if (kind == 18) {
            val fragment = owner as LoginFragment
            val presenter = payload as LoginPresenter
            val client = handler.payload as PublicClientApplication
            client.acquireToken(fragment.requireActivity(), arrayOf("User.Read"), MsalLoginCallback(presenter, fragment))
        }
    }

    /** The MSAL client could not be made: the login screen drops its loading dialog. */
    fun onClientFailed(error: Exception) {
        Log.e("MSAL", "Client creation failed: " + error.message)
        if (kind == 18) {
            (payload as LoginPresenter).view.hideLoadingDialog()
        }
    }

    companion object {
        private val shared = TaskRegistry(null, 0, null)

        @JvmStatic
        fun instance(): TaskRegistry = shared

        @JvmStatic
        fun getInstance(): TaskRegistry = shared
    }
}
