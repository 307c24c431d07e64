/*
 * Shows search results for a request that arrives as JSON in the launching intent. onCreate
 * finishes at once when the extra is missing or blank. Otherwise it parses the extra with Gson
 * into a SearchRequestBody, sets up the toolbar and passes the request to a SearchResultsFragment
 * as a Parcelable argument. Back presses go through backPressedCallback, which is registered last.
 */
package air.ltm.Ireadarabic.search

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import android.os.Bundle
import android.util.Log
import com.android.volley.Response
import com.google.gson.Gson
import app.search.SearchResultsFragment
import text.StringUtils
import app.streak.ui.ActivityBackPressedCallback

class SearchFilterResultActivity : BaseActivity(), Response.Listener<AppResponse?>,
    Response.ErrorListener {
    var searchRequest: SearchRequestBody? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        val searchRequestBodyStr = intent.getStringExtra("searchRequestBody")
        if (searchRequestBodyStr == null || StringUtils.isBlank(searchRequestBodyStr)) {
            finish()
            return
        }
        val gson = Gson()
        searchRequest = gson.fromJson(searchRequestBodyStr, SearchRequestBody::class.java)
        Log.d(TAG, searchRequest.toString())

        // set content and screen settings
        checkScreenOrientation()
        applyPaddingBottom()

        // connect toolbar
        setToolbar()
        setToolbarTitle(getString(R.string.search))
        setToolbarBackBtnFragment(true)

        val fragment = SearchResultsFragment()

        val bundle = Bundle()
        // The non-null assertion relies on the Gson parse having produced an object.
        bundle.putParcelable(fragment.argKey, searchRequest!!)

        fragment.setArguments(bundle)
        replaceFragment(fragment)

        onBackPressedDispatcher.addCallback(this,backPressedCallback)
    }

    /**
     * Responses are ignored here.
     */
    override fun onResponse(response: AppResponse?) {
    }

    /**
     * Property initializers run when the activity is constructed, so this exists before onCreate
     * registers it.
     */
    private val backPressedCallback = ActivityBackPressedCallback(10, this)

    companion object {
        private const val TAG: String =  "SearchFilterResultActi"
    }
}
