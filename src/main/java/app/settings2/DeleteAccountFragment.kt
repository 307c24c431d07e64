package app.settings2

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.userinfo.DeleteAcccountResponse
import air.ltm.Ireadarabic.settings.delete_account.DeleteAccountEventBus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsEvents
import androidx.core.content.ContextCompat
import api.ApiUtils
import app.network.ApiRequest
import app.callbacks.ClickHandler
import app.callbacks.DispatchingCallback
import app.layout.WebButtonBinding
import messages.MessageStyle
import messages.MessageType
import app.common.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * The account deletion screen. It binds a WebView and an action button by hand, shows a local HTML
 * explanation in the current language, and disables the button when the stored student info marks
 * the account as deleted. Deletion starts when a DeleteAccountEventBus event with value 1 arrives.
 * That event queues the delete request and logs an analytics event. A successful
 * DeleteAcccountResponse then starts an asynchronous Realm transaction. The fragment registers
 * with EventBus in onViewCreated. In onDestroyView it unregisters and cancels pending requests
 * tagged with its class name.
 */
class DeleteAccountFragment : BaseFragment() {

    /**
     * Assigned only in onViewCreated, which is why onDestroyView checks isInitialized before using
     * it.
     */
    lateinit var presenter: DeleteAccountPresenter
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below depend on that
     * window.
     */
    var binding: WebButtonBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_delete_account, container, false)
        // id tracks the view currently being looked up. If a lookup fails, the exception names
        // that view: a missing action button reports actionButton, not webView.
        var id = R.id.webView
        val webView = ViewUtils.findChildViewById(rootView, R.id.webView) as WebView?
        if (webView != null) {
            id = R.id.actionButton
            val actionButton = ViewUtils.findChildViewById(rootView, R.id.actionButton) as CustomButton?
            if (actionButton != null) {
                // The layout's root view must be a ConstraintLayout for this cast to succeed.
                val layoutBinding = WebButtonBinding(rootView as ConstraintLayout, webView, actionButton)
                binding = layoutBinding
                return layoutBinding.root
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references once the view is gone.
        binding = null
        if (this::presenter.isInitialized) {
            // presenter.view is this fragment, so this cancels the delete requests queued under
            // the same class-name tag.
            MyApplication.getInstance().cancelPendingRequests(presenter.view.javaClass.simpleName)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.setToolbarTitle(getString(R.string.delete_account_title))
        mContext.setToolbarBackBtnFragment(true)
        // Pointing the presenter back at this fragment makes the fragment the listener for
        // requests and the source of their tag.
        presenter = DeleteAccountPresenter().apply { this.view = this@DeleteAccountFragment }

        // EventBus rejects registering the same subscriber twice, so the call is guarded for views
        // that are recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        getView()

        // Only "ar" gets the Arabic page; every other language loads the English one.
        val assetsUrl = when {
            getCurrentLanguage().equals("ar") -> "file:///android_asset/text_ar.html"
            else -> "file:///android_asset/text_en.html"
        }
        binding!!.webView.apply {
            isScrollbarFadingEnabled = true
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        }
        binding!!.webView.loadUrl(assetsUrl)

        // Without stored student info, the button keeps the state set in the layout.
        if (mContext.iraStudentInfoDB != null) {
            // Only "1" means deleted; any other value leaves the button enabled.
            val isDeleted =
                mContext.iraStudentInfoDB.is_deleted == "1"
            updateButtonState(!isDeleted)

            if (isDeleted) {
                val sts = SuccessEventBus(MessageType.ERROR)
                mContext.showGeneralMessage(
                    sts,
                    getString(R.string.account_deleted_msg), MessageType.INFO, getString(R.string.ok), MessageStyle.MID
                )
            }
        }

        binding!!.actionButton.setOnClickListener(ClickHandler(18, this))
    }

    /**
     * Colour and enabled state are set together, so a disabled button also looks disabled.
     */
    fun updateButtonState(isEnabled: Boolean) {
        when (isEnabled) {
            true -> binding!!.actionButton.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorPrimary
                )
            )

            else -> binding!!.actionButton.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.btn_disable
                )
            )
        }
        binding!!.actionButton.isEnabled = isEnabled

    }

    @Subscribe
    fun subscribeBookPreview(mbus: DeleteAccountEventBus?) {
        // Null events and any value other than 1 are ignored.
        mbus?.let {
            if (it.value == 1) {
                // The request needs the student id, so it is sent only when student info exists.
                // The analytics event below is tracked either way.
                if (mContext.iraStudentInfoDB != null) {
                    val accountPresenter = presenter
                    val studentToken = mContext.studentToken
                    val studentId = mContext.iraStudentInfoDB.student_id
                    // The same map is given to the URL builder and to the request as parameters.
                    val params = hashMapOf("student_id" to studentId)
                    val url = ApiUtils.buildUrl(
                        "Registration",
                        "deleteAccountRequest",
                        params,
                        ApiUtils.baseUrl(accountPresenter.view.mContext)
                    )
                    val token = ApiUtils.authToken(accountPresenter.view.mContext)
                    val request = ApiRequest(
                        3, url, DeleteAcccountResponse::class.java, params, token,
                        accountPresenter.view, accountPresenter.view
                    )
                    request.applyRetryPolicy()
                    MyApplication.getInstance()
                        .addToRequestQueue(request, accountPresenter.view.javaClass.simpleName)
                }

                val mixpanel = AnalyticsEvents.mixpanel
                AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + "Delete_Account", JSONObject())
            }
        }
    }

    /**
     * isAdded keeps a fragment that is no longer attached from acting on the response. Only a
     * successful DeleteAcccountResponse whose data and success are both non-null continues.
     */
    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        if (isAdded && mContext != null && response.isSuccess && response is DeleteAcccountResponse) {
            val resp = response as DeleteAcccountResponse
            resp.data?.let {
                it.success?.let { success ->
                    try {
                        // The success value is passed to an asynchronous Realm transaction. An
                        // exception while starting it is printed and not passed on.
                        mContext.realm.executeTransactionAsync(
                            DispatchingCallback(this, 15, success)
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
