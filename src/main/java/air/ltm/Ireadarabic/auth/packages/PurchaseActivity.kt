/*
 * Runs the subscription purchase screen. It loads the screen's text and links from a remote config
 * entry, fetches a payload and the package list from the registration API, and lists plans in a
 * grid. initScreen starts three separate flows: the config fetch, the payload request and the
 * billing connection. Their results reach onCompleteRemoteConfigListener, onResponse and the
 * billing callbacks in whatever order they finish, so labels in adapters are filled by whichever
 * side arrives second. A finished purchase lands in onPurchasesUpdated, which acknowledges it and
 * then either reactivates an expired account through activateExpiredUsers or moves the user on.
 * Shared state lives in fields (selected plan, token, localized labels) and in preferences such as
 * payload, log and expired_login, which later requests read back.
 */
package air.ltm.Ireadarabic.auth.packages

import listeners.ConfigObserver
import listeners.RemoteConfigListener

import remoteconfig.RemoteConfigLoader

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.AuthActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.free_content.FreeContentResponse
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.purchase.CheckPurchaseResp
import air.ltm.Ireadarabic.entities.models.purchase.PayloadResp
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import air.ltm.Ireadarabic.entities.models.subPack.SubPackage
import air.ltm.Ireadarabic.entities.models.userinfo.ActivateUserResponse
import air.ltm.Ireadarabic.entities.models.userinfo.PurchaseConfig
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.utilities.AppUtils

import app.streak.ui.ActivityBackPressedCallback as BackPressedCallback
import app.callbacks.DispatchingCallback
import app.network.ApiRequest
import api.ApiUtils as ApiUrls
import security.SignatureHelper
import app.story.SpanSizeLookup
import events.NoInternetEvent
import app.callbacks2.BillingManager as BillingHelper
import app.callbacks2.FreeContentAdapter
import app.callbacks2.RequestCallback as FreeContentClickListener
import app.callbacks2.PlanListAdapter
import app.listeners.PlanSelectionListener
import app.callbacks2.PurchaseBridge
import purchase.PurchaseCallback
import app.callbacks2.ResponseListener
import app.callbacks2.TimelineAdapter
import app.layout.ProfileBinding2

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import messages.MessageStyle
import messages.MessageType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import logging.DebugLog

import org.greenrobot.eventbus.ThreadMode

import java.text.NumberFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * The activity registers itself for every callback it needs: Volley success and error callbacks
 * for each ApiRequest built with presenter.view, purchase updates from the billing client, clicks
 * on the screen's buttons and links, and the remote config callbacks.
 */
class PurchaseActivity : BaseActivity(), PurchasesUpdatedListener, Response.ErrorListener,
    Response.Listener<AppResponse>, View.OnClickListener, RemoteConfigListener, ConfigObserver, PlanSelectionListener {

    lateinit var binding: ProfileBinding2

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val backPressedCallback = BackPressedCallback(12, this)

    /**
     * Order matters here. The binding must be inflated before setToolbar and initScreen touch
     * views. presenter.view must point at this activity before initScreen, because the requests
     * there read presenter.view.mContext and pass presenter.view as their listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkScreenOrientation()
        mContext = this
        // Read once; it decides between English and Arabic config fields and is passed to
        // TimelineAdapter.
        language = appPreferences.getString("language")

        showLightStatusBar()
        binding = ProfileBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar()
        BaseActivity.applyEdgeInsetsForNoAppBar(binding.root)
        setToolbarTitle(resources.getString(R.string.menu_package_purchase))
        setToolbarVisibility(false)

        presenter = PurchaseBridge()
        presenter.plans = ArrayList<PlanList>()
        presenter.view = this

        initScreen()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Assigned only from the first plan of a package reply. Readers other than updatePriceLabel
     * check isInitialized first, and updatePriceLabel is called right after the assignment.
     */
    lateinit var selectedPlan: PlanList

    var params: Map<String, Any>? = null
    var timelineAdapter: TimelineAdapter? = null
    lateinit var presenter: PurchaseBridge
    var billingHelper: BillingHelper? = null
    var subPlans: ArrayList<PlanList>? = null
    var planAdapter: PlanListAdapter? = null
    var config: PurchaseConfig? = null
    /**
     * elapsedRealtime timestamps in milliseconds. They drop purchase callbacks and error-screen
     * launches that come within one second of the last one handled.
     */
    private var lastPurchaseTime = 0L
    private var lastErrorTime = 0L
    var freeContentAdapter: FreeContentAdapter? = null

    /**
     * Also runs again from the retry button and on every NoInternetEvent. Each run builds a fresh
     * RemoteConfigLoader and BillingHelper, sets the click listeners again, and empties subPlans
     * until the next package reply refills it.
     */
    private fun initScreen() {
        showLoading()
        val remoteConfigLoader = RemoteConfigLoader()
        // listener and observer are set to this activity before fetch is called, so the fetched
        // purchase screen entry can call back into onCompleteRemoteConfigListener.
        remoteConfigLoader.listener = this
        remoteConfigLoader.observer = this
        remoteConfigLoader.remoteConfig = FirebaseRemoteConfig.getInstance()
        // With these settings Firebase allows a server fetch at most once per hour; within that
        // window it serves the cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        val firebaseRemoteConfig = remoteConfigLoader.remoteConfig
        firebaseRemoteConfig?.setConfigSettingsAsync(configSettings)
        remoteConfigLoader.fetch("purchase_screen_object_android")

        // The payload request carries whatever token holds now, which is empty until a Student
        // reply sets it. The returned payload is stored in preferences for activateExpiredUsers.
        val payloadToken = token
        val payloadParams = HashMap<String, String?>()
        val payloadUrl = ApiUrls.build("Registration", "getPayload", payloadParams, ApiUrls.getBaseUrl(presenter.view.mContext))
        val payloadRequest = ApiRequest(Request.Method.GET, payloadUrl, PayloadResp::class.java, payloadParams, payloadToken, presenter.view, presenter.view)
        payloadRequest.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(payloadRequest, "PurchaseActivity")

        // The helper is built with this activity for all three constructor arguments;
        // dismissLoading calls connect on it again.
        billingHelper = BillingHelper(this, this, this)
        billingHelper?.connect()
        binding.header.button.setOnClickListener(this)
        binding.labelOne.setOnClickListener(this)
        binding.labelTwo.setOnClickListener(this)
        binding.buttonTwo.setOnClickListener(this)
        binding.avatar.setOnClickListener(this)
        binding.buttonOne.setOnClickListener(this)

        // Arabic defaults for the plan badges, overwritten with the config's chosen language once
        // it arrives.
        offerText = getString(R.string.offer_ar)
        mostPopularText = getString(R.string.most_popular_ar)
        // Plans stack in one column on phones and in a three-column grid on tablets.
        var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(mContext)
        if (AppUtils.isTablet(mContext)) {
            layoutManager = GridLayoutManager(mContext, 3)
        }
        binding.gridView.layoutManager = layoutManager
        subPlans = ArrayList()
    }

    /**
     * Text placed on either side of the price in nameText, taken from the config in the chosen
     * language.
     */
    var newFirstLabel: String? = ""
    var priceLabel: String? = ""
    var newSecondLabel: String? = ""
    private var offerText: String? = ""
    private var mostPopularText: String? = ""
    private var readLabel: String? = ""
    private var playLabel: String? = ""
    private var termsUrl: String? = ""
    private var privacyUrl: String? = ""
    /**
     * Empty until a Student reply arrives. It is sent as the auth token of the payload, package
     * and free content requests, and handed to FreeContentAdapter.
     */
    var token: String? = ""
    var studentId: String? = ""
    private var language: String? = ""

    /**
     * Requests the package list with fixed os and version values and this device's registration
     * id. The SubPackage reply is handled in onResponse, which selects the first plan and starts
     * the store query. It runs when a purchase check finds no purchase tied to another account.
     */
    fun loadPackages() {
        showLoading()
        val packagesToken = token
        val requestParams = HashMap<String, String?>()
        requestParams["os"] = "android"
        requestParams["version"] = "3"
        requestParams["device_id"] = AppUtils.getOrCreateRegUuid(presenter.view.mContext)
        val url = ApiUrls.build("Registration", "getPackages", requestParams, ApiUrls.getBaseUrl(presenter.view.mContext))
        val request = ApiRequest(Request.Method.GET, url, SubPackage::class.java, requestParams, packagesToken, presenter.view, presenter.view)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "PurchaseActivity")
    }

    /**
     * Stores in preferences which error ErrorPurchaseActivity should show, starts it, then closes
     * this screen.
     */
    fun showIosUserError() {
        mContext.appPreferences.putString("purchase_error_type", "purchase_error_ios_user")
        val intent = Intent(mContext, ErrorPurchaseActivity::class.java)
        mContext.startActivity(intent)
        finish()
    }

    /**
     * Shows the loading footer and hides the header content and scroll view. showPlans reverses
     * the footer and scroll view; showError hides all three.
     */
    fun showLoading() {
        binding.footer.contentLayout.visibility = View.VISIBLE
        binding.header.content.visibility = View.INVISIBLE
        binding.scrollView.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    /**
     * Does nothing until a package reply has selected a plan, or when no billing helper exists. It
     * bills the plan passed in, not selectedPlan.
     */
    fun startBillingFlow(planList: PlanList) {
        if (::selectedPlan.isInitialized) {
            val helper = billingHelper
            if (helper != null) {
                val productName = planList.getAndroid_product_name()
                // The helper's client is replaced by a new one that allows pending purchases and
                // reports updates to the helper's listener.
                helper.client = BillingClient.newBuilder(helper.activity).enablePendingPurchases().setListener(helper.listener).build()
                // Once connected, the plan's subscription is queried and its billing flow launched.
                helper.client?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) helper.querySku(productName)
                    }

                    override fun onBillingServiceDisconnected() {}
                })
            }
        }
    }

    /**
     * Lists the plans whose store products the billing client reported, and shows the content in
     * place of the loading footer.
     */
    fun showPlans(products: Set<String?>) {
        // Keeps subPlans in server order and drops any plan whose product name is not in products.
        // For example, plans A, B, C with products {A, C} show A then C.
        planAdapter = PlanListAdapter(mContext, subPlans!!.filter { products.contains(it.getAndroid_product_name()) })
        // Badge texts are whatever the labels hold at this moment; onCompleteRemoteConfigListener
        // updates them if the config arrives later.
        planAdapter!!.title = mostPopularText
        planAdapter!!.subtitle = offerText
        planAdapter!!.listener = this
        binding.gridView.adapter = planAdapter
        binding.footer.contentLayout.visibility = View.INVISIBLE
        binding.scrollView.visibility = View.VISIBLE
    }

    /**
     * Builds priceLabel from selectedPlan, so it may only run after selectedPlan is assigned.
     */
    fun updatePriceLabel() {
        var formatter = NumberFormat.getInstance(Locale.US)
        formatter.maximumFractionDigits = 2
        priceLabel = try {
            val amount = selectedPlan.amount
            // Stripping digits, dots, commas and spaces from the store amount leaves only the
            // currency text. For example, "4.99 USD" gives "USD".
            val pattern = Pattern.compile("[0-9., ]")
            val matcher = pattern.matcher(amount)
            val currency = matcher.replaceAll("")
            // price_amount_micros counts millionths of a unit and is formatted US style with at
            // most two decimals. 4990000 becomes "4.99", so the label reads "4.99 USD";
            // 12345678900 becomes "12,345.68".
            val price = formatter.format(selectedPlan.price_amount_micros / 1E06)

            "$price $currency"
        } catch (e: NumberFormatException) {
            // If the amount or micros value is missing or unparsable, the raw amount string is
            // shown instead.
            selectedPlan.amount
        } catch (e: NullPointerException) {
            selectedPlan.amount
        }
    }

    /**
     * Shows the message with a retry label and hides the footer, header content and scroll view,
     * so only the message stays visible.
     */
    override fun showError(message: String) {
        DebugLog.trace()
        showGeneralMessage(SuccessEventBus(MessageType.SUCCESS), message, MessageType.ERROR, getString(R.string.retry_ar), MessageStyle.DEFAULT)
        binding.footer.contentLayout.visibility = View.INVISIBLE
        binding.header.content.visibility = View.INVISIBLE
        binding.scrollView.visibility = View.INVISIBLE
    }

    /**
     * Hides the loading dialog and asks the billing helper to connect again.
     */
    fun dismissLoading() {
        mContext?.hideLoadingDialog()
        billingHelper?.connect()
    }

    override fun onClick(v: View?) {
        // The header button re-runs initScreen and acts as a retry.
        if (v === binding.header.button) {
            initScreen()
            return
        }
        if (v === binding.labelOne) {
            openWebView(termsUrl)
            return
        }
        if (v === binding.labelTwo) {
            openWebView(privacyUrl)
            return
        }
        // The trial button acts only once a plan is selected. It asks the current billing client
        // for existing subscriptions through a callback given the helper and the plan. If the
        // helper has no client yet, nothing is queried.
        if (v === binding.buttonTwo) {
            if (::selectedPlan.isInitialized) {
                val helper = billingHelper
                if (helper != null) {
                    val plan = selectedPlan
                    helper.client?.queryPurchasesAsync(BillingClient.SkuType.SUBS, DispatchingCallback(helper, 16, plan))
                }
                PurchaseBridge.planDuration(selectedPlan.getAndroid_product_name())
            }
            return
        }
        // The avatar and buttonOne both go back through the normal back handling, including
        // backPressedCallback.
        if (v === binding.avatar || v === binding.buttonOne) {
            onBackPressed()
            return
        }
    }

    override fun onCompleteRemoteConfigListener(task: Task<Boolean>, stringResponse: String?) {
        // The config is parsed before success is checked. config!! is dereferenced only inside the
        // success branch, so a failed fetch leaves labels, links and adapters unchanged.
        config = Gson().fromJson(stringResponse, PurchaseConfig::class.java)
        if (task.isSuccessful()) {
            timelineAdapter = TimelineAdapter(mContext, language, config!!.timeline)
            // Timeline entries stack in one column on phones and in a three-column grid on
            // tablets.
            var layoutManager1: RecyclerView.LayoutManager = LinearLayoutManager(mContext)
            if (AppUtils.isTablet(mContext)) {
                layoutManager1 = GridLayoutManager(mContext, 3)
            }
            binding.listThree.layoutManager = layoutManager1
            binding.listThree.adapter = timelineAdapter
            // Any language starting with "en" gets the English fields. Every other value,
            // including a missing one, gets Arabic.
            if (language?.startsWith("en") == true) {
                binding.textTwo.text = config!!.timeline_title_en
                binding.titleText.text = config!!.google_label_en
                binding.captionText.text = config!!.plan_title_en
                binding.subtitleText.text = config!!.plan_subtitle_en
                binding.actionButton.text = config!!.not_interested_button_text_en
                binding.buttonTwo.text = config!!.free_trial_button_text_en
                binding.countText.text = config!!.free_content_label_en
                binding.buttonOne.text = config!!.signin_button_en
                readLabel = config!!.read_en
                playLabel = config!!.play_en
                mostPopularText = config!!.most_popular_en
                offerText = config!!.offer_en
                privacyUrl = config!!.termsPrivacyObject.privacy_url_en
                termsUrl = config!!.termsPrivacyObject.terms_url_en
                binding.textOne.text = config!!.termsPrivacyObject.secondLabelEn
                binding.textThree.text = config!!.termsPrivacyObject.firstLabelEn
                binding.labelOne.text = config!!.termsPrivacyObject.termsLinkEn
                binding.labelTwo.text = config!!.termsPrivacyObject.privacyLinkEn
                // OR-ing in the underline flag keeps the view's other paint flags.
                binding.labelOne.paintFlags = binding.labelOne.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.labelTwo.paintFlags = binding.labelTwo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.descriptionText.text = config!!.timeline_description_en
                newFirstLabel = config!!.termsPrivacyObject.newFirstLabelEn
                newSecondLabel = config!!.termsPrivacyObject.newSecondLabelEn
            } else {
                binding.textTwo.text = config!!.timeline_title_ar
                binding.titleText.text = config!!.google_label_ar
                binding.buttonTwo.text = config!!.free_trial_button_text_ar
                binding.captionText.text = config!!.plan_title_ar
                binding.subtitleText.text = config!!.plan_subtitle_ar
                binding.actionButton.text = config!!.not_interested_button_text_ar
                binding.countText.text = config!!.free_content_label_ar
                binding.buttonOne.text = config!!.signin_button_ar
                readLabel = config!!.read_ar
                playLabel = config!!.play_ar
                mostPopularText = config!!.most_popular_ar
                offerText = config!!.offer_ar
                privacyUrl = config!!.termsPrivacyObject.privacy_url_ar
                termsUrl = config!!.termsPrivacyObject.terms_url_ar
                binding.labelOne.text = config!!.termsPrivacyObject.termsLinkAr
                binding.labelTwo.text = config!!.termsPrivacyObject.privacyLinkAr
                binding.textOne.text = config!!.termsPrivacyObject.secondLabelAr
                binding.textThree.text = config!!.termsPrivacyObject.firstLabelAr
                binding.labelOne.paintFlags = binding.labelOne.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.labelTwo.paintFlags = binding.labelTwo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.descriptionText.text = config!!.timeline_description_ar
                newFirstLabel = config!!.termsPrivacyObject.newFirstLabelAr
                newSecondLabel = config!!.termsPrivacyObject.newSecondLabelAr
            }
            // Adapters created before the config arrived still hold the Arabic defaults or empty
            // labels, so they get the new text and are redrawn.
            if (planAdapter != null) {
                planAdapter!!.title = mostPopularText
                planAdapter!!.subtitle = offerText
                planAdapter!!.notifyDataSetChanged()
            }
            if (freeContentAdapter != null) {
                freeContentAdapter!!.title = readLabel
                freeContentAdapter!!.videoTitle = playLabel
                freeContentAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_logout_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The logout item runs logout, and every item is still passed on to the base handler.
        if (item.getItemId() == R.id.logout) {
            logout()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        DebugLog.trace()
        mContext.hideLoadingDialog()

        // Only the first purchase and its first sku are examined.
        val planDuration = PurchaseBridge.planDuration(purchases?.get(0)?.skus?.get(0))
        val sku = purchases?.get(0)?.skus?.get(0)
        // Known trial products have no extra handling here
        when (sku) {
            "ira_six_months_free7days" -> {
            }
            "ira_one_months_free7days" -> {
            }
            "ira_one_year_free7days" -> {
            }
        }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // The raw purchase JSON is saved as log, which activateExpiredUsers sends to the
            // server, and the log is marked as taken.
            mContext.appPreferences.putString("log", purchases[0].originalJson)
            mContext.appPreferences.putBoolean("PURCHASE_LOG_IS_TAKEN", true)
            val helper = billingHelper
            // Unacknowledged purchases are acknowledged before the one-second check, so a repeated
            // callback can still acknowledge.
            if (helper != null && !purchases[0].isAcknowledged) {
                val consumeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchases[0].purchaseToken).build()
                helper.client?.acknowledgePurchase(consumeParams, PurchaseCallback(helper, 0))
            }
            // Ignore repeated callbacks within one second
            val timeDiff = SystemClock.elapsedRealtime() - lastPurchaseTime
            // For example, callbacks at 50000 ms and 50600 ms give a difference of 600, so the
            // second returns before any navigation.
            if (timeDiff < 1000) {
                return
            }
            lastPurchaseTime = SystemClock.elapsedRealtime()
            val isLoginExpired = mContext.appPreferences.getBoolean("expired_login")
            val isBillingConnected = mContext.appPreferences.getBoolean("IS_FROM_BILLING_CONNECTING")
            // For an expired login, one flag is cleared: expired_login when the billing-connecting
            // flag is off, otherwise the billing-connecting flag. Both paths then reactivate the
            // account instead of navigating.
            if (isLoginExpired) {
                if (!isBillingConnected) {
                    mContext.appPreferences.putBoolean("expired_login", false)
                } else {
                    appPreferences.putBoolean("IS_FROM_BILLING_CONNECTING", false)
                }
                activateExpiredUsers()
                return
            }
            DebugLog.trace()
            // The flag is read back from preferences. When it is set, the user goes to
            // AuthActivity with goToRegister; otherwise this screen is restarted and the current
            // one finished.
            when {
                appPreferences.getBoolean("PURCHASE_LOG_IS_TAKEN") -> {
                    val intent = Intent(mContext, AuthActivity::class.java)
                    intent.putExtra("goToRegister", true)
                    startActivity(intent)
                }
                else -> {
                    val intent = Intent(mContext, PurchaseActivity::class.java)
                    mContext.startActivity(intent)
                    mContext.finish()
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item triggers a fresh subscription query through a callback given
            // the helper.
            val helper = billingHelper
            if (helper != null) {
                helper.client?.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                    PurchaseCallback(helper, 1))
            }
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            // Any failure other than a user cancel shows the subscription error dialog.
            mContext.hideLoadingDialog()
            showMessageDialog(resources.getString(R.string.error_purchase_subscriptions))
        } else {
            // A user cancel only hides the dialog and returns early when there is no purchase
            // list.
            mContext.hideLoadingDialog()
            purchases ?: return
            PurchaseBridge.planDuration(planDuration)
        }
    }

    /**
     * Requires the launching intent to carry a "student" string extra; without it the !! throws
     * before any request is built. It gathers stored values (log from onPurchasesUpdated, payload
     * from the payload reply, registration session ids) into a signed POST, which is Volley method
     * 1.
     */
    private fun activateExpiredUsers() {
        val extras = intent.extras
        val student = extras?.getString("student")
        mContext?.showLoadingDialog()
        val bridge = presenter
        val expiredStudent = student!!
        val requestParams = HashMap<String, String?>()
        requestParams["uuid"] = AppUtils.getOrCreateRegistrationId(bridge.view.mContext)
        requestParams["log"] = bridge.view.appPreferences.getString("log")
        requestParams["payload"] = bridge.view.mContext.appPreferences.getString("payload")
        requestParams["student_id"] = expiredStudent
        requestParams["os"] = "android"
        requestParams["reg_session_id"] = bridge.view.appPreferences.getString("reg_session_id")
        requestParams["reg_uuid"] = bridge.view.appPreferences.getString("reg_uuid")
        requestParams["pps_flyer_object"] = bridge.view.appPreferences.getString("object")
        requestParams["mode"] = AppUtils.getServerEnvironment(bridge.view.mContext)
        requestParams["api_version"] = "2"
        // The signature is computed last, over the map as filled so far. Any parameter added after
        // this line would not be covered by it.
        requestParams["signature"] = SignatureHelper.sign(requestParams)
        val url = ApiUrls.build("Registration", "activateExpiredUsers", requestParams, ApiUrls.getBaseUrl(bridge.view.mContext))
        // Success is delivered to a ResponseListener built from the bridge; errors go to
        // presenter.view, which is this activity.
        val request = ApiRequest(1, url, ActivateUserResponse::class.java, requestParams, ResponseListener(bridge, 0), bridge.view)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "PurchaseActivity")
    }

    override fun onErrorResponse(error: VolleyError?) {
        // Hides the loading dialog before the base error handling runs.
        mContext.hideLoadingDialog()
        super.onErrorResponse(error)
    }

    /**
     * Every reply first passes through the base handler and hides the dialog. Only replies whose
     * isSuccess is true are dispatched by concrete type.
     */
    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        mContext?.hideLoadingDialog()
        if (response?.isSuccess() == true) {
            when (response) {
                is PayloadResp -> {
                    // Stored for activateExpiredUsers, which sends it as the payload parameter.
                    appPreferences.putString("payload", response.data!!.payload)
                }
                is SubPackage -> {
                    // The product names are assigned before their store details are queried.
                    billingHelper!!.skus = response.subPackageList.map { item ->
                        item.getAndroid_product_name()
                    }
                    subPlans = response.getSubPackageList()
                    billingHelper!!.querySubscriptions()
                    // The first package becomes the default selection, so the reply must contain
                    // at least one package.
                    selectedPlan = subPlans?.get(0)!!
                    updatePriceLabel()

                    // Wraps the price in the config's two labels. With labels "A" and "B" and a
                    // price of "4.99 USD" the text is "A 4.99 USD B". If the config has not
                    // arrived yet, the labels are empty and the text is " 4.99 USD ".
                    val priceText =  "$newFirstLabel $priceLabel $newSecondLabel"
                    binding.nameText.text = priceText

                }
                is CheckPurchaseResp -> {
                    hideLoadingDialog()
                    // response.data is dereferenced right after this, so the reply is expected to
                    // carry data. A login name on it marks the purchase as tied to an account.
                    val hasPurchase = response.data != null
                    val corporateUserNameFromServer = response.data!!.getLogin_name()
                    val appliedPromotion = corporateUserNameFromServer != null
                    // For an expired login, the flag is cleared. The account is reactivated when
                    // the purchase has no login name or its login name equals the stored userName.
                    // Otherwise the owning login name is recorded and the error screen opens.
                    if (mContext.appPreferences.getBoolean("expired_login")) {
                        mContext.appPreferences.putBoolean("expired_login", false)
                        val corporateUserNameFromAppPrefs = mContext.appPreferences.getString("userName")
                        if (hasPurchase && !appliedPromotion) {
                            activateExpiredUsers()
                        } else if (hasPurchase && appliedPromotion && corporateUserNameFromServer == corporateUserNameFromAppPrefs) {
                            activateExpiredUsers()
                        } else {
                            mContext.appPreferences.putString("PURCHASE_IS_FOR_USER", response.data!!.getLogin_name())
                            mContext.appPreferences.putString("purchase_error_type", "purchase_error_has_payment_for_ user")
                            val intent = Intent(mContext, ErrorPurchaseActivity::class.java)
                            mContext.startActivity(intent)
                            finish()
                        }
                    } else {
                        // Without an expired login, a purchase tied to an account opens the error
                        // screen at most once per second; two replies 300 ms apart open it once.
                        // Otherwise the package list is loaded.
                        if (hasPurchase && appliedPromotion) {
                            mContext.appPreferences.putString("PURCHASE_IS_FOR_USER", response.data!!.getLogin_name())
                            mContext.appPreferences.putString("purchase_error_type", "purchase_error_has_payment_for_ user")
                            val now = SystemClock.elapsedRealtime()
                            if (now - lastErrorTime >= 1000) {
                                lastErrorTime = SystemClock.elapsedRealtime()
                                val intent = Intent(mContext, ErrorPurchaseActivity::class.java)
                                mContext.startActivity(intent)
                                finish()
                            }
                        } else {
                            loadPackages()
                        }
                    }
                    mContext?.hideLoadingDialog()
                    return
                }
                is Student ->{

                    // The token and student id from this reply are kept in fields. The free
                    // content request below and any later loadPackages call send this token.
                    token = response.getIRAStudentInfoDB().getUserToken()
                    studentId = response.getIRAStudentInfoDB().getStudent_id()
                    val contentToken = token
                    val requestParams = HashMap<String, String?>()
                    val url = ApiUrls.build("Registration", "freeContent", requestParams, ApiUrls.getBaseUrl(presenter.view.mContext))
                    val request = ApiRequest(Request.Method.GET, url, FreeContentResponse::class.java, requestParams, contentToken, presenter.view, presenter.view)
                    request.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(request, "PurchaseActivity")
                    return
                }
                is FreeContentResponse ->{
                    DebugLog.trace()
                    val contentList = response.getFreeContentObjects()
                    // Free content uses two columns on phones and five on tablets, with span sizes
                    // from SpanSizeLookup over the content list.
                    var spanCount = 2
                    if (AppUtils.isTablet(mContext)) {
                        spanCount = 5
                    }
                    var layoutManager = GridLayoutManager(mContext, spanCount)
                    layoutManager.spanSizeLookup = SpanSizeLookup(1, contentList)

                    freeContentAdapter = FreeContentAdapter(mContext, token, contentList)
                    // The labels may still be empty here; onCompleteRemoteConfigListener fills
                    // them in if the config arrives later.
                    freeContentAdapter!!.title = readLabel
                    freeContentAdapter!!.videoTitle = playLabel
                    binding.listView.layoutManager = layoutManager
                    binding.listView.adapter = freeContentAdapter
                    freeContentAdapter!!.pageHelper = FreeContentClickListener(0, this)
                    mContext?.hideLoadingDialog()
                }
                is ActivateUserResponse ->{
                    // Only an exact "success" message clears the pending purchase flag and the
                    // stored new login name, email and grade, then signs in again.
                    if(response.getMessage()=="success"){
                        presenter.view.appPreferences.putBoolean("PURCHASE_LOG_IS_TAKEN",false)
                        presenter.view.appPreferences.putString("new_login_name",null)
                        presenter.view.appPreferences.putString("new_email",null)
                        presenter.view.appPreferences.putString("new_grade",null)
                        reLoginAfterSuccess()
                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // mContext is pointed back at this activity each time it resumes.
        mContext = this

    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering twice. onStop unregisters, so events arrive
        // only while the screen is started.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no thread mode given, this runs on the posting thread and goes back for any
     * SuccessEventBus posted while registered.
     */
    @Subscribe
    fun subscribeMessage(event: SuccessEventBus) {
        mContext.onBackPressed()
    }

    /**
     * Rebuilds the screen on the main thread, the same way the retry button does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        initScreen()
    }
}
