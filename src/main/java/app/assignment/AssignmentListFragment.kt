/*
 * Shows a student's assignments as a paged list and opens a book quiz from it. Each fetch goes
 * through the presenter, either by folder or by status and completion flag. Results come back
 * through onResponse: list pages go to handleListResponse, and a book-progress reply either opens
 * the quiz or shows a warning. The fields page, loading and items are shared by onStart, onRefresh
 * and handleListResponse. onViewCreated must run before any fetch, because it creates the
 * presenter and the adapter.
 */
package app.assignment

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.assignments.AssignmentListResp
import air.ltm.Ireadarabic.entities.models.assignments.AssignmentResp
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.bookprogress.BookProgressResponse
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import analytics.AnalyticsEvents
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.layout.SwipeRefreshListAltBinding
import messages.MessageStyle
import messages.MessageType
import app.notifications.RecyclerScrollListener
import events.NoInternetEvent
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * It also implements the swipe-to-refresh callback, so a pull on the refresh layout reloads from
 * page 1.
 */
class AssignmentListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    var binding: SwipeRefreshListAltBinding? = null
    var adapter: AssignmentAdapter? = null
    lateinit var presenter: DirectMessagesPresenter
    /**
     * Set true only when the arguments carry a non-empty assignment_key; it selects the folder
     * request in fetchAssignments and turns on adapter separators.
     */
    var folderMode = false
    /**
     * Filled from every list response, empty until the first one arrives; buildBookUrl prefixes
     * book ids with these.
     */
    private var servingBookUrl: String = ""
    private var servingQuizUrl: String = ""
    private var assignmentKey: String = ""
    private var folderId: String = ""
    var status: String = ""
    var isCompleted: String = ""

    var items = arrayListOf<Any?>()
    var bookUrl: String? = null
    var videoUrl: String? = null
    var previewUrl: String? = null
    var worksheetUrl: String? = null
    var teacherId: String = ""

    //for pagination
    var page = 1
    /**
     * Reset to false by every handled list response, and set true once page reaches the page count
     * reported by the response.
     */
    var loading = false

    var book: Book? = null

    /**
     * Going back to page 1 makes handleListResponse replace the list instead of appending to it.
     */
    override fun onRefresh() {
        page = 1
        fetchAssignments(mContext.getStudentToken())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwipeRefreshListAltBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Pending requests tagged with this class's simple name are dropped, and the EventBus
        // registration from onViewCreated is undone.
        MyApplication.getInstance().cancelPendingRequests(AssignmentListFragment::class.java.simpleName)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        // binding is null after onDestroyView, so a late event must not trigger a refresh that
        // touches views.
        if (isAdded && mContext != null && binding != null)
            onRefresh()
    }

    /**
     * Each start hides the list, shows the loading state and disables pull-to-refresh until
     * handleListResponse enables it again; the list is then cleared and reloaded from page 1.
     */
    override fun onStart() {
        super.onStart()
        binding!!.recyclerView.visibility = View.INVISIBLE
        binding!!.emptyState.root.visibility = View.VISIBLE
        binding!!.toolbar.root.visibility = View.INVISIBLE
        binding!!.footer.root.visibility = View.INVISIBLE
        binding!!.refreshLayout.isEnabled = false

        //fetch items
        page = 1
        adapter?.clearItems()
        items.clear()
        fetchAssignments(mContext.getStudentToken())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        page = 1
        items = arrayListOf()
        if (!arguments?.getString("assignment_key").isNullOrEmpty()) {
            assignmentKey = arguments?.getString("assignment_key").toString()
            folderId = arguments?.getString("folder_id").toString()
            folderMode = true
        }
        status = arguments?.getString("STATUS").toString()
        isCompleted = arguments?.getString("IS_COMPLETED").toString()

        // The presenter is given this fragment as its view.
        presenter = DirectMessagesPresenter().apply { this.view = this@AssignmentListFragment }

        // ---- EMPTY STATE SETTINGS ----
        binding!!.footer.icon.setImageResource(R.drawable.ic_no_results)
        binding!!.footer.text.text = getString(R.string.no_assignment_found)

        AppUtils.getDeviceType(mContext)

        // A grid with a span count of 1 lays out a single-column list.
        val llm = GridLayoutManager(mContext, 1)
        binding!!.recyclerView.layoutManager = llm
        val colorsArr =
            intArrayOf(
                ContextCompat.getColor(mContext, R.color.flat_btn_text_green),
                ContextCompat.getColor(mContext, R.color.azure_white),
                ContextCompat.getColor(mContext, R.color.flat_btn_text_green)
            )
        binding!!.refreshLayout.setColorSchemeColors(*colorsArr)
        binding!!.refreshLayout.setOnRefreshListener(this)
        binding!!.recyclerView.addOnScrollListener(RecyclerScrollListener(2, this))

        if (adapter == null) {
            adapter = AssignmentAdapter(mContext, items, mContext.getStudentToken(),status,isCompleted,this).also {
                it.showSeparators = folderMode
            }
        }
        binding!!.recyclerView.adapter = adapter

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this) // only if not already registered
        }
    }

    /**
     * Shows the no-results footer set up in onViewCreated and hides the loading state; refresh is
     * enabled so the user can retry.
     */
    fun showEmptyState(){
        binding!!.recyclerView.visibility = View.INVISIBLE
        binding!!.emptyState.root.visibility = View.INVISIBLE
        binding!!.toolbar.root.visibility = View.INVISIBLE
        binding!!.footer.root.visibility = View.VISIBLE
        binding!!.refreshLayout.setEnabled(true)
    }

    //book url
    fun buildBookUrl(book: BookItemObj, type: String): String = when (type) {
        "READ", "RECORD" -> {
            AnalyticsEvents.trackBookReadingStarted(book, "Assignment")
            "$servingBookUrl${book.book_id}/1/read/"
        }

        "LISTEN" -> {
            AnalyticsEvents.trackBookListeningStarted(book, "Assignment")
            "$servingBookUrl${book.book_id}/1/listen/"
        }

        "QUIZ" -> {
            AnalyticsEvents.trackBookExamStarted(book, "Assignment")
            "$servingQuizUrl${book.book_id}/"
        }
        else -> ""
    }

    //handle list Response
    fun handleListResponse(itemList: ArrayList<Any?>?, assignmentListObj: AssignmentResp?, preview: String?, token: String) {
        // Cleared first so that the token check below decides whether more pages remain.
        loading = false
        if (itemList != null) {
            if (itemList.size > 0) {
                binding!!.recyclerView.visibility = View.VISIBLE
                binding!!.emptyState.root.visibility = View.INVISIBLE
                binding!!.toolbar.root.visibility = View.INVISIBLE
                binding!!.footer.root.visibility = View.INVISIBLE
                binding!!.refreshLayout.isEnabled = true
                // Page 1 replaces the whole list; later pages first remove the adapter's loading
                // placeholder and then append.
                if (page == 1) {
                    items = itemList
                    adapter?.clearItems()
                    adapter?.addItems(items)
                } else {
                    adapter?.removeLoadingItem()
                    items.addAll(itemList)
                    adapter?.addItems(itemList)
                }

                videoUrl = assignmentListObj?.video_serving_url
                worksheetUrl = assignmentListObj?.worksheet_serving_url
                assignmentListObj?.student_avatar_url
                previewUrl = preview

                adapter?.run {
                    assignmentListObj?.book_serving_url
                }
                bookUrl = assignmentListObj?.book_serving_url

                adapter?.notifyDataSetChanged()
                // The token is the response's page_number. With page 1 and "3", page becomes 2;
                // with page 3 and "3", loading turns true. An empty token changes neither value,
                // and a non-numeric one still advances page.
                try {
                    if (token.isNotEmpty()) {
                        if (page < Integer.parseInt(token)) {
                            page += 1
                        } else {
                            loading = true
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    page += 1
                }
            } else {
                // An empty page shows the empty state only when nothing has been loaded yet, or
                // when page 1 itself came back empty.
                adapter?.removeLoadingItem()
                if ((items.size == 0) && (itemList.size == 0)) {
                    showEmptyState()
                }
                if (items.size != 0 && itemList.size == 0 && page == 1) {
                    showEmptyState()
                }
            }
        } else {
            showEmptyState()
        }
        // The refresh spinner stops after every outcome.
        binding!!.refreshLayout.isRefreshing = false
    }

    //fetch api
    fun fetchAssignments(token: String?) {
        // The token only gates the call and is not sent; with a null or empty token nothing is
        // requested and the refresh spinner is not stopped.
        if (!token.isNullOrEmpty()) {

            if (folderMode) {
                presenter.studentAssignmentListByFolder(page.toString(), assignmentKey, folderId)
            } else {
                presenter.studentAssignmentList(
                    page.toString(),
                    status,
                    isCompleted
                )
            }
        }
    }

    //open book
    fun openBook(book: BookItemObj, title: String?, baseUrl: String?, isPortrait: Boolean, showRecording: Boolean, folderId: String?, isQuiz: Boolean, isArticle: Boolean, audioUrl: String, action: String?) {
        // The URL is built from the base URL plus session, student, SDK version and content size.
        // For example, base "q/7/", session "s", student "u", version "30" and sizes 1080 by 1920
        // give "q/7/1/s/u/android/30/0/1080/1920/".
        val contentSizes = AppUtils.getContentSizes(mContext, isPortrait)
        val sdkVersion = AppUtils.getSdkVersion()
        val sessionId: String? = mContext.getUserInfo()?.getSession_id()
        val studentId: String? = mContext.getUserInfo()?.getStudent_id()
        val version = AppUtils.getSdkVersion()
        val width = contentSizes[0]
        val height = contentSizes[1]

        val urlStr = "${baseUrl}1/$sessionId/$studentId/android/$version/0/$width/$height/"

        // On SDK 19 or 20 the URL opens in a Chrome custom tab, so none of the extras below are
        // sent.
        if (sdkVersion == "19" || sdkVersion == "20") {
            mContext.chromeTabKitkat(urlStr)
        } else {
            var intent = Intent(mContext, BooksWebPrevActivity::class.java)
            if (isQuiz)
                intent = Intent(mContext, QuizWebViewActivity::class.java)

            intent.putExtra("url", urlStr)
            intent.putExtra("TITLE", title)
            intent.putExtra("Module", "Assignment")
            intent.putExtra("action", action)
            intent.putExtra("ORIANTATION", isPortrait)
            intent.putExtra("is_open_library", "1")
            intent.putExtra("SHOW_RECORDING", showRecording)
            intent.putExtra("FROM_PRODUCT_NAME", "books")
            intent.putExtra("is_assignment_ai", book.ai_assignment)

            // The folderId parameter travels under the book_id key, and only when it is non-empty.
            if (!TextUtils.isEmpty(folderId)) {
                intent.putExtra("book_id", folderId)
            }

            // The book is sent to the next activity as a Gson JSON string.
            val json = Gson().toJson(book)
            intent.putExtra("book_json", json)
            intent.putExtra("IS_ARTICLE_TAG", isArticle)
            intent.putExtra("AUDIO_ARTICLE_URL_TAG", audioUrl)

            mContext.startActivity(intent)
        }
    }

    //on response
    override fun onResponse(response: AppResponse) {
        // Replies that arrive after the fragment is detached are ignored, and the loading dialog
        // is hidden before either response type is handled.
        super.onResponse(response)
        if (!isAdded) {
            return
        }
        if (mContext == null) {
            return
        }
        mContext.hideLoadingDialog()
        try {
            if (response is AssignmentListResp) {
                val assignmentListObj = response.getAssignmentListResp()
                val itemList = assignmentListObj?.list as ArrayList<Any?>?
                val teacherObj = assignmentListObj?.teacherInfo
                // When the response has no teacher info, the previous teacherId is kept and still
                // pushed to the adapter below.
                if (teacherObj != null) {
                    // A null teacher id is stored as an empty string.
                    teacherId = teacherObj.teacher_id ?: ""
                }
                servingBookUrl = response.getServing_book_url() ?: ""
                servingQuizUrl = response.getServing_book_quiz_url() ?: ""
                val preview = response.getWorksheets_preview_url()
                // A missing page_number becomes "0", and because page is at least 1 that marks
                // loading true.
                val pageNumber = assignmentListObj?.page_number ?: "0"
                handleListResponse(itemList, assignmentListObj, preview, pageNumber)
                adapter?.defaultText = teacherId
            }

            if (response is BookProgressResponse) {
                if (response.data != null) {
                    val d = response.data
                    // If the book was read or listened to, the quiz opens for the stored book.
                    // That book and the article audio must be non-null here, or the !! throws a
                    // NullPointerException that the catch below absorbs.
                    if (d?.read == "1" || d?.listen == "1") {
                        val isArticle = d.is_article == "1"
                        val articleAudioUrl = d.article_audio
                        d.title = d.getBookTitle()
                        openBook(book!!, book!!.getBookTitle(), buildBookUrl(book!!, "QUIZ"), true, false,
                            book?.book_id.orEmpty(), true, isArticle, articleAudioUrl!!, null)
                        return
                    }
                    // Otherwise the response's book is kept if none is stored, its cover URL is
                    // built from the last list's bookUrl, and a warning message is shown.
                    if (book == null) {
                        book = d
                    }
                    book?.cover_image_url = bookUrl + book!!.book_image
                    mContext.showGeneralMessage(
                        SuccessEventBus(MessageType.ERROR), getString(R.string.book_purchase_message),
                        MessageType.WARNING, getString(R.string.assignment_submissions), MessageStyle.MID
                    )
                    return
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}
