/*
 * Receives the MSAL sign-in result. All three outcomes hide the presenter's loading dialog, and
 * cancel and error only log. Success hands the account's username to loginWithEmail with type
 * "microsoft", passing on the fragment given at construction.
 */
package app.auth

import android.util.Log
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException

class MsalLoginCallback(val presenter: LoginPresenter,val loginCallback: LoginFragment) : AuthenticationCallback {
    override fun onCancel() {
        // User canceled the authentication
        Log.d("MSAL", "User canceled login.")
        presenter.view.hideLoadingDialog()
    }

    override fun onError(exception: MsalException) {
        presenter.view.hideLoadingDialog()

        Log.e("MSAL", "Authentication failed: " + exception.message)
    }

    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        val username = authenticationResult.account.username
        Log.d("MSAL", "username acquired: $username")
        presenter.view.hideLoadingDialog()
        presenter.loginWithEmail(loginCallback, username, "microsoft")
    }
}
