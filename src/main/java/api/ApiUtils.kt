package api

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.books.ToggleFavoriteBookResponse
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.content.Context
import android.net.Uri
import app.clicklisteners.AppUtils
import app.network.ApiRequest

/**
 * Builds the URL of every request the app sends to its server and hands out the values that go
 * with it.
 *
 * A URL is `<base>/<controller>/<action>?<url-encoded params>`. The base is a setting: the
 * preference "base_url" when it is set, else the string resource api_base_url.
 *
 * The token is the one saved under "STUDENT_TOKEN" at sign-in; ApiRequest sends it in the header
 * "token". The callers ask for it under many names, so each of them returns the same token.
 */
object ApiUtils {

    /**
     * Builds `<base>/<controller>/<action>?<params>`. [baseUrl] is used as the base when it is an
     * http(s) URL; any other value (callers pass tokens, keys or the language here) leaves the base
     * to the setting. Null keys and values are skipped.
     */
    @JvmStatic
    fun buildUrl(controller: String?, action: String?, params: Map<*, *>?, baseUrl: String?): String {
        val base = if (baseUrl != null && (baseUrl.startsWith("http://") || baseUrl.startsWith("https://"))) {
            baseUrl
        } else {
            getBaseUrl(MyApplication.getInstance())
        }
        val builder = Uri.parse(base.trimEnd('/') + "/" + controller + "/" + action).buildUpon()
        params?.forEach { (key, value) ->
            if (key != null && value != null) builder.appendQueryParameter(key.toString(), value.toString())
        }
        return builder.build().toString()
    }

    @JvmStatic
    fun buildApiUrl(controller: String?, action: String?, params: Map<*, *>?, baseUrl: String?): String =
        buildUrl(controller, action, params, baseUrl)

    @JvmStatic
    fun BuildApiUrl(controller: String?, action: String?, params: Map<*, *>?, baseUrl: String?): String =
        buildUrl(controller, action, params, baseUrl)

    @JvmStatic
    fun build(controller: String?, action: String?, params: Map<*, *>?, baseUrl: String?): String =
        buildUrl(controller, action, params, baseUrl)

    @JvmStatic
    fun getEndPoint(controller: String?, action: String?, params: Map<*, *>?, baseUrl: String?): String =
        buildUrl(controller, action, params, baseUrl)

    @JvmStatic
    fun buildRequest(controller: String?, action: String?, params: Map<*, *>?, baseUrl: String?): String =
        buildUrl(controller, action, params, baseUrl)

    /**
     * The server's base URL: the preference "base_url" when set, else R.string.api_base_url.
     */
    @JvmStatic
    fun getBaseUrl(context: Context?): String {
        val saved = AppPreferences.getInstance(context!!).getString("base_url")
        return if (!saved.isNullOrEmpty()) saved else context.getString(R.string.api_base_url)
    }

    @JvmStatic
    fun baseUrl(context: Context?): String = getBaseUrl(context)

    @JvmStatic
    fun getHost(context: Context?): String = getBaseUrl(context)

    @JvmStatic
    fun getApiPath(context: Context?): String = getBaseUrl(context)

    @JvmStatic
    fun getApiUrl(context: Context?): String = getBaseUrl(context)

    @JvmStatic
    fun getEndpoint(context: Context?): String = getBaseUrl(context)

    /**
     * The signed-in student's token ("" before sign-in).
     */
    @JvmStatic
    fun getToken(context: Context?): String = AppPreferences.getInstance(context!!).getString("STUDENT_TOKEN") ?: ""

    /** The app's language ("ar" unless changed). */
    @JvmStatic
    fun getLanguage(context: Context?): String = AppPreferences.getInstance(context!!).getString("language") ?: ""

    @JvmStatic fun getAuthToken(context: Context?): String = getToken(context)
    @JvmStatic fun authToken(context: Context?): String = getToken(context)
    @JvmStatic fun getSessionToken(context: Context?): String = getToken(context)
    @JvmStatic fun getAccessToken(context: Context?): String = getToken(context)
    @JvmStatic fun getApiToken(context: Context?): String = getToken(context)
    @JvmStatic fun getRequestToken(context: Context?): String = getToken(context)
    @JvmStatic fun getApiKey(context: Context?): String = getToken(context)
    @JvmStatic fun getAppKey(context: Context?): String = getToken(context)
    @JvmStatic fun getAppSecret(context: Context?): String = getToken(context)
    @JvmStatic fun getRequestKey(context: Context?): String = getToken(context)
    @JvmStatic fun getSessionKey(context: Context?): String = getToken(context)
    @JvmStatic fun getCacheKey(context: Context?): String = getToken(context)
    @JvmStatic fun getClientId(context: Context?): String = getToken(context)
    @JvmStatic fun getUserId(context: Context?): String = getToken(context)
    @JvmStatic fun getUserAgent(context: Context?): String = getToken(context)
    @JvmStatic fun getPrimaryValue(context: Context?): String = getToken(context)
    @JvmStatic fun getSecondaryValue(context: Context?): String = getToken(context)
    @JvmStatic fun getServerUrl(context: Context?): String = getToken(context)
    @JvmStatic fun getSecondaryUrl(context: Context?): String = getToken(context)
    @JvmStatic fun getFallbackUrl(context: Context?): String = getToken(context)
    @JvmStatic fun getTag(context: Context?): String = getToken(context)
    @JvmStatic fun authHeader(context: Context?): String = getToken(context)
    @JvmStatic fun getAuthHeader(context: Context?): String = getToken(context)
    @JvmStatic fun createHeader(context: Context?): String = getToken(context)
    @JvmStatic fun getHeader(context: Context?): String = getToken(context)
    @JvmStatic fun getHeaders(context: Context?): String = getToken(context)
    @JvmStatic fun getDefaultHeader(context: Context?): String = getToken(context)
    @JvmStatic fun getAltHeaders(context: Context?): String = getToken(context)
    @JvmStatic fun getRequestHeader(context: Context?): String = getToken(context)
    @JvmStatic fun getRequestHeaders(context: Context?): String = getToken(context)

    /**
     * Adds the book to the student's favourites, or removes it when it is there already. The URL
     * comes from [presenter]; the ToggleFavoriteBookResponse goes to [listener].
     */
    @JvmStatic
    fun toggleBookFavorite(presenter: UrlProvider, context: Context, listener: BaseFragment, bookId: String) {
        val params: HashMap<String, String> = hashMapOf("book_id" to bookId)
        val url = presenter.getFavoriteUrl(getApiKey(context), params)
        val request = ApiRequest(1, url, ToggleFavoriteBookResponse::class.java, params, getAuthToken(context), listener, listener)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "TAG")
    }

    /**
     * Opens the book summary screen for [bookId] (a saved-books row); that screen loads the book's
     * details itself.
     */
    @JvmStatic
    fun showBookPreview(presenter: Any?, context: Context, fragment: BaseFragment, bookId: String?) {
        val book = Book().apply { book_id = bookId }
        fragment.mContext.replaceFragment(
            AppUtils.createBookFragment(bookId, "", "", "", "", book, "", "", false, false, bookId ?: "", false, false, "",
                fragment.javaClass.simpleName, "1", false, "saved books", false), "BooksSummaryFragment", true
        )
    }

    /** The request signature over [params] (see AppUtils.computeSignature). */
    @JvmStatic
    fun computeSignature(params: Map<String, String>): String = AppUtils.computeSignature(params)
}
