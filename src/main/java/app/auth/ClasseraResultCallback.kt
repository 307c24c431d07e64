package app.auth

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.userinfo.VerifyClasseraResponse
import air.ltm.Ireadarabic.utilities.ActivityResultCallback
import androidx.activity.result.ActivityResult
import api.ApiUtils
import app.network.ApiRequest

/**
 * Receives the result of the Classera web sign-in. WebviewActivity answers 2020 once it has stored
 * TOKEN_CLASSERA; the token is then checked with the server, and LoginFragment.onResponse signs in
 * with it when the answer is enabled.
 */
class ClasseraResultCallback(val fragment: LoginFragment, val kind: Int) : ActivityResultCallback {

    override fun onActivityResult(result: Any?) {
        if ((result as? ActivityResult)?.resultCode != 2020) return
        val context = fragment.mContext
        context.showLoadingDialog()
        val params = HashMap<String, String>()
        params["token"] = context.appPreferences.getString("TOKEN_CLASSERA")
        params["lang"] = context.appPreferences.getString("language")
        val url = ApiUtils.buildUrl("Auth", "verifyClassera", params, ApiUtils.getApiPath(context))
        val request = ApiRequest(1, url, VerifyClasseraResponse::class.java, params, fragment, fragment)
        MyApplication.getInstance().addToRequestQueue(request, fragment.javaClass.simpleName)
    }
}
