package classera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * The Classera tab of the main screen: shows the Classera site in a web view.
 */
class ClasseraPresenter : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(CLASSERA_URL)
        return webView
    }

    companion object {
        const val CLASSERA_URL = "https://me.classera.com/"
    }
}
