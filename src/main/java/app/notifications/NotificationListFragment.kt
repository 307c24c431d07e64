/*
 * Shows a paged, filtered list of the student's notifications and opens the book, story or quiz a
 * notification points to. Every request uses `presenter.fragment`, which is set to this fragment,
 * as both success and error listener. Each reply therefore lands in `onResponse` or
 * `onErrorResponse` here, and `onResponse` dispatches on the response type. List pages flow
 * through `handleListResponse` into `notifications` and the adapter, and `currentPage` advances
 * until the server's page count is reached. EventBus events, registered in `onViewCreated` and
 * unregistered in `onDestroy`, trigger full reloads or local read-state updates.
 */
package app.notifications

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.bookprogress.BookProgressResponse
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.notifications.MakeNotificationColoredResp
import air.ltm.Ireadarabic.entities.models.notifications.MakeNotificationReadResp
import air.ltm.Ireadarabic.entities.models.notifications.NotificationItem
import air.ltm.Ireadarabic.entities.models.notifications.NotificationListResp
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.MultiCallback
import app.dispatch.CallbackDispatcher
import app.dispatch2.ResultContract
import app.ui.animation.PageRefreshListener
import events.NoInternetEvent
import app.layout.RefreshListBinding2
import logging.DebugLog
import messages.MessageStyle
import messages.MessageType
import app.network.ApiRequest
import api.ApiUtils
import analytics.AnalyticsEvents
import com.android.volley.VolleyError
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationListFragment : BaseFragment(), PageRefreshListener {

    /**
     * Built once in `onViewCreated` while null, then reused when the view is recreated; each time
     * it is cleared and refilled from `notifications`.
     */
    var adapter: NotificationAdapter? = null
    /**
     * Set true when `currentPage` reaches the page count reported by the server; reset to false at
     * the start of every list response.
     */
    var hasReachedEnd = false

    /**
     * The four filter values come from the fragment arguments in `onViewCreated` and are sent as
     * query parameters by `fetchNotifications`.
     */
    var messageTeacherStatus: String? = null
    var isReadByStudent: String? = null
    var isNotificationColored: String? = null
    var messageFrom: String? = null

    /**
     * `onCreateView` assigns this, so it exists before `onViewCreated` calls `fetchNotifications`,
     * which reads `presenter.fragment`.
     */
    lateinit var presenter: NotificationReadMarker

    lateinit var binding: RefreshListBinding2

    /**
     * Holds the quiz book between the progress request in `openNotification` and the
     * `BookProgressResponse` handled in `onResponse`.
     */
    var selectedBook: Book? = null
    var bookServingUrl: String? = null
    var worksheetsPreviewUrl: String? = null
    var worksheetServingUrl: String? = null
    var videoServingUrl: String? = null
    var certificatesUrl: String? = null
    var recordingImageUrl: String? = null
    /**
     * Base URLs taken from each list response. They stay empty until the first one arrives, so a
     * URL built before then starts directly with the book id.
     */
    private var servingBookUrl: String = ""
    private var servingBookQuizUrl: String = ""

    /**
     * "RECEIVED" when `messageFrom` contains "teacher", otherwise "SENT"; it picks the empty-state
     * text and is passed to the adapter.
     */
    private var messageDirection: String = ""
    private var filterText: String = ""

    /**
     * All items loaded so far across pages. Page 1 replaces the reference with the server's list;
     * later pages are appended to it.
     */
    private var notifications = ArrayList<NotificationItem>()
    /**
     * One-based number of the next page to request; only `handleListResponse` advances it.
     */
    private var currentPage = 1

    /**
     * Resets paging and reloads page 1, then posts makeAllNotificationAsRead. The
     * `MakeNotificationReadResp` reply is handled in `onResponse`, which updates the badge count
     * and rebroadcasts it.
     */
    override fun markAllAsRead() {
        currentPage = 1
        // Reset paging and clear the current list
        adapter?.clearItems()
        notifications.clear()

        // Reload the first page
        fetchNotifications(mContext.studentToken)

        // Mark all notifications as read on the server
        val params = java.util.HashMap<String, String>()
        val url = ApiUtils.buildUrl(
            "Notification",
            "makeAllNotificationAsRead",
            params,
            baseUrl = ApiUtils.getBaseUrl(presenter.fragment.mContext)
        )

        // Both listener arguments resolve to this fragment, so the reply comes back to
        // `onResponse`/`onErrorResponse` below.
        val request = ApiRequest(
            com.android.volley.Request.Method.POST,
            url,
            MakeNotificationReadResp::class.java,
            params,
            ApiUtils.getSecondaryUrl(presenter.fragment.mContext),
            presenter.fragment,  // success listener
            presenter.fragment   // error listener
        )
        request.applyRetryPolicy()
        // The class-name tag lets `onDestroyView` cancel this request together with every other
        // request queued here.
        MyApplication.getInstance()
            .addToRequestQueue(request, NotificationListFragment::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the mark-all-read menu item would never reach `onOptionsItemSelected`.
        setHasOptionsMenu(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The marker is wired to this fragment before the view exists; its activity-result
        // launcher must be registered during creation, which this call site satisfies.
        presenter = NotificationReadMarker().apply {
            fragment = this@NotificationListFragment
            requestHelper = registerForActivityResult(ResultContract(3), CallbackDispatcher(7, this))
        }


        binding = RefreshListBinding2.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in `onViewCreated` behind an `isRegistered` check, so a recreated
        // view does not register twice before this unregister.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every queued request tagged with this class name once the view is gone.
        MyApplication.getInstance().cancelPendingRequests(NotificationListFragment::class.java.simpleName)
    }

    /**
     * Hides the loading header, stops the refresh spinner and re-enables pull-to-refresh; the list
     * and empty-state views are left as they were.
     */
    override fun onErrorResponse(error: VolleyError?) {
        error?.printStackTrace()
        super.onErrorResponse(error)
        mContext?.hideLoadingDialog()
        binding.headerRow.contentLayout.visibility = View.INVISIBLE
        binding.secondRefresh.isRefreshing = false
        binding.secondRefresh.isEnabled = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent) {
        // The event can arrive after detach or before `onViewCreated` has inflated the binding,
        // and `reloadNotifications` touches both the context and the binding.
        if (!isAdded || mContext == null) return
        if (!::binding.isInitialized) return
        reloadNotifications()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Marking everything read is delegated to the presenter with a null item.
        if (id == R.id.menuMarkAllRead) {
            presenter.markNotificationRead(null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Stops any notification audio the adapter is playing before the fragment leaves the
        // screen.
        if (adapter != null && adapter?.mediaPlayer != null) {
            adapter?.stopPlayback()
        }
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadNotificationEvent(event: ReadNotificationEvent) {
        // Ignores events without an item and items that are not loaded in this fragment's list.
        if (event.item == null) return
        DebugLog.log()
        if (notifications?.contains(event.item) != true) return
        DebugLog.log()

        val notificationItem = event.item

        // Under the "unread" filter a read item no longer belongs, so it is removed and the
        // adapter is rebuilt. For example, with 3 unread items, reading one leaves 2 re-added, and
        // reading the last shows the empty state. Other filters only restyle the item.
        if (isNotificationColored == "unread") {
            DebugLog.log()
            // Update the read item in the adapter
            adapter?.markRead(notificationItem)
            notifications!!.remove(notificationItem)
            adapter?.clearItems()
            adapter?.addItems(notifications as ArrayList<Any?>)
            adapter?.notifyDataSetChanged()
            if (notifications!!.isEmpty()) {
                showEmptyState()
            }
        } else {
            DebugLog.log()
            adapter?.markRead(notificationItem)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        reloadNotifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // Guarded because the fragment instance outlives its view and `onViewCreated` can run
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // A new view always starts from page 1 with an empty list.
        currentPage = 1
        notifications = ArrayList()

        messageTeacherStatus = arguments?.getString("messageTeacherStatus")
        isReadByStudent = arguments?.getString("isReadByStudent")
        isNotificationColored = arguments?.getString("isNotificationColored")
        messageFrom = arguments?.getString("messageFrom")
        // Case-sensitive match: "teacher" gives RECEIVED, while "Teacher" or a null value gives
        // SENT.
        messageDirection = if (messageFrom?.contains("teacher", false) == true) "RECEIVED" else "SENT"

        binding.footerRow.icon.setImageResource(R.drawable.ic_alert_circle_outline)
        if (messageDirection == "SENT") {
            binding.footerRow.text.setText(getString(R.string.emptyStateNotSentText))
        } else {
            binding.footerRow.text.setText(getString(R.string.emptyStateNotReadText))
        }

        binding.list.layoutManager = GridLayoutManager(mContext, 1)
        binding.secondRefresh.setColorSchemeColors(
            ContextCompat.getColor(mContext, R.color.header_blue),
            ContextCompat.getColor(mContext, R.color.orangedark),
            ContextCompat.getColor(mContext, R.color.header_blue)
        )
        binding.secondRefresh.setOnRefreshListener(this)
        binding.list.addOnScrollListener(RecyclerScrollListener(0, this))

        // The loading header stays up and pull-to-refresh stays disabled until the first response
        // or error.
        showLoadingState()

        if (adapter == null) {
            adapter = NotificationAdapter(mContext, notifications, mContext.studentToken, messageDirection, this)
        }
        // Clearing and re-adding the fresh empty list keeps a reused adapter from showing items
        // from a previous view.
        adapter!!.clearItems()
        adapter!!.addItems(notifications as ArrayList<Any?>)
        binding.list.adapter = adapter

        fetchNotifications(mContext.studentToken)
    }

    /**
     * Hides the list, loading header and top panel and shows the footer with the message chosen in
     * `onViewCreated`; pull-to-refresh stays enabled so the user can retry.
     */
    private fun showEmptyState() {
        binding.list.visibility = View.INVISIBLE
        binding.headerRow.contentLayout.visibility = View.INVISIBLE
        binding.topPanel.content.visibility = View.INVISIBLE
        binding.footerRow.actions.visibility = View.VISIBLE
        binding.secondRefresh.isEnabled = true
    }

    /**
     * Maps the uppercase action to a reader path and logs the matching analytics event. For
     * example, base B and book_id 42 with "LISTEN" gives B42/1/listen/, while "QUIZ" uses the quiz
     * base and gives 42/. An unknown action returns "" and logs nothing.
     */
    private fun buildBookUrl(book: BookItemObj, action: String): String {
        return when (action) {
            "READ", "RECORD", "RECORDING_RATE" -> {
                AnalyticsEvents.trackBookReadingStarted(book, "Notifications")
                "$servingBookUrl${book.book_id}/1/read/"
            }
            "LISTEN" -> {
                AnalyticsEvents.trackBookListeningStarted(book, "Notifications")
                "$servingBookUrl${book.book_id}/1/listen/"
            }
            "QUIZ" -> {
                AnalyticsEvents.trackBookExamStarted(book, "Notifications")
                "$servingBookQuizUrl${book.book_id}/"
            }
            else -> ""
        }
    }

    /**
     * `s` is the server's page count as text. With `currentPage` 2 and `s` "3", the page becomes
     * 3; the next reply, still with `s` "3", sets `hasReachedEnd`. Text that does not parse still
     * advances the page, and empty text changes nothing.
     */
    private fun handleListResponse(notifications: ArrayList<NotificationItem>?, resp: NotificationListResp, s: String) {
        if (filterText.isNotEmpty()) {
            filterText = filterText
        }
        hasReachedEnd = false
        if (notifications != null) {
            if (notifications.size > 0) {
                binding.list.visibility = View.VISIBLE
                binding.headerRow.contentLayout.visibility = View.INVISIBLE
                binding.topPanel.content.visibility = View.INVISIBLE
                binding.footerRow.actions.visibility = View.INVISIBLE
                binding.secondRefresh.isEnabled = true
                // Page 1 only appends to the adapter. Every path that resets `currentPage` to 1
                // (`onViewCreated`, `reloadNotifications`, `markAllAsRead`) clears the adapter
                // first.
                if (currentPage == 1) {
                    this.notifications = notifications
                    adapter?.addItems(notifications as ArrayList<Any?>)
                } else {
                    this.notifications?.addAll(notifications)
                    adapter?.addItems(notifications as ArrayList<Any?>)
                }

                // These URLs are refreshed from every non-empty page, so the latest page wins.
                bookServingUrl = resp.book_serving_url
                videoServingUrl = resp.video_serving_url
                worksheetServingUrl = resp.worksheet_serving_url
                certificatesUrl = resp.certificates_url
                recordingImageUrl = resp.recording_image_url

                // The adapter receives the recording image base through its `title` property.
                adapter?.title = recordingImageUrl

                try {
                    if (s.length != 0) {
                        if (currentPage < Integer.parseInt(s)) {
                            ++currentPage
                        } else {
                            hasReachedEnd = true
                        }
                    }
                } catch (e: Exception) {
                    ++currentPage
                }
            } else {
                // An empty page shows the empty state only when nothing is loaded or it was page
                // 1; an empty later page keeps the items already shown.
                if (this.notifications?.size == 0 && notifications.size == 0) {
                    showEmptyState()
                }
                if (this.notifications?.size != 0 && notifications.size == 0 && currentPage == 1) {
                    showEmptyState()
                }
            }
        } else {
            // A missing list is treated like an empty first page.
            showEmptyState()
        }

        // Runs on every path so the pull-to-refresh spinner always stops.
        binding.secondRefresh.isRefreshing = false
    }

    /**
     * Returns silently without a token. `isReadByStudent` and `isNotificationColored` must be
     * non-null or the `!!` throws; an empty value just leaves that parameter out.
     */
    fun fetchNotifications(token: String?) {
        if (notifications == null || token == null || token.length == 0) return

        // The current page is read once here; `handleListResponse` moves it forward only after the
        // reply arrives.
        val page = currentPage.toString()
        val teacherStatus = messageTeacherStatus
        val from = messageFrom
        val readByStudent = isReadByStudent
        val notificationColored = isNotificationColored

        val params = java.util.HashMap<String, String>()
        params.put("page", page)
        params.put("message_student_status", teacherStatus.toString())
        params.put("message_from", from.toString())
        if (readByStudent!!.isNotEmpty()) {
            params.put("read_by_student", readByStudent.toString())
        }
        if (notificationColored!!.isNotEmpty()) {
            params.put("is_notification_colored", notificationColored.toString())
        }
        val url = ApiUtils.buildUrl(
            "Notification",
            "studentNotifications",
            params,
            baseUrl = ApiUtils.getBaseUrl(presenter.fragment.mContext)
        )

        val request = ApiRequest(
            com.android.volley.Request.Method.GET,
            url,
            NotificationListResp::class.java,
            params,
            ApiUtils.getSecondaryUrl(presenter.fragment.mContext),
            presenter.fragment,  // success listener
            presenter.fragment   // error listener
        )
        request.applyRetryPolicy()
        MyApplication.getInstance()
            .addToRequestQueue(request, NotificationListFragment::class.java.simpleName)
    }

    /**
     * Disabling pull-to-refresh prevents a second load from starting while this one is pending.
     */
    private fun showLoadingState() {
        binding.list.visibility = View.INVISIBLE
        binding.headerRow.contentLayout.visibility = View.VISIBLE
        binding.topPanel.content.visibility = View.INVISIBLE
        binding.footerRow.actions.visibility = View.INVISIBLE
        binding.secondRefresh.isEnabled = false
    }

    /**
     * A full reset: page 1, cleared adapter and list, then a fresh fetch with the loading header
     * shown.
     */
    private fun reloadNotifications() {
        showLoadingState()
        currentPage = 1
        adapter?.clearItems()
        notifications?.clear()
        fetchNotifications(mContext.studentToken)
    }

    /**
     * The details must actually be a `Book` or the cast throws. Story feedback and write-story
     * categories pass "write" as the viewer action, and other categories pass null.
     */
    public fun openNotification(notificationDetails: NotificationDetails, notificationCategory: String) {
        val book = notificationDetails as Book
        val action = if (notificationCategory == "STUDENT_STORY_FEEDBACK") {
            AnalyticsEvents.trackEditOwnStory("${book.book_id}", "${book.book_title}")
            "write"
        } else if (notificationCategory == "WRITE_STORY") {
            "write"
        } else {
            null
        }

        val isArticle = book.is_article == "1"
        val articleUrl = book.article_audio

        // The comparison uppercases the category, so "quiz" also matches. A quiz for a book
        // neither read nor listened to waits for the server's progress check; `onResponse` then
        // warns or launches.
        if (notificationCategory.uppercase(Locale.getDefault()) == "QUIZ" && book.read != "1" && book.listen != "1") {
            selectedBook = book
            val params = HashMap<String, String>()
            params.put("book_id", book.book_id ?: "")
            params.put("is_open_library", "1")

            val url = ApiUtils.buildUrl(
                "Book",
                "getBookProgress",
                params,
                baseUrl = ApiUtils.getBaseUrl(presenter.fragment.mContext)
            )

            val request = ApiRequest(
                com.android.volley.Request.Method.POST,
                url,
                BookProgressResponse::class.java,
                params,
                ApiUtils.getSecondaryUrl(presenter.fragment.mContext),
                presenter.fragment,
                presenter.fragment
            )
            request.applyRetryPolicy()
            MyApplication.getInstance().addToRequestQueue(request, NotificationListFragment::class.java.simpleName)
            return
        }

        // Quizzes always open in landscape, whatever the book's orientation.
        val isLandscape = book.book_orientation?.uppercase(Locale.getDefault()) == "LANDSCAPE" || notificationCategory.uppercase(Locale.getDefault()) == "QUIZ"
        // Only the reading-related categories enable the recording panel in the viewer.
        val showRecording = notificationCategory.uppercase(Locale.getDefault()) == "READ" ||
                            notificationCategory.uppercase(Locale.getDefault()) == "RECORD" ||
                            notificationCategory.uppercase(Locale.getDefault()) == "RECORDING_RATE"

        val url = buildBookUrl(book, notificationCategory.uppercase(Locale.getDefault()))
        book.title = book.getBookTitle()

        launchBookViewer(
            book = book,
            title = book.getBookTitle(),
            url = url,
            isLandscape = isLandscape,
            showRecording = showRecording,
            bookId = book.book_id ?: "",
            isQuiz = notificationCategory.uppercase(Locale.getDefault()) == "QUIZ",
            isArticle = isArticle,
            articleAudio = articleUrl ?: "",
            isOpenRatingList = action,
            notificationCategory = notificationCategory
        )
    }

    /**
     * Builds the final reader URL and starts the matching viewer activity through the activity
     * launcher.
     */
    private fun launchBookViewer(
        book: Book,
        title: String?,
        url: String,
        isLandscape: Boolean,
        showRecording: Boolean,
        bookId: String,
        isQuiz: Boolean,
        isArticle: Boolean,
        articleAudio: String,
        isOpenRatingList: String?,
        notificationCategory: String?
    ) {
        // The two content sizes depend on orientation and become the last two path segments.
        val contentSizes = AppUtils.getContentSizes(mContext, isLandscape)
        val dayVersion = AppUtils.getSdkVersion()
        // Resulting shape: url + "1/" + session + "/" + student + "/android/" + version + "/0/" +
        // size0 + "/" + size1 + "/". A missing user info inserts the text "null".
        val builder1 = StringBuilder()
        builder1.append(url)
        builder1.append("1/")
        builder1.append(mContext.userInfo?.session_id)
        builder1.append("/")
        builder1.append(mContext.userInfo?.student_id)
        builder1.append("/android/")
        builder1.append(AppUtils.getSdkVersion())
        builder1.append("/0/")
        builder1.append(contentSizes[0])
        builder1.append("/")
        builder1.append(contentSizes[1])
        builder1.append("/")
        // Ends as "1" only for STUDENT_STORY_FEEDBACK and "0" for every other category, including
        // null.
        var isOpenRatingListResult = "0"
        if (notificationCategory != null && notificationCategory.isNotEmpty() && notificationCategory != "STUDENT_STORY_FEEDBACK") {
            isOpenRatingListResult = "0"
        } else if (notificationCategory == "STUDENT_STORY_FEEDBACK") {
            isOpenRatingListResult = "1"
        }
        val finalUrl = builder1.toString()

        var bookIntent: Intent
        // When the reported version is 19 or 20, the URL opens through `chromeTabKitkat` and no
        // activity or extras are used.
        if (dayVersion == "19" || dayVersion == "20") {
            mContext.chromeTabKitkat(finalUrl)
            return
        }

        bookIntent = Intent(mContext, BooksWebPrevActivity::class.java)
        // Quizzes get their own web view activity; everything else opens in the book preview
        // activity.
        if (isQuiz) bookIntent = Intent(mContext, QuizWebViewActivity::class.java)
        bookIntent.putExtra("Module", "Notifications")
        bookIntent.putExtra("url", finalUrl)
        bookIntent.putExtra("TITLE", title)
        bookIntent.putExtra("action", isOpenRatingList)
        bookIntent.putExtra("is_open_library", "1")
        bookIntent.putExtra("isOpenRatingList", isOpenRatingListResult)
        bookIntent.putExtra("ORIANTATION", isLandscape)
        bookIntent.putExtra("SHOW_RECORDING", showRecording)
        bookIntent.putExtra("FROM_PRODUCT_NAME", "books")
        bookIntent.putExtra("IS_ARTICLE_TAG", isArticle)
        bookIntent.putExtra("AUDIO_ARTICLE_URL_TAG", articleAudio)
        bookIntent.putExtra("is_assignment_ai", book.ai_assignment)
        // The whole book travels as JSON so the viewer can rebuild it.
        bookIntent.putExtra("book_json", Gson().toJson(book))
        if (!TextUtils.isEmpty(bookId)) {
            bookIntent.putExtra("book_id", bookId)
        }
        mContext.activityLauncher.launch(bookIntent, MultiCallback(10))

    }

    /**
     * Dispatches on the concrete response type and returns early once the fragment is detached.
     */
    override fun onResponse(resp: AppResponse?) {
        super.onResponse(resp)
        if (!isAdded) return
        if (mContext == null) return
        mContext.hideLoadingDialog()
        try {
            if (resp is MakeNotificationColoredResp) {
                // A colored-state change is answered with a full reload from page 1.
                reloadNotifications()
            }
            if (resp is MakeNotificationReadResp) {
                // A reply without data throws here, which the catch below only logs, so the event
                // is then not posted.
                BaseActivity.notificationCount = resp.data?.notificationCount!!
                EventBus.getDefault().post(resp)
            }
            var notificationItems: ArrayList<NotificationItem>? = null
            if (resp is NotificationListResp) {
                // The quiz and book base URLs are stored before `handleListResponse` runs, so they
                // are ready for any later `openNotification`.
                notificationItems = resp.notifications?.list
                worksheetsPreviewUrl = resp.worksheets_preview_url
                servingBookUrl = resp.serving_book_url ?: ""
                servingBookQuizUrl = resp.serving_book_quiz_url ?: ""
                // A missing page count becomes "0", so `currentPage` is never below it and
                // `hasReachedEnd` is set.
                handleListResponse(notificationItems, resp, resp.page_number ?: "0")
            }
            if (resp is BookProgressResponse) {
                val book: Book? = resp.data
                if (book != null) {
                    // Neither read nor listened: a warning is shown and no quiz opens; the cover
                    // URL is prepared from `bookServingUrl`.
                    if ((book.read ?: "0") != "1" && (book.listen ?: "0") != "1") {
                        if (selectedBook == null) selectedBook = book
                        selectedBook?.let { it.cover_image_url = bookServingUrl + it.book_image }
                        mContext.showGeneralMessage(SuccessEventBus(MessageType.ERROR), getString(R.string.warning), MessageType.WARNING, getString(R.string.ok), MessageStyle.MID)
                    } else {
                        val isArticle = book.is_article == "1"
                        val articleUrl = book.article_audio
                        book.title = book.getBookTitle()
                        // `selectedBook` is set in `openNotification` before the progress request,
                        // so it is normally non-null here; the quiz always opens in landscape
                        // without recording.
                        val url = buildBookUrl(selectedBook!!, "QUIZ")
                        selectedBook!!.title = selectedBook!!.getBookTitle()
                        launchBookViewer(selectedBook!!, selectedBook!!.getBookTitle(), url, isQuiz = true, bookId = selectedBook?.book_id ?: "", showRecording = false, articleAudio = articleUrl ?: "", isArticle = isArticle, isLandscape = true, notificationCategory = null, isOpenRatingList = null)
                    }
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}
