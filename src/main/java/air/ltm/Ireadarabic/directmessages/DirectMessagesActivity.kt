/*
 * Shows the student's direct messages in a paged list and marks them as read on the server.
 * onCreate wires the views and calls reloadMessages, which resets the list and fetches page 1. It
 * also posts a markAsRead request. Every Volley response returns to onResponse, which branches on
 * the response type: a messages page is appended, a file URL is opened, and a sent-message result
 * replaces the local copy. messages, currentPage and the adapter are shared state that
 * reloadMessages resets together. All requests carry the tag "DirectMessagesActivity", which
 * onDestroy cancels.
 */
package air.ltm.Ireadarabic.directmessages

import androidx.core.view.ViewCompat
import api.ApiUtils
import events.NoInternetEvent
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.directmessages.DirectMessagesResp
import air.ltm.Ireadarabic.entities.models.directmessages.MessageFileURL
import air.ltm.Ireadarabic.entities.models.directmessages.StudentMessageItem
import air.ltm.Ireadarabic.entities.models.directmessages.StudentMessageRes
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import analytics.AnalyticsEvents
import app.books.ui2.TaggedCallback
import app.directmessages.DirectMessagesAdapter
import app.directmessages.DirectMessagesHandler
import app.directmessages.DirectMessagesPresenter
import app.directmessages.MessageClickListener
import app.dispatch2.ResultContract
import app.layout.SearchListBinding
import app.listeners.MultiTextWatcher
import app.network.ApiRequest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.VolleyError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import logging.DebugLog
import java.io.InputStream
import java.io.UnsupportedEncodingException
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class DirectMessagesActivity : BaseActivity(), Response.ErrorListener, Response.Listener<AppResponse?> {
    lateinit var binding: SearchListBinding
    var inputStream: InputStream? = null
    /**
     * This is the next page to request. It restarts at 1 in reloadMessages and goes up only after
     * a non-empty page arrives.
     */
    var currentPage: Int = 1
    var isLoading = false
    @JvmField val studentToken = ""
    /**
     * This is the adapter's backing list. reloadMessages swaps in a new list and a new adapter
     * together, so the pair stays linked.
     */
    var messages: ArrayList<StudentMessageItem> = arrayListOf()
    var messagesAdapter: DirectMessagesAdapter? = null
    var pageNumber = 0
    var isLastPage = false
    /**
     * Set by the refresh menu item. Once true, page-1 responses no longer log Messages_Viewed.
     */
    var refreshRequested = false
    /**
     * Must be assigned before a StudentMessageRes arrives; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sentStudentMessageItem: StudentMessageItem
    lateinit var presenter: DirectMessagesPresenter

    var pendingText: String? = null


    /**
     * Registering in a field initializer meets the rule that registerForActivityResult runs before
     * the activity starts.
     */
    val activityResultLauncher = registerForActivityResult(ResultContract(0), DirectMessagesHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkScreenOrientation()
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle(resources.getString(R.string.direct_Messages))
        setToolbarBackBtn(true)

        this.presenter = DirectMessagesPresenter()
        this.presenter.setActivity(this)


        // The layout's original bottom padding is read before any insets arrive and handed to
        // TaggedCallback.
        val paddingBottom = binding.contentLayout.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, TaggedCallback(paddingBottom, this))


        binding.footerBar.icon.setImageResource(R.drawable.ic_not_selected)
        binding.footerBar.text.text = getString(R.string.show_empty)
        val textWatcher = MultiTextWatcher(2, this)
        binding.searchField.addTextChangedListener(textWatcher)
        val manager = LinearLayoutManager(this)
        binding.listView.layoutManager = manager
        // All three icons share one listener class, and each passes a distinct integer to tell
        // them apart.
        binding.backIcon.setOnClickListener(MessageClickListener(this,0))
        binding.menuIcon.setOnClickListener(MessageClickListener(this,1))
        binding.closeIcon.setOnClickListener(MessageClickListener(this,2))
        binding.scrollView.setOnScrollChangeListener(DirectMessagesHandler(this))

        reloadMessages()

        // Marks the student's messages as read
        val token = mContext.studentToken
        val params = HashMap<String, String>()



        val url =
            ApiUtils.getEndPoint("StudentMessages", "markAsRead", params, ApiUtils.getBaseUrl(mContext))
        // The markAsRead reply is a plain AppResponse and matches no branch in onResponse. It only
        // hides the dialog and clears isLoading.
        MyApplication.getInstance().addToRequestQueue(
            ApiRequest(
                Request.Method.POST,
                url,
                AppResponse::class.java,
                HashMap<String, String>(),
                ApiUtils.getDefaultHeader(mContext),
                this,
                this
            ).apply { applyRetryPolicy() },
            "DirectMessagesActivity"
        )


        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun fetchMessages(token: String) {
        // With an empty token, no request is sent and the screen stays in the loading layout set
        // by reloadMessages.
        if (token.isEmpty()) return

        // The repeated "page" pair collapses into a single map entry. The map is used both in the
        // URL and as the request params.
        val params = hashMapOf("page" to currentPage.toString(), "page" to currentPage.toString())
        val url = ApiUtils.getEndPoint(
            "StudentMessages",
            "get",
            params,
            ApiUtils.getBaseUrl(mContext)
        )
        val headers = ApiUtils.getDefaultHeader(mContext)
        val request = ApiRequest(Request.Method.GET, url, DirectMessagesResp::class.java, params, headers, this, this)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "DirectMessagesActivity")
    }

    /**
     * List state: only the scroll view is shown.
     */
    fun showMessagesList() {
        binding.scrollView.visibility = View.VISIBLE
        binding.searchBar.contentLayout.visibility = View.INVISIBLE
        binding.headerBar.content.visibility = View.INVISIBLE
        binding.footerBar.actions.visibility = View.INVISIBLE
    }

    /**
     * Empty state: only the footer actions are shown.
     */
    fun showEmptyState() {
        binding.scrollView.visibility = View.INVISIBLE
        binding.searchBar.contentLayout.visibility = View.INVISIBLE
        binding.headerBar.content.visibility = View.INVISIBLE
        binding.footerBar.actions.visibility = View.VISIBLE
    }


    fun reloadMessages() {

        // Loading state: only the search bar's content layout is shown until a response picks the
        // list or empty state.
        binding.scrollView.visibility = View.INVISIBLE
        binding.searchBar.contentLayout.visibility = View.VISIBLE
        binding.headerBar.content.visibility = View.INVISIBLE
        binding.footerBar.actions.visibility = View.INVISIBLE

        currentPage = 1
        messages = arrayListOf()
        messagesAdapter = DirectMessagesAdapter(mContext, messages, mContext.studentToken, studentToken, this)
        binding.listView.adapter = messagesAdapter

        fetchMessages(mContext.studentToken)
    }

    override fun onResponse(response: AppResponse?) {
        // The loading dialog is hidden for every response, including null.
        mContext.hideLoadingDialog()
        DebugLog.log()
        if (response == null) return

        when (response) {

            is DirectMessagesResp -> {
                // Messages_Viewed is logged only for the first page of the initial load.
                if (!refreshRequested && currentPage == 1) {
                    val analyticsTracker = AnalyticsEvents.mixpanel
                    AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Messages_Viewed")
                }

                response.directMessages?.let { directMessages ->
                    val messageList = directMessages.studentMessages
                    isLoading = false
                    messageList?.let { messageList ->
                        if (messageList.size > 0) {
                            showMessagesList()
                            // Later pages remove the adapter's loading item before appending. For
                            // example, after a 10-item page 1, currentPage is 2 and the next
                            // page's items follow those 10.
                            if (currentPage == 1) {
                                messages?.addAll(messageList)
                            } else {
                                messagesAdapter?.removeLoadingItem()
                                messages?.addAll(messageList)
                            }
                            messagesAdapter?.notifyDataSetChanged()
                            currentPage++
                        } else {
                            // An empty page leaves currentPage unchanged, so the next fetch asks
                            // for the same page again.
                            messagesAdapter?.removeLoadingItem()
                            // When no messages were loaded and the page is empty, the empty state
                            // is shown.
                            if ((messages?.size ?: 0) == 0 && messageList.size == 0) {
                                showEmptyState()
                            }
                            if ((messages?.size ?: 0) != 0 && messageList.size == 0 && currentPage == 1) {
                                showEmptyState()
                            }
                        }
                    } ?: let {
                        // A null message list removes the loading item and still shows the list
                        // layout.
                        messagesAdapter?.removeLoadingItem()
                        if ((messages?.size ?: 0) == 0) {
                        }
                        if ((messages?.size ?: 0) != 0) {
                        }
                        showMessagesList()
                    }
                    // A null pageNumber throws here, after the list has already been updated.
                    pageNumber = directMessages.pageNumber!!
                }
            }

            is MessageFileURL -> {
                val analyticsTracker = AnalyticsEvents.mixpanel
                AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Messages_Selected")
                val downloadLink = response.data!!.download_link
                // The link opens in whichever app handles ACTION_VIEW. If no app does,
                // startActivity throws ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink))
                startActivity(intent)
            }
            is StudentMessageRes -> {
                Log.d("StudentMessageResponse", response.toString())


                // Replaces the locally added item with the server's item when the file names
                // match. If the local item is no longer in messages, nothing is replaced.
                if (sentStudentMessageItem.isLocal && sentStudentMessageItem.fileName == response.studentMessageItem?.fileName) {
                    // indexOf finds the item through StudentMessageItem's equals, and -1 skips the
                    // replacement.
                    var index = messages?.indexOf(sentStudentMessageItem)
                    if (index != null && index >= 0) {
                        messages?.set(index, response.studentMessageItem!!)
                    }
                }
                // The adapter is refreshed even when nothing was replaced, and it throws if it is
                // still null.
                messagesAdapter!!.notifyDataSetChanged()

            }
        }
        isLoading = false
    }

    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)
        error?.printStackTrace()
        // A null error throws here.
        val response = error!!.networkResponse
        if (error is ServerError && response != null) {
            try {
                // A server error that has a body is decoded as UTF-8 and parsed as JSON. Malformed
                // JSON is caught and logged.
                val res = String(response.data, Charsets.UTF_8)
                DebugLog.log()
                val obj = JSONObject(res)
            } catch (e1: UnsupportedEncodingException) {
                e1.printStackTrace()
            } catch (e2: JSONException) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Runs on the main thread and fetches the current page again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        fetchMessages(mContext.studentToken)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main1, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh) {
            val analyticsTracker = AnalyticsEvents.mixpanel
            AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Messages_Refreshed")
            refreshRequested = true
            // The refresh item resets everything through reloadMessages, so the list restarts at
            // page 1.
            reloadMessages()
        }
        // Returns the superclass result even after the refresh was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Pending requests are cancelled before teardown so no response reaches the destroyed
        // activity's views.
        MyApplication.getInstance().cancelPendingRequests("DirectMessagesActivity")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private val DEFAULT_MODE = 0
    }

    /**
     * The toggle state is shown on backIcon, with the "on" image when voice is true.
     */
    fun updateToggleIcon(voice: Boolean) {
        if (voice)
            binding.backIcon.setImageResource(R.drawable.ic_toggle_on_bordered)
        else
            binding.backIcon.setImageResource(R.drawable.ic_toggle_bordered)
    }
}
