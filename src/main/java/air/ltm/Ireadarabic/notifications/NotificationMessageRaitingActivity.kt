/*
 * Shows the messages of one notification as a paged grid and opens whatever each message points
 * to. Data comes from a presenter, which reports back through onResponse and onErrorResponse as a
 * Volley listener. Scrolling to the end or pulling to refresh sends the next request. Base URLs
 * copied from each notifications response are kept in fields and used later to build book, video,
 * worksheet, certificate and recording links, so clicks rely on an earlier response. Recordings
 * play inside a dialog run by the inner MediaPlaybackTask, and book quizzes for unread books first
 * fetch the book's progress.
 */
package air.ltm.Ireadarabic.notifications

import air.ltm.Ireadarabic.QuizAlertDialog
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.activities.BooksWebPrevActivity
import air.ltm.Ireadarabic.activities.CertificatePrevActivity
import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.activities.PdfViewerActivity
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew
import air.ltm.Ireadarabic.activities.WorksheetPrevActivity
import air.ltm.Ireadarabic.chromeTab.ChromeTabCallback
import air.ltm.Ireadarabic.chromeTab.ChromeTabLauncher
import air.ltm.Ireadarabic.entities.models.BaseResponse
import air.ltm.Ireadarabic.entities.models.Book
import air.ltm.Ireadarabic.entities.models.bookprogress.BookProgress
import air.ltm.Ireadarabic.entities.models.bookprogress.BookProgressResponse
import air.ltm.Ireadarabic.entities.models.bookprogress.BookSummary
import air.ltm.Ireadarabic.entities.models.content.ContentItem
import air.ltm.Ireadarabic.entities.models.notifications.NotificationItem
import air.ltm.Ireadarabic.entities.models.notifications.NotificationsPage
import air.ltm.Ireadarabic.entities.models.notifications.NotificationsResponse
import air.ltm.Ireadarabic.listeners.BookActionListener
import air.ltm.Ireadarabic.listeners.NotificationActionListener
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.android.volley.Response
import com.android.volley.VolleyError

import content.items.model.data.types.BookContent
import content.items.model.data.types.CertificateContent
import content.items.model.data.types.VideoContent
import content.items.model.data.types.WorksheetContent

import kotlinx.android.synthetic.main.activity_notification_message_rating.*

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Serves as its own refresh, book, notification and Volley listener, so adapter clicks, dialog
 * actions and network replies all come back to the methods below.
 */
class NotificationMessageRaitingActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, BookActionListener, NotificationActionListener, Response.Listener<BaseResponse>, Response.ErrorListener {
    private var adapter: NotificationsAdapter? = null
    /**
     * The activity's copy of the loaded items: a first-page response replaces it, later pages are
     * appended, and the adapter is refilled from it each time.
     */
    private var notifications: ArrayList<NotificationItem>? = ArrayList()
    /**
     * Read from the "notification_id" extra; when it is null, fetchUserToken sends no request at
     * all.
     */
    private var notificationId: String? = ""
    /**
     * Decides whether a response replaces the list (page 1) or is appended; it grows by one after
     * each response while the response's page_number is larger.
     */
    private var page = 1
    private var userToken = ""
    /**
     * Matched against the request code in onRequestPermissionsResult.
     */
    private val permissionRequestCode = 200
    private val storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE"
    private lateinit var presenter: NotificationPresenter
    /**
     * Both book bases start empty and are filled by each NotificationsResponse; buildBookUrl puts
     * the book id after them.
     */
    private var servingBookUrl = ""
    private var servingBookQuizUrl = ""
    /**
     * Prefixed to a book's image name to build the cover URL shown in the quiz dialog.
     */
    private var bookServingUrl: String? = null
    private var worksheetsPreviewUrl: String? = null
    /**
     * Holds the clicked book across the progress request, so the BookProgressResponse branch of
     * onResponse knows which book to open.
     */
    private var selectedBook: BookSummary? = null
    /**
     * Latest playback task; onDestroy cancels it and stops its player.
     */
    private var playerTask: AsyncTask<Any, Long, Void>? = null
    /**
     * Read-marking in the click handlers runs only when this is non-empty and, in upper case,
     * equals MessageDirection.RECEIVED's value; it is also handed to the adapter.
     */
    private var messageDirection: String = ""
    private var videoServingUrl: String? = null
    private var worksheetServingUrl: String? = null
    private var certificatesUrl: String? = null
    private var recordingImageUrl: String? = null
    private var totalRows: String = ""
    /**
     * Blocks scroll paging while a request is in flight; it is also left true after the last page
     * so scrolling stops loading until onRefresh.
     */
    private var loadingMore: Boolean = false

    /**
     * The order matters: mContext must be set before getUserInfo and the presenter are used, the
     * grid layout manager is set up before the adapter is attached, and the first request is sent
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_message_rating)
        mContext = this
        initToolbar()
        showBackButton(true)
        setToolbarTitle("")
        setToolbarVisible(true)

        if (intent.hasExtra("notification_id")) {
            notificationId = intent.extras!!.getString("notification_id")
        }

        page = 1
        notifications = ArrayList()
        // An empty token makes refreshData skip the request and only redraw.
        userToken = mContext.getUserInfo().getUserToken()
        presenter = NotificationPresenter(this)

        setupListeners()
        setupRecyclerView()
        loadInitialData()
    }

    /**
     * Detaching the presenter and cancelling the task end the work this screen started;
     * cancel(true) also leads to the task's onCancelled, which releases the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
        playerTask?.cancel(true)
        (playerTask as? MediaPlaybackTask)?.stopPlayback()
    }

    /**
     * Builds a grid with one column fewer than AppUtils.getSpanCount returns, for example 4 gives
     * 3 columns, and wires refresh and end-of-scroll paging.
     */
    fun setupListeners() {
        val maxIconSize = AppUtils.getSpanCount(mContext)
        val layoutManager = GridLayoutManager(
            mContext,
            maxIconSize - 1
        )
        recyclerView.layoutManager = layoutManager

        swipeRefreshLayout.setOnRefreshListener(this)

        // Loads the next page once the list is scrolled to its end
        contentView.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {
                // The bottom counts as reached when scrollY is at least the child's height minus
                // the viewport height. For example, a 2000 px child in an 800 px view triggers
                // from scrollY 1200, and only while scrolling down.
                if (v.getChildAt(v.childCount - 1) != null && scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                    val layoutManager_ = recyclerView.layoutManager as GridLayoutManager?
                    if (layoutManager_ != null) {
                        val visibleItemCount = recyclerView.layoutManager!!.childCount
                        val totalItemCount = recyclerView.layoutManager!!.itemCount
                        val pastVisiblesItems = layoutManager_.findFirstVisibleItemPosition()

                        // True when the last adapter item is on screen. For example, the first
                        // visible item is at position 10, 5 items are visible and there are 15 in
                        // total.
                        if ((visibleItemCount + pastVisiblesItems) == totalItemCount) {
                            if (!isLoadingMore()) {
                                setLoadingMore(true)
                                // The placeholder row added here is taken out again in
                                // showNotifications or onErrorResponse.
                                adapter!!.addLoadingItem()
                                try {
                                    refreshData(userToken)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts in the loading state; the list becomes visible only after showNotifications calls
     * showContent. The adapter is built once and reused.
     */
    private fun setupRecyclerView() {
        showLoading()
        if (adapter == null)
            createAdapter()
        adapter!!.addItems(notifications)
        recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * The size check passes whenever the list is non-null, so a request goes out when the list
     * exists and the token is non-empty; otherwise the grid is only redrawn.
     */
    fun refreshData(token: String?) {
        if (notifications?.size != null && !token.isNullOrEmpty()) {
            fetchUserToken()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends the notification id and token; the reply arrives later in onResponse or
     * onErrorResponse.
     */
    private fun fetchUserToken() {
        AppPreferences.getInstance(this).getString("language")
        if (notificationId != null) {
            presenter.getNotifications(notificationId!!, userToken)
        }
    }

    fun loadInitialData() {
        refreshData(userToken)
    }

    fun isLoadingMore(): Boolean {
        return loadingMore
    }

    fun setLoadingMore(loadingMore: Boolean) {
        this.loadingMore = loadingMore
    }

    /**
     * Each state method sets all four layouts and the swipe flag together. This one turns swipe
     * off, so no refresh can start during a load.
     */
    fun showLoading() {
        contentView?.visibility = View.INVISIBLE
        loading_layout?.visibility = View.VISIBLE
        errorLayout?.visibility = View.INVISIBLE
        no_data_layout?.visibility = View.INVISIBLE
        swipeRefreshLayout?.isEnabled = false

    }

    /**
     * Shows the error and no-data layouts together and leaves swipe disabled.
     */
    fun showEmptyState() {
        contentView?.visibility = View.INVISIBLE
        loading_layout?.visibility = View.INVISIBLE
        errorLayout?.visibility = View.VISIBLE
        no_data_layout?.visibility = View.VISIBLE
        swipeRefreshLayout?.isEnabled = false
    }

    /**
     * Show Content Layout
     */
    fun showContent() {
        contentView?.visibility = View.VISIBLE
        loading_layout?.visibility = View.INVISIBLE
        errorLayout?.visibility = View.INVISIBLE
        no_data_layout?.visibility = View.INVISIBLE
        swipeRefreshLayout?.isEnabled = true
    }

    /**
     * Show No Data Layout
     */
    fun showNoData() {
        contentView?.visibility = View.INVISIBLE
        loading_layout?.visibility = View.INVISIBLE
        errorLayout?.visibility = View.INVISIBLE
        no_data_layout?.visibility = View.VISIBLE
        swipeRefreshLayout?.isEnabled = true
    }

    /**
     * Clears the paging flag and the placeholder so scrolling can retry, then shows the error
     * state only if nothing was loaded before; otherwise it keeps the existing items.
     */
    override fun onErrorResponse(error: VolleyError) {
        mContext?.hideProgress()
        loadingMore = false
        adapter?.removeLoadingItem()
        swipeRefreshLayout?.isRefreshing = false
        if (notifications.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showContent()
        }

    }

    /**
     * Handles two replies: a notifications page, or the progress of the book held in selectedBook.
     */
    override fun onResponse(response: BaseResponse?) {
        mContext?.hideProgress()

        if (response is NotificationsResponse) {
            val res: NotificationsResponse = response
            val data: NotificationsPage? = res.getNotifications()
            val list = data?.getList()
            val total = data?.getTotal_rows()
            // The URLs are stored before the list is shown so that any click afterwards can build
            // its links.
            worksheetsPreviewUrl = res.getWorksheets_preview_url()
            servingBookUrl = res.getServing_book_url() ?: ""
            servingBookQuizUrl = res.getServing_book_quiz_url() ?: ""

            showNotifications(
                list,
                res,
                total,
                res.getPage_number() ?: "0"
            )
        } else if (response is BookProgressResponse) {
            val data = response.getData()
            if (data != null) {
                val read = data.getRead() ?: "0"
                // A book already read or listened to ("1") opens its quiz directly; otherwise
                // QuizAlertDialog is offered instead.
                if (read == "1" || data.getListen() == "1") {
                    val taskType = BookActivityType.QUIZ.getValue()
                    // selectedBook was set in onContentClick just before the progress request.
                    val url = buildBookUrl(taskType, selectedBook!!)
                    val title: String
                    // Reads the title through the BookProgress or the Book getter, depending on
                    // the runtime type of selectedBook.
                    title = if (selectedBook is BookProgress) {
                        (selectedBook as BookProgress).getBook_title() ?: ""
                    } else {
                        (selectedBook as Book).getBook_title()?.getBookTitle() ?: ""
                    }
                    openBookActivity(title, url, true, false, selectedBook?.getBook_id() ?: "", true)
                } else {
                    // Falls back to the returned progress data when no book was selected.
                    if (selectedBook == null) {
                        selectedBook = data
                    }
                    selectedBook?.setCover_image_url(bookServingUrl + selectedBook?.getBook_image())
                    val fragmentManager = mContext.supportFragmentManager
                    // The dialog gets this activity as its listener, so its choices come back
                    // through onBookAction.
                    val alertDialog = QuizAlertDialog(mContext, selectedBook!!, userToken)
                    alertDialog.setListener(this)
                    alertDialog.setCancelable(true)
                    alertDialog.show(fragmentManager, "quiz_alert_dialog")
                }
            }
        }
    }

    /**
     * Applies one page of results: it replaces or appends items, pushes the serving URLs to the
     * adapter, and then moves the page counter or marks the end.
     */
    private fun showNotifications(
        list: ArrayList<NotificationItem>?,
        response: NotificationsResponse,
        total: String?,
        pageCount: String,
    ) {
        if (totalRows.isNotEmpty()) {
            totalRows = totalRows
        }
        // Reset here; it may be set true again below when the last page has arrived.
        loadingMore = false

        if (list != null) {
            if (list.size > 0) {
                showContent()
                val resultTV = findViewById<TextView>(R.id.resultTV)
                if (resultTV != null) {
                    // For example, a total of "42" shows "42 " followed by the rows_results
                    // string.
                    resultTV.text = total + " " + mContext.resources.getString(R.string.rows_results)
                }

                // Both branches refill the adapter from the whole notifications list; the second
                // first takes out the loading placeholder and appends the new page.
                if (page == 1) {
                    // First page - replace the list
                    notifications = list
                    adapter?.clearItems()
                    adapter?.addItems(notifications)
                    adapter?.setBookServingUrl(response.getBook_serving_url())
                    // Refreshed on every page, so the quiz dialog's cover URL always uses the
                    // latest book base.
                    bookServingUrl = response.getBook_serving_url()
                    adapter?.setVideoServingUrl(response.getVideo_serving_url())
                    adapter?.setWorksheetServingUrl(response.getWorksheet_serving_url())
                    adapter?.setStudentAvatarUrl(response.getStudent_avatar_url())
                    adapter?.setTeacherAvatarUrl(response.getTeacher_avatar_url())
                    adapter?.setCertificatesUrl(response.getCertificates_url())
                    adapter?.setDomain(response.getDomain())
                } else {
                    // Additional pages - append to existing list
                    adapter?.removeLoadingItem() // Remove loading item
                    notifications?.addAll(list)
                    adapter?.clearItems()
                    adapter?.addItems(notifications)
                    adapter?.setBookServingUrl(response.getBook_serving_url())
                    bookServingUrl = response.getBook_serving_url()
                    adapter?.setVideoServingUrl(response.getVideo_serving_url())
                    adapter?.setWorksheetServingUrl(response.getWorksheet_serving_url())
                    adapter?.setStudentAvatarUrl(response.getStudent_avatar_url())
                    adapter?.setTeacherAvatarUrl(response.getTeacher_avatar_url())
                    adapter?.setCertificatesUrl(response.getCertificates_url())
                    adapter?.setDomain(response.getDomain())
                }

                response.getDomain()
                videoServingUrl = response.getVideo_serving_url()
                worksheetServingUrl = response.getWorksheet_serving_url()

                certificatesUrl = response.getCertificates_url()
                recordingImageUrl = response.getRecording_image_url()
                response.getWorksheets_preview_url()
                adapter?.notifyDataSetChanged()
                // Worked case with pageCount "3": after page 1, page becomes 2; after page 2, it
                // becomes 3; on page 3, 3 < 3 fails and loadingMore is left true, which stops
                // further scroll loads.
                try {
                    if (!pageCount.isEmpty()) {
                        val totalPages = pageCount.toInt()
                        if (page < totalPages) {
                            // Load next page
                            page += 1
                        } else {
                            // If the adapter holds more rows than this page's list, any leftover
                            // placeholder is removed.
                            if (!adapter?.getItems().isNullOrEmpty()) {
                                val listCount = adapter?.getItems()?.size!!
                                if (listCount > list.size) {
                                    adapter?.removeLoadingItem()
                                }
                            }
                            loadingMore = true
                        }
                    }
                } catch (e: Exception) {
                    page += 1
                }
            } else {
                // An empty page removes the placeholder; no-data is shown when nothing was loaded
                // or when this was the first page, otherwise earlier items stay visible.
                adapter?.removeLoadingItem()
                if (notifications?.size == 0 && list.size == 0) {
                    showNoData()
                }
                if (notifications?.size != 0 && list.size == 0 && page == 1) {
                    showNoData()
                }
            }
        } else {
            // A null list inside the response shows the error state.
            showEmptyState()
        }
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Only MESSAGE clicks are handled. The subtitle picks what happens: "RECORD" or
     * "RECORDING_RATE" plays a recording, and anything else shows the message text in a bottom
     * sheet.
     */
    override fun onMessageClick(
        item: NotificationItem,
        type: NotificationType,
        subTitle: String,
        studentId: String,
        p: Boolean
    ) {
        val fileName = item.getFile() ?: ""
        // Starts as the id passed in by the adapter and is replaced with the teacher id when the
        // teacher's recording is played.
        var studentName = studentId
        var url: String
        when (type) {
            NotificationType.MESSAGE -> {
                if (subTitle.uppercase(Locale.getDefault()).equals("RECORD")) {
                    var senderType = "teacher"
                    if (item.getMessage_from()?.lowercase(Locale.getDefault()).equals("teacher")) {
                        studentName = item.getTeacher_id() ?: ""
                    } else {
                        senderType = "student"
                    }
                    // The stream URL is recordingImageUrl + file + "&id=" + id + "&type=" +
                    // sender. For example, file "a.mp3", id "12" and a student sender give
                    // recordingImageUrl + "a.mp3&id=12&type=student". Empty or ".webm" files show
                    // a notice and return before read-marking.
                    if (fileName.isNotEmpty() && !fileName.contains(".webm")) {
                        playerTask =
                            MediaPlaybackTask(mContext).execute(
                                item,
                                recordingImageUrl + fileName + "&id=" + studentName + "&type=" + senderType
                            )
                    } else {
                        mContext.showMessage(4, mContext.resources.getString(R.string.no_recorded_voice))
                        return
                    }
                } else if (subTitle.uppercase(Locale.getDefault()).equals("RECORDING_RATE")) {
                    var senderType = "student"
                    // p chooses the student's recording (true) or the teacher's (false), and with
                    // it the sender type.
                    if (p) {
                        url = item.getRecording_file() ?: ""
                        senderType = "student"
                    } else {
                        url = item.getTeacher_recording_file() ?: ""
                        senderType = "teacher"
                        studentName = item.getTeacher_id() ?: ""
                    }
                    if (url.isNotEmpty() && !url.contains(".webm")) {
                        playerTask =
                            MediaPlaybackTask(mContext).execute(
                                item,
                                recordingImageUrl + url + "&id=" + studentName + "&type=" + senderType
                            )
                    } else {
                        mContext.showMessage(4, mContext.resources.getString(R.string.no_recorded_voice))
                        return
                    }
                } else {
                    val commentBottomSheet = NotificationsHelper.newInstance(
                        mContext,
                        "",
                        "NOTIFICATIONS",
                        item.getMessage() ?: "",
                        true
                    )
                    commentBottomSheet.show(mContext.supportFragmentManager.beginTransaction(), "CommentBottomSheet")
                }
                // Marks the item read only for received messages whose trimmed flag is "0": the
                // local item and row are updated first, then the server is told. Empty or "1"
                // flags skip this.
                if (messageDirection.isNotEmpty()) {
                    if (messageDirection.uppercase(Locale.getDefault()).equals(MessageDirection.RECEIVED.getValue())) {
                        if (!item.is_read_by_student().isNullOrEmpty()) {
                            if (item.is_read_by_student()?.trim().equals("0")) {
                                item.set_read_by_student("1")
                                adapter?.updateItem(item)
                                presenter.markAsRead(userToken, item.getId())
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Opens the clicked content by type. The quiz-progress, PDF-with-permission and
     * worksheet-preview paths return early and skip read-marking; every other path falls through
     * to it.
     */
    override fun onContentClick(
        item: NotificationItem,
        type: NotificationType,
        subTitle: String,
        obj: ContentItem,
        studentId: String
    ) {
        when (type) {
            NotificationType.BOOKS -> {
                val book = presenter.getBook(obj as BookContent)
                val isQuiz = subTitle.uppercase(Locale.getDefault()).equals(BookActivityType.QUIZ.getValue())
                // A quiz for a book neither read nor listened to waits for the progress reply, and
                // onResponse then decides between the quiz and the dialog.
                if (isQuiz && book.getRead() != "1" && book.getListen() != "1") {
                    selectedBook = book
                    mContext?.showProgress()
                    presenter.getBookProgress(userToken, book.getBook_id() ?: "", "1")
                    return
                }
                // Landscape when the book says LANDSCAPE or when this is a quiz; the recording
                // controls are shown for READ and RECORD.
                val isLandscape = (book.getBook_orientation() ?: "").uppercase(Locale.getDefault()) == "LANDSCAPE" || subTitle.uppercase(Locale.getDefault()).equals(BookActivityType.QUIZ.getValue())
                val isSound = subTitle.uppercase(Locale.getDefault()).equals(BookActivityType.READ.getValue()) || subTitle.uppercase(Locale.getDefault()).equals(BookActivityType.RECORD.getValue())
                val url = buildBookUrl(subTitle.uppercase(Locale.getDefault()), book)
                val title: String
                title = book.getBook_title()?.getBookTitle() ?: ""


                openBookActivity(title, url, isLandscape, isSound, book.getBook_id() ?: "", subTitle.uppercase(Locale.getDefault()).equals(BookActivityType.QUIZ.getValue()))
            }
            NotificationType.VIDEOS -> {
                val book = presenter.getVideo(obj as VideoContent)
                val intent = Intent(mContext, VideoPlayerActivityNew::class.java)
                // The video URL is videoServingUrl followed by the file name.
                intent.putExtra("url", videoServingUrl + book.getVideo_file_name())
                intent.putExtra("video_id_tag", book.getVideo_id())
                intent.putExtra("ST_VIDEO_ITEM_TAG", book)
                mContext.startActivity(intent)
            }
            NotificationType.WORKSHEETS -> {
                val book = obj as WorksheetContent
                // An empty or "0" preview id means a downloadable PDF that needs storage
                // permission; otherwise the preview screen opens, with worksheetsPreviewUrl passed
                // as DOMAIN when present.
                if (book.getPreviewId().isNullOrEmpty() || book.getPreviewId() == "0") {
                    if (ContextCompat.checkSelfPermission(mContext, storagePermission) == PackageManager.PERMISSION_GRANTED) {
                        openWorksheetPdf(book)
                        return
                    } else {
                        // A denied request is handled in onRequestPermissionsResult.
                        presenter.requestStoragePermission()
                    }
                } else {
                    val intent = Intent(mContext, WorksheetPrevActivity::class.java)
                    intent.putExtra("CONTENT_ITEM", book)
                    if (!worksheetsPreviewUrl.isNullOrEmpty()) {
                        intent.putExtra("DOMAIN", worksheetsPreviewUrl)
                    }
                    mContext.startActivity(intent)
                    return
                }
            }

            NotificationType.CERTIFICATE -> {
                val book = obj as CertificateContent
                // Built as certificatesUrl + certificate id + "&student=" + studentId + "&type=" +
                // subTitle, with the subtitle used as given, not upper-cased.
                val url="$certificatesUrl${book.getCertificateId()}&student=$studentId&type=$subTitle"
                val intent = Intent(mContext, CertificatePrevActivity::class.java)
                intent.putExtra("CERTIFICATE_URL", url)
                mContext.startActivity(intent)
            }
            else -> {}
        }
        if (messageDirection.isNotEmpty()) {
            if (messageDirection.uppercase(Locale.getDefault()).equals(MessageDirection.RECEIVED.getValue())) {
                if (!item.is_read_by_student().isNullOrEmpty()) {
                    if (item.is_read_by_student()?.trim().equals("0")) {
                        item.set_read_by_student("1")
                        adapter?.updateItem(item)
                        presenter.markAsRead(userToken, item.getId())
                    }
                }
            }
        }
    }

    /**
     * Resets the counter and clears both the adapter and the list before requesting page 1 again;
     * showLoading keeps swipe off until the reply arrives.
     */
    override fun onRefresh() {
        showLoading()
        page = 1
        adapter?.clearItems()
        notifications?.clear()
        refreshData(userToken)
    }

    override fun onStateChanged(first: Boolean, second: Boolean) {
    }

    /**
     * With book_id 7, READ or RECORD gives the book base + "7/1/read/", LISTEN gives the book base
     * + "7/1/listen/", and QUIZ gives the quiz base + "7/". Any other task type returns an empty
     * string.
     */
    private fun buildBookUrl(taskType: String, book: BookSummary): String {
        if (taskType == BookActivityType.READ.getValue() || taskType == BookActivityType.RECORD.getValue()) {
            return "${servingBookUrl}${book.book_id}/1/read/"
        }
        if (taskType == BookActivityType.LISTEN.getValue()) {
            return "${servingBookUrl}${book.book_id}/1/listen/"
        }
        if (taskType == BookActivityType.QUIZ.getValue()) {
            return "${servingBookQuizUrl}${book.book_id}/"
        }
        return ""
    }

    /**
     * Adds the session and device path to the book URL: url + "1/" + session id + "/" + student id
     * + "/android/" + version + "/0/" + the two values from getScreenDimensions + "/". It then
     * opens a custom tab when getAndroidVersion returns "19" or "20", and otherwise the quiz or
     * book web screen.
     */
    private fun openBookActivity(
        title: String,
        url: String,
        isLandscape: Boolean,
        isSound: Boolean,
        bookId: String,
        isQuiz: Boolean
    ) {
        val orientation = AppUtils.getScreenDimensions(
            mContext,
            isLandscape
        )
        val androidVersion = AppUtils.getAndroidVersion()
        val fullUrl = "$url" + "1/" +
                mContext.getUserInfo()?.getSession_id() + "/" +
                mContext.getUserInfo()?.getStudent_id() + "/android/" +
                AppUtils.getAndroidVersion() + "/0/" +
                orientation[0] + "/" +
                orientation[1] + "/"

        if (androidVersion == "19" || androidVersion == "20") {
            onBookAction_openChromeTab(fullUrl)
        } else {
            val intent = if (isQuiz) {
                Intent(mContext, QuizWebViewActivity::class.java)
            } else {
                Intent(mContext, BooksWebPrevActivity::class.java)
            }
            intent.putExtra("url", fullUrl)
            intent.putExtra("TITLE", title)
            intent.putExtra("ORIANTATION", isLandscape)
            intent.putExtra("SHOW_RECORDING", isSound)
            intent.putExtra("FROM_PRODUCT_NAME", "books")
            if (!TextUtils.isEmpty(bookId)) {
                intent.putExtra("book_id", bookId)
            }
            mContext.startActivity(intent)
        }
    }

    private fun openWorksheetPdf(book: WorksheetContent) {
        val intent = Intent(mContext, PdfViewerActivity::class.java)
        intent.putExtra("CONTENT_ITEM", book)
        intent.putExtra("CONTENT_TYPE", "WORKSHEET")
        intent.putExtra("SERVING_URL", worksheetServingUrl)
        mContext.startActivity(intent)
    }

    /**
     * Opens the URL in a custom tab. A non-empty language code is added as one more path segment,
     * for example code X gives url + "X/".
     */
    private fun onBookAction_openChromeTab(url: String) {
        val builder = androidx.browser.customtabs.CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(mContext, R.color.textCyan))
        builder.setShowTitle(false)
        builder.setUrlBarHidingEnabled(true)
        builder.setUrlBarHidingEnabled(true)
        val langParam = AppUtils.getLanguageCode(mContext)
        var finalUrl = url
        if (langParam != null && langParam.isNotEmpty()) {
            finalUrl += langParam + "/"
        }
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_arrow_right))
        ChromeTabLauncher.openCustomTab(
            mContext,
            builder.build(),
            Uri.parse(finalUrl),
            ChromeTabCallback()
        )
    }

    /**
     * Called by the quiz dialog and other book actions; it uses the same landscape, sound and URL
     * rules as onContentClick, but compares taskType as given, without upper-casing.
     */
    override fun onBookAction(taskType: String, book: Book) {
        val shouldOpenLandscape = (book.getBook_orientation() ?: "").uppercase(Locale.getDefault()) == "LANDSCAPE" ||
                taskType == BookActivityType.QUIZ.getValue()
        val isSound = taskType == BookActivityType.READ.getValue() ||
                taskType == BookActivityType.RECORD.getValue()
        val url = buildBookUrl(taskType, book)
        openBookActivity(
            book.getBook_title()?.getBookTitle() ?: "",
            url,
            shouldOpenLandscape,
            isSound,
            book.getBook_id() ?: "",
            taskType == BookActivityType.QUIZ.getValue()
        )
    }

    /**
     * The adapter gets the list object held at this moment; later pages reach it through
     * clearItems and addItems.
     */
    private fun createAdapter() {
        adapter = NotificationsAdapter(mContext, notifications, userToken, messageDirection, this)
    }

    /**
     * Only a denial is handled: the presenter shows a rationale when the system allows one,
     * otherwise a toast appears.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, storagePermission)) {
                    presenter.showPermissionRationale()
                } else {
                    Toast.makeText(mContext, mContext.resources.getString(R.string.permissions_needs_txt), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onBackPressed() {
        // When the screen was opened with FROM_PRODUCT_NAME "DEEP_LINK", Back starts MainActivity
        // and finishes this screen instead of doing the default back step.
        if (intent.hasExtra("FROM_PRODUCT_NAME")) {
            val value = intent.extras!!.getString("FROM_PRODUCT_NAME")
            if (value == "DEEP_LINK") {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = 268468224
                startActivity(intent)
                finish()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Plays one recording: params[0] is the NotificationItem and params[1] the stream URL.
     * onPreExecute shows the dialog and starts the one-second seek-bar ticker on the UI thread.
     * doInBackground fills the dialog text on the UI thread, builds the player and starts an async
     * prepare. Closing the dialog, completion or cancellation releases the player.
     */
    private inner class MediaPlaybackTask(private val context: BaseActivity) :
        AsyncTask<Any, Long, Void>() {
        private var mediaPlayer: MediaPlayer? = null
        private var playerDialog: MaterialDialog? = null
        var progressHandler: Handler? = null
        private var progressRunnable: Runnable? = null

        override fun doInBackground(vararg params: Any): Void? {
            context.runOnUiThread {
                val item = params[0] as NotificationItem
                bindNotificationInfo(item)
            }

            val headers =
                HashMap<String, String>()
            // The user token goes to the server as a "token" header with the stream request.
            headers["token"] = context.getUserInfo().getUserToken()

            val player = MediaPlayer()
            AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
            try {
                player.setDataSource(context, Uri.parse(params[1].toString()), headers)
                // prepareAsync returns at once, so playback begins in the prepared listener, and
                // doInBackground finishes while the audio is still loading.
                player.prepareAsync()
                player.isLooping = false
                mediaPlayer = player

                mediaPlayer?.setOnPreparedListener { player1 ->
                    player1.start()
                    playerDialog?.findViewById<ImageView>(R.id.playImage)!!
                        .setImageResource(R.drawable.ic_pause)
                    val duration = player1.duration
                    try {
                        if (playerDialog != null) {
                            val durationTextView =
                                playerDialog!!.findViewById<TextView>(R.id.durationTV)
                            if (durationTextView != null) {
                                // The duration text comes from the item's duration field, not from
                                // the player.
                                durationTextView.text = formatDuration(
                                    (params[0] as NotificationItem).getDuration()?.toLong() ?: 0L
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // Both the seek bar and the ticker work in whole seconds; for example, a 95000
                    // ms clip gives a max of 95.
                    playerDialog?.findViewById<SeekBar>(R.id.seekBar)?.max = duration / 1000
                }

                mediaPlayer?.setOnBufferingUpdateListener { mp, _ ->
                    onProgressUpdate((mp.duration - (mp.duration - mp.currentPosition)).toLong())
                }

                // Resets the play icon and releases the player; the ticker then stops because
                // mediaPlayer is null.
                mediaPlayer?.setOnCompletionListener {
                    playerDialog?.findViewById<ImageView>(R.id.playImage)!!
                        .setImageResource(R.drawable.play_notification_icon)
                    releasePlayer()
                }

                mediaPlayer?.setOnSeekCompleteListener {
                    if (playerDialog == null) {
                        if (!playerDialog?.isShowing!!) {
                            return@setOnSeekCompleteListener
                        }
                    }
                    playerDialog?.dismiss()
                }
            } catch (e: IOException) {
                // A failed setDataSource stops the player and closes the dialog.
                e.printStackTrace()
                mediaPlayer?.stop()
                if (playerDialog != null && playerDialog!!.isShowing) {
                    playerDialog!!.dismiss()
                }
            }

            return null
        }

        /**
         * Splits milliseconds into h:m:ss, with the hour shown only when it is above zero and
         * minutes not padded. For example, 3725000 gives "1:2:05" and 65000 gives "1:05".
         */
        fun formatDuration(millis: Long): String {
            val hours = (millis / (1000 * 60 * 60)).toInt()
            val mins = ((millis % (1000 * 60 * 60)) / (1000 * 60)).toInt()
            val secs = ((millis % (1000 * 60)) / 1000).toInt()
            val hoursStr = if (hours > 0) "$hours:" else ""
            val secStr = if (secs < 10) "0$secs" else "" + secs
            return "$hoursStr$mins:$secStr"
        }

        private fun bindNotificationInfo(item: NotificationItem) {
            playerDialog?.findViewById<TextView>(R.id.notificationTitle)?.text =
                item.getNotification_title()
            playerDialog?.findViewById<TextView>(R.id.timeTv)?.text =
                formatTimestamp(item.getAddition_ts())
        }

        /**
         * Treats the value as seconds since the epoch, multiplies it by 1000 and formats it in the
         * device's default time zone; null or empty gives "".
         */
        private fun formatTimestamp(timestamp: String?): CharSequence {
            if (timestamp == null || timestamp.isEmpty()) {
                return ""
            }
            val date = java.util.Date()
            date.time = timestamp.toLong() * 1000L
            val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
            return dateFormat.format(date)
        }

        override fun onProgressUpdate(vararg values: Long?) {
            super.onProgressUpdate(*values)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            startProgressUpdates()
            if (playerDialog == null || !playerDialog!!.isShowing) {
                showPlayerDialog()
            }
        }

        /**
         * The handler is tied to the looper of the thread that builds it, the UI thread via
         * onPreExecute; the runnable posts itself again every second only while a player exists.
         */
        private fun startProgressUpdates() {
            progressHandler = Handler()
            progressRunnable = Runnable {
                if (mediaPlayer != null) {
                    val position = mediaPlayer!!.currentPosition / 1000
                    if (playerDialog != null) {
                        playerDialog!!.findViewById<SeekBar>(R.id.seekBar)?.progress = position

                    }
                    progressHandler?.postDelayed(progressRunnable!!, 1000)
                }
            }
            progressHandler?.postDelayed(progressRunnable!!, 1000)
        }

        /**
         * Both cancel callbacks release the player and close the dialog, whichever one the
         * framework calls.
         */
        override fun onCancelled() {
            super.onCancelled()
            releasePlayer()
            if (playerDialog != null && playerDialog!!.isShowing) {
                playerDialog!!.dismiss()
            }
        }

        override fun onCancelled(aVoid: Void?) {
            super.onCancelled(aVoid)
            releasePlayer()
            if (playerDialog != null && playerDialog!!.isShowing) {
                playerDialog!!.dismiss()
            }
        }

        private fun releasePlayer() {
            mediaPlayer?.release()
            mediaPlayer = null
        }

        /**
         * Called from onDestroy to close the dialog and free the player.
         */
        fun stopPlayback() {
            if (playerDialog != null && playerDialog!!.isShowing) {
                playerDialog!!.dismiss()
            }
            releasePlayer()
        }

        private fun showPlayerDialog() {
            val inflater = LayoutInflater.from(context)
            val customView = inflater.inflate(R.layout.notification_media_layout, null)
            // The dismiss listener releases the player, so closing the dialog also stops the
            // audio.
            playerDialog = MaterialDialog.Builder(context)
                .customView(customView, true)
                .dismissListener { _ ->
                    if (mediaPlayer != null) {
                        releasePlayer()
                    }
                }
                .cancelable(true)
                .titleColor(ContextCompat.getColor(context, R.color.colorAccent))
                .title(context.resources.getString(R.string.recorded_title))
                .titleGravity(GravityEnum.START)
                .negativeText(context.resources.getString(R.string.cancel))
                .cancelable(true)
                .build()
            playerDialog?.show()

            // The play icon toggles between pause and start and swaps its image to match.
            playerDialog?.findViewById<ImageView>(R.id.playImage)!!
                .setOnClickListener {
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                        playerDialog?.findViewById<ImageView>(R.id.playImage)!!
                            .setImageResource(R.drawable.play_notification_icon)
                    } else {
                        mediaPlayer?.start()
                        playerDialog?.findViewById<ImageView>(R.id.playImage)!!
                            .setImageResource(R.drawable.ic_pause)
                    }
                }
        }
    }

}
