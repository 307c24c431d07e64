/*
 * Runs the subscription purchase screen. It loads plans from the server, lets the user pick one
 * and hands that product to BillingManager, then routes the billing result. Results arrive through
 * onPurchasesUpdated into handlePurchaseResult, which stores the purchase JSON, acknowledges it,
 * reports analytics and then either sends the user to registration or, for an expired login, calls
 * activateExpiredUser. Server calls are Volley ApiRequests added to the shared queue, with the
 * progress dialog and the loading/error layouts toggled around them. The paths share state through
 * appPreferences keys such as expired_login, payload and PURCHASE_LOG_IS_TAKEN, and through the
 * selectedPlan and selectedDuration fields.
 */
package air.ltm.Ireadarabic.registeration

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.AuthActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.h.PlansAdapter
import air.ltm.Ireadarabic.k.b.BaseResponse
import air.ltm.Ireadarabic.k.b.StudentInfo
import air.ltm.Ireadarabic.k.b.o0.PackagesResponse
import air.ltm.Ireadarabic.k.b.o0.Plan
import air.ltm.Ireadarabic.l.AnalyticsTracker
import air.ltm.Ireadarabic.n.ViewStateListener
import air.ltm.Ireadarabic.registeration.entities.CheckPurchaseResp
import air.ltm.Ireadarabic.registeration.entities.Payload
import air.ltm.Ireadarabic.registeration.entities.PayloadResp
import app.network.ApiRequest
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.utilities.ApiRequestHelper
import air.ltm.Ireadarabic.utilities.UrlBuilder
import air.ltm.Ireadarabic.chromeTab.ChromeTabCallback
import air.ltm.Ireadarabic.chromeTab.ChromeTabLauncher

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError

import kotlinx.android.synthetic.main.activity_purchase_subscription.*

class PurchaseActivity : BaseActivity(),
    PurchasesUpdatedListener,
    Response.ErrorListener,
    Response.Listener<BaseResponse>,
    PurchaseCallback,
    View.OnClickListener,
    ViewStateListener {

    // Set only by onPlanSelected from the adapter. The start button reads it, so onPlanSelected
    // must have run before that click, otherwise reading it throws
    // UninitializedPropertyAccessException.
    lateinit var selectedPlan: Plan
    // Full plan list from the last successful fetchPackages. initViews sets it to an empty list
    // and showInitialPlan replaces it; the see-more button filters it.
    private var plans: ArrayList<Plan>? = null
    private var plansAdapter: PlansAdapter? = null
    // Created in onCreate with this activity as purchases listener and callback, and disconnected
    // in onDestroy.
    private var billingManager: BillingManager? = null

    // Duration of the plan last chosen with the start button; used when a
    // cancelled purchase comes back without a purchase list.
    private var selectedDuration: String = "-1"

    // Used as the Volley request tag for every request queued by this activity.
    private val logTag: String = PurchaseActivity::class.java.simpleName

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        AppUtils.applyLocale(this)
        mContext = this@PurchaseActivity
        setContentView(R.layout.activity_purchase_subscription)
        setupToolbar()
        setToolbarTitle(getString(R.string.register))
        setBackButtonVisible(false)

        fetchPayload()

        // The three arguments are this activity, which receives purchase updates and the
        // PurchaseCallback calls such as verifyPurchase and onIosUserDetected.
        billingManager = BillingManager.create(this, this, this)
        // The SKU stays empty until the start button passes the chosen plan's product name.
        billingManager?.setSelectedSku("")
        initViews()
        // Needs setContentView and initViews to have run first, because fetchPackages toggles the
        // loading and error views and its result is shown in plansRecyclerView.
        fetchPackages()

        AnalyticsTracker.trackScreenView()
    }

    /**
     * Opens the given URL in a Chrome Custom Tab.
     */
    private fun openUrlInBrowser(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark))
            .setShowTitle(false)
            .setUrlBarHidingEnabled(true)
            .setUrlBarHidingEnabled(true)
            .setCloseButtonIcon(BitmapFactory.decodeResource(resources, R.drawable.icon_back))
            .build()

        ChromeTabLauncher.launch(mContext, customTabsIntent, Uri.parse(url), ChromeTabCallback())
    }

    // Billing library callback; all handling is delegated to handlePurchaseResult.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        handlePurchaseResult(billingResult, purchases)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // mContext is assigned again on every resume as well as in onCreate, so the dialog and
        // preference helpers reached through it act on this activity.
        mContext = this@PurchaseActivity
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item triggers navigateUp and then still falls through to the superclass
        // handler.
        if (item.itemId == R.id.home) {
            navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing connection when the activity is destroyed.
        billingManager?.disconnect()
        finish()
    }

    // Hides any progress dialog and shows the general error message through mContext.
    override fun onErrorResponse(error: VolleyError?) {
        mContext.hideProgressDialog()
        mContext.showError(mContext.getString(R.string.generalError))
    }

    override fun onStateChanged(connected: Boolean, loading: Boolean) {}

    private fun initViews() {
        // All four buttons share the single onClick dispatcher below.
        refrshButton.setOnClickListener(this)
        termsAndConditions.setOnClickListener(this)
        startFreeBtn.setOnClickListener(this)
        seeMore.setOnClickListener(this)
        // Starts empty, so pressing see-more before plans arrive shows an empty list.
        plans = ArrayList()
    }

    private fun showInitialPlan(plansList: ArrayList<Plan>) {
        plans = plansList
        // Only the first plan is shown at first; see-more reveals the rest. An empty list from the
        // server makes plans!![0] throw IndexOutOfBoundsException.
        showPlansList(listOf(plans!![0]))
        seeMore.visibility = View.VISIBLE
        body.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        progessBar.stop()
        loading_layout.visibility = View.GONE
    }

    // Hides the error layout so a new fetch starts from a clean state.
    fun showLoadingState() {
        loading_layout.visibility = View.VISIBLE
        progessBar.start()
        errorLayout.visibility = View.GONE
    }

    override fun onClick(v: View) {
        // Dispatches by comparing the clicked view with each of the synthetic view references.
        when (v) {
            refrshButton -> {
                fetchPackages()
            }
            termsAndConditions -> {
                openUrlInBrowser("https://www.lettersapp.example/en/Home/privecyPolicy")
            }
            startFreeBtn -> {
                // Example: product "ira_six_months" gives selectedDuration "6". A null product
                // name becomes "" and gives "0".
                billingManager?.setSelectedSku(selectedPlan.android_product_name)
                selectedDuration = durationFor(selectedPlan.android_product_name ?: "")
                AnalyticsTracker.trackPlanSelected(selectedDuration)
            }
            seeMore -> {
                // The full list is filtered to publish_status "published", unlike the first plan
                // shown by showInitialPlan, which is not filtered.
                showPlansList(plans!!.filter { x -> x.publish_status == "published" })
                seeMore.visibility = View.GONE
                body.visibility = View.GONE
                // The same slide-up animation is applied to both the list and the start button.
                val slideUp =
                    AnimationUtils.loadAnimation(this, R.anim.bottom_up)
                plansRecyclerView.startAnimation(slideUp)
                startFreeBtn.startAnimation(slideUp)
            }
        }
    }

    private fun showPlansList(plans: List<Plan>) {
        // Each call builds a new layout manager and adapter, replacing whatever list was shown
        // before.
        val mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        plansRecyclerView.layoutManager = mLayoutManager
        plansAdapter = PlansAdapter(mContext, plans)
        // The adapter reports the user's choice back through onPlanSelected.
        plansAdapter!!.setListener(this)
        plansRecyclerView.adapter = plansAdapter
    }

    override fun onPlanSelected(plan: Plan) {
        this.selectedPlan = plan
    }

    // Posts the first purchase to checkPurchase and routes by the login_name in the response and
    // by the expired_login flag.
    override fun verifyPurchase(responseCode: Int, purchasesList: List<Purchase>) {
        mContext?.showProgressDialog()
        val map: MutableMap<String, String> = HashMap()

        map["uuid"] = AppUtils.getUUID(mContext)
        // Only the first purchase's JSON is sent; an empty list throws IndexOutOfBoundsException.
        map["log"] = purchasesList[0].originalJson
        map["os"] = "android"
        // Signed last, so the signature is computed over the uuid, log and os entries already in
        // the map.
        map["signature"] = ApiRequestHelper.sign(map)

        val request = ApiRequest(
            Request.Method.POST,
            UrlBuilder.getServerUrl(currentLanguage()) + "Registration/checkPurchase",
            CheckPurchaseResp::class.java,
            map,
            {
                mContext?.hideProgressDialog()
                // The expired_login flag is cleared as soon as the answer arrives, whichever
                // branch follows.
                if (mContext.appPreferences.getBoolean("expired_login")) {
                    mContext.appPreferences.putBoolean("expired_login", false)
                    val userName = mContext.appPreferences.getString("userName")
                    // The purchase activates the expired user when it has no owner or when the
                    // owner equals the stored userName exactly. Example: stored "sam" and response
                    // "Sam" do not match, because ignoreCase is false, so the error screen opens.
                    if (it.data != null && it.data?.login_name == null || it.data != null && it.data?.login_name != null && it.data?.login_name.equals(
                            userName,
                            false
                        )
                    ) {
                        activateExpiredUser(purchasesList)
                    } else {
                        // Records which login owns the purchase and the error type before
                        // ErrorPurchaseActivity opens.
                        mContext.appPreferences.putString(
                            "PURCHASE_IS_FOR_USER",
                            it.data!!.login_name
                        )
                        mContext.appPreferences.putString(
                            "purchase_error_type",
                            "purchase_error_has_payment_for_ user"
                        )
                        val intent = Intent(mContext, ErrorPurchaseActivity::class.java)
                        mContext.startActivity(intent)
                        finish()
                    }
                } else if (it.data != null && it.data?.login_name == null) {
                    hideLoading()
                    fetchPackages()
                } else {
                    // Any other response is treated as a purchase owned by another login and leads
                    // to the same error screen as above.
                    mContext.appPreferences.putString(
                        "PURCHASE_IS_FOR_USER",
                        it.data!!.login_name
                    )
                    mContext.appPreferences.putString(
                        "purchase_error_type",
                        "purchase_error_has_payment_for_ user"
                    )
                    val intent = Intent(mContext, ErrorPurchaseActivity::class.java)
                    mContext.startActivity(intent)
                    finish()
                }
            },
            {
                mContext?.hideProgressDialog()
                val errorResponse = it.networkResponse
            }
        )
        request.setRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, logTag)
    }

    // The history records are ignored; the plans are reloaded.
    override fun onPurchaseHistory(
        responseCode: Int,
        purchaseHistoryRecords: List<PurchaseHistoryRecord>
    ) {
        fetchPackages()
    }

    // Stores the iOS error type that ErrorPurchaseActivity is opened with, then closes this
    // screen.
    override fun onIosUserDetected() {
        mContext.appPreferences.putString(
            "purchase_error_type",
            "purchase_error_ios_user"
        )
        val intent = Intent(mContext, ErrorPurchaseActivity::class.java)
        mContext.startActivity(intent)
        finish()
    }

    // Stores the server payload in preferences for activateExpiredUser. Errors are ignored, so any
    // previously stored payload stays in place.
    fun fetchPayload() {
        val map: MutableMap<String, String> = HashMap()
        val request = ApiRequest(
            Request.Method.GET,
            UrlBuilder.getServerUrl(currentLanguage()) + "Registration/getPayload",
            PayloadResp::class.java,
            map,
            {
                // The non-null assertion throws if a successful response carries no data.
                val payload: Payload = it.data!!
                appPreferences.putString("payload", payload.payload)
            },
            Response.ErrorListener {}
        )
        request.setRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, logTag)
    }

    // Only hides the progress dialog.
    override fun onResponse(response: BaseResponse?) {
        mContext?.hideProgressDialog()
    }

    fun activateExpiredUser(purchasesList: List<Purchase>) {
        val intent = intent
        val extras = intent.extras
        // The intent must carry a "student" extra; if it is missing, the null value fails the
        // non-null cast and throws.
        studentInfo = extras?.get("student") as StudentInfo

        mContext?.showProgressDialog()
        val map: MutableMap<String, String> = HashMap()

        map["uuid"] = AppUtils.getUUID(mContext)
        map["log"] = purchasesList[0].originalJson
        // Reads the payload that fetchPayload stored. That request runs asynchronously from
        // onCreate, so this holds whatever value it had saved by this point.
        map["payload"] = mContext.appPreferences.getString("payload")
        map["student_id"] = studentInfo.student_id
        map["os"] = "android"
        map["reg_session_id"] = appPreferences.getString("reg_session_id")
        map["reg_uuid"] = appPreferences.getString("reg_uuid")
        map["pps_flyer_object"] = appPreferences.getString("object")
        // Staging servers get the sandbox mode
        val baseUrl = UrlBuilder.getServerUrl(currentLanguage())
        // A base URL containing "stgapi" sends "sandbox"; any other URL sends "production".
        map["mode"] = if (baseUrl.contains("stgapi")) "sandbox" else "production"
        map["api_version"] = "2"
        // Signed after all other entries are in place, so the signature covers every field above.
        map["signature"] = ApiRequestHelper.sign(map)

        val request = ApiRequest(
            Request.Method.POST,
            UrlBuilder.getServerUrl(currentLanguage()) + "Registration/activateExpiredUsers",
            BaseResponse::class.java,
            map,
            {
                mContext?.hideProgressDialog()
                val message = it.message
                // Only a "success" message leads on; any other message leaves the screen as it is.
                if (it.message.equals("success")) {
                    val userName = mContext.appPreferences.getString("userName")
                    // Credentials are read before clearLoginPrefs, which leaves userName and
                    // password untouched, so performLogin can use them.
                    val password = mContext.appPreferences.getString("password")
                    clearLoginPrefs()
                    performLogin(userName, password)
                }
            },
            {
                mContext?.hideProgressDialog()
                val errorResponse = it.networkResponse
            }
        )
        request.setRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, logTag)
    }

    private fun clearLoginPrefs() {
        // Resets the flag that handlePurchaseResult set when it stored the purchase log.
        mContext.appPreferences.putBoolean("PURCHASE_LOG_IS_TAKEN", false)
        mContext.appPreferences.putString("new_login_name", null)
        mContext.appPreferences.putString("new_email", null)
        mContext.appPreferences.putString("new_grade", null)
    }

    // Clears the dialog and the loading state, then loads the plans again.
    override fun onRetry() {
        mContext?.hideProgressDialog()
        hideLoading()
        fetchPackages()
    }

    override fun onBackPressed() {
        // After the default back handling, the user is sent to AuthActivity and this screen
        // finishes.
        super.onBackPressed()
        val intent = Intent(this, AuthActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Fetches the available plans from the server and shows them.
     */
    private fun fetchPackages() {
        // Shows the spinner and hides any previous error before the request starts.
        showLoadingState()

        val map: MutableMap<String, String> = HashMap()
        map["lang"] = currentLanguage()
        map["os"] = "android"
        map["version"] = "2"
        map["device_id"] = AppUtils.getDeviceId(mContext)

        // The same map is used both to build the URL and as the request parameters.
        val url = ApiRequestHelper.buildUrl(
            "api.lettersapp.example",
            "Registration",
            "getPackages",
            map,
            currentLanguage()
        )

        val request = ApiRequest(
            Request.Method.GET,
            url,
            PackagesResponse::class.java,
            map,
            Response.Listener { response: PackagesResponse ->
                if (!response.isSuccess) {
                    hideLoading()
                    return@Listener
                }
                // A missing plan list shows the general error with a working retry button.
                if (response.subPackageList == null) {
                    val error = resources.getString(R.string.generalError)
                    showErrorMessage(error)
                } else {
                    // The list is cast to ArrayList so that showInitialPlan can keep it in plans.
                    showInitialPlan(response.subPackageList as ArrayList<Plan>)
                    hideLoading()
                }
            },
            Response.ErrorListener {
                // Network failures show the same general error as a missing list.
                val error = resources.getString(R.string.generalError)
                showErrorMessage(error)
            }
        )
        request.setRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, logTag)
    }

    /**
     * Shows the error layout with the given message and hides the loading
     * spinner. The retry button only reacts when canRetry is set.
     */
    fun showErrorMessage(message: String, canRetry: Boolean = true) {
        mContext?.hideProgressDialog()
        errorLayout.visibility = View.VISIBLE
        error_message_tv?.text = message
        // When canRetry is false the retry button's listener is removed. Every call in this class
        // uses the default true.
        refrshButton.setOnClickListener(if (canRetry) this else null)
        hideLoading()
    }

    /**
     * Returns the number of months ("1", "6", "12") for the given product id,
     * or "0" for any other product.
     */
    private fun durationFor(productId: String?): String = when (productId) {
        "ira_one_months" -> "1"
        "ira_six_months" -> "6"
        "ira_one_year" -> "12"
        else -> "0"
    }

    /**
     * Returns the price for the given product id.
     */
    private fun priceFor(productId: String?): Double = when (productId) {
        "ira_one_months" -> 6.0
        "ira_six_months" -> 30.0
        "ira_one_year" -> 40.0
        else -> 0.0
    }

    /**
     * Handles the result of a billing flow: on success the purchase is stored
     * and the user goes on to activation or registration, otherwise the
     * matching error state is shown.
     */
    fun handlePurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A result with code OK and a null purchase list does not match the first branch and ends
        // in the else branch's error message.
        mContext.hideProgressDialog()
        when {
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                // Only the first purchase is stored. PURCHASE_LOG_IS_TAKEN stays true until
                // clearLoginPrefs resets it.
                mContext.appPreferences.putString("log", purchases[0].originalJson)
                mContext.appPreferences.putBoolean("PURCHASE_LOG_IS_TAKEN", true)

                billingManager?.acknowledge(purchases)

                // Duration and price come from the purchased sku
                val sku = purchases[0].sku
                // Example: SKU "ira_one_year" is tracked as duration "12" and price 40.0; an
                // unknown SKU is tracked as "0" and 0.0.
                AnalyticsTracker.trackPurchase(durationFor(sku), priceFor(sku))

                // The flag is cleared before activation, so a later result no longer takes this
                // path.
                if (mContext.appPreferences.getBoolean("expired_login")) {
                    // Expired user path: activate via API instead of re-registration
                    mContext.appPreferences.putBoolean("expired_login", false)
                    activateExpiredUser(purchases)
                } else {
                    // Successful payment — send user back to registration
                    val intent = Intent(mContext, AuthActivity::class.java)
                    intent.putExtra("goToRegister", true)
                    startActivity(intent)
                    finish()
                }
            }

            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Restores purchases through the billing manager. When purchases is null, the
                // tracked duration is "0".
                billingManager?.restorePurchases()
                AnalyticsTracker.trackPurchaseResult(durationFor(purchases?.get(0)?.sku))
            }

            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                mContext.hideProgressDialog()
                hideLoading()
                // Without a purchase list, use the duration of the last selected plan
                val cancelledDuration =
                    if (purchases == null) selectedDuration else durationFor(purchases[0]?.sku)
                AnalyticsTracker.trackPurchaseResult(cancelledDuration)
            }

            else -> {
                mContext.hideProgressDialog()
                // Any other response code shows the check_google_purchase message with the retry
                // button enabled.
                val error = resources.getString(R.string.check_google_purchase)
                showErrorMessage(error)
                AnalyticsTracker.trackPurchaseResult(durationFor(purchases?.get(0)?.sku))
            }
        }
    }
}
