/*
 * Shows a paged list of a student's activities of one type, loaded through
 * StudentActivitiesPresenter, which reports back through onResponse. The type comes from the
 * fragment arguments and selects record, write or general requests. onViewCreated creates the
 * presenter and adapter and registers with EventBus, and every onResume clears the list and
 * reloads page 1. onResponse merges each page into activityItems, hands the whole list to the
 * adapter and stores the serving base URLs. playRecord later combines those base URLs with
 * session, student and screen values to open a book, listening or quiz page.
 */
package app.studentactivity

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.ai_evaluation.AiEvaluationActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.reports.ActivityItem
import air.ltm.Ireadarabic.entities.models.reports.StudentActivitiesResp
import air.ltm.Ireadarabic.entities.models.reports.activities.StudentActivitiesListener
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import analytics.AnalyticsEvents
import androidx.core.content.ContextCompat
import app.dispatch2.ResultContract
import app.layout.SwipeRefreshListAltBinding
import app.notifications.RecyclerScrollListener
import app.ui.animation.PageRefreshListener
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import messages.MessageStyle
import messages.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.NoInternetEvent
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class StudentActivitiesFragment2 : BaseFragment(), StudentActivitiesListener,
    PageRefreshListener {

    /**
     * Assigned only in onViewCreated, so onDestroyView and loadActivities must not run before it
     * or lateinit access throws.
     */
    lateinit var presenter: StudentActivitiesPresenter

    /**
     * Built once on the first onViewCreated and kept across later view recreations, because it is
     * only created when null.
     */
    var adapter: StudentActivityAdapter? = null
    /**
     * Set to null in onDestroyView; asynchronous callbacks check it before touching views.
     */
    var binding: SwipeRefreshListAltBinding? = null

    /**
     * Both flags are derived from type in onCreate and decide which presenter call is made and
     * which response list is read.
     */
    var isRecordMode = false
    var isWriteMode = false
    /**
     * Reset to false on each non-empty response and set true once page reaches the server's
     * page_number.
     */
    var isLastPage = false
    var recordingServingUrl = ""
    var bookServingUrl = ""
    var quizServingUrl = ""
    var type: String? = ""
    /**
     * One-based number of the next page to request; onResponse advances it after a page is shown.
     */
    var page = 1
    /**
     * On page 1 this reference is replaced by the response's own list, and later pages are
     * appended to it.
     */
    var activityItems: ArrayList<ActivityItem> = ArrayList()

    /**
     * Filled from the latest response and read by playRecord; both stay empty until a response
     * arrives.
     */
    var readingBaseUrl: String = ""
    var quizBaseUrl: String = ""
    var studentId: String = ""

    /**
     * Restarts at page 1 without clearing the adapter; the page-1 branch of onResponse replaces
     * the list.
     */
    override fun onRefresh() {
        page = 1
        loadActivities(mContext.studentToken)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            type = bundle.getString("type")
        }
        // Exact, case-sensitive comparison, so "record" would fall through to the general type
        // request.
        isRecordMode = type == "RECORD"
        isWriteMode = type == "WRITE"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwipeRefreshListAltBinding.inflate(inflater, container)
        return binding!!.root
    }

    /**
     * Unregistering stops onNoInternetEvent from firing while no view exists; onViewCreated
     * registers again.
     */
    override fun onDestroyView() {
        binding = null
        presenter.cancelRequest()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread because onRefresh leads to view updates; the guard skips events
     * that arrive while the view is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        if (isAdded && mContext != null && binding != null) onRefresh()
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires. The result is ignored; returning from the launched
     * activity triggers onResume, which reloads anyway.
     */
    val activityResultLauncher = registerForActivityResult(ResultContract(4)) { }

    override fun onPause() {
        // Only record mode uses the adapter's player, so playback is stopped when the screen is
        // left.
        if (adapter != null && isRecordMode && adapter!!.mediaPlayer != null) {
            adapter!!.stopPlayback()
        }
        super.onPause()
    }

    /**
     * Each resume hides the list and footer, shows emptyState, disables swipe refresh and reloads
     * from page 1. The view stays like this until onResponse or showEmptyState changes it.
     */
    override fun onResume() {
        super.onResume()
        binding!!.recyclerView.visibility = View.INVISIBLE
        binding!!.emptyState.root.visibility = View.VISIBLE
        binding!!.toolbar.root.visibility = View.INVISIBLE
        binding!!.footer.root.visibility =
            View.INVISIBLE
        binding!!.refreshLayout.isEnabled = false
        page = 1
        if (adapter != null) adapter!!.clearItems()
        activityItems.clear()
        loadActivities(mContext.studentToken)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        val newPresenter = StudentActivitiesPresenter()
        newPresenter.view = this
        presenter = newPresenter
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Falls back to an empty id when no user info is loaded.
        studentId = (mContext.userInfo?.student_id ?: "")
        binding!!.recyclerView.layoutManager =
            GridLayoutManager(mContext, 1)
        if (adapter == null) adapter =
            StudentActivityAdapter(
                mContext,
                activityItems,studentId, mContext.studentToken, type.toString(),this
            )
        binding!!.recyclerView.layoutManager =
            GridLayoutManager(mContext, 1)
        binding!!.recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
        binding!!.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(
                mContext,
                R.color.colorAccent
            ),
            ContextCompat.getColor(mContext, R.color.colorPrimary)
        )
        binding!!.refreshLayout.setOnRefreshListener(this)
        binding!!.recyclerView.addOnScrollListener(
            RecyclerScrollListener(
                4,
                this
            )
        )
    }

    /**
     * A WRITE progress type (case-insensitive) sends ai_task_id; anything else sends
     * ai_evaluation_id.
     */
    override fun openEvaluationResult(item: ActivityItem) {
        val intent = Intent(mContext, AiEvaluationActivity::class.java)
        val isWriting = item.progress_type.equals(
            "WRITE",
            ignoreCase = true
        )
        intent.putExtra("isWritingStory", isWriting)
        if (isWriting) intent.putExtra("ai_task_id", item.ai_task_id)
        else intent.putExtra("evaluation_id", item.ai_evaluation_id)
        intent.putExtra("SHOW_BACK", true)
        mContext.startActivity(intent)
    }

    /**
     * Only ordinals 0 to 4 open anything; other types are ignored. The ordinal also picks the
     * analytics event and URL path below.
     */
    override fun playRecord(content: ActivityItem, activityType: ActivityProgressType) {
          when (activityType.ordinal) {
              0, 1, 2, 3, 4 -> {
                  val book = BookItemObj().apply {
                      book_id = content.book_id
                      book_image = content.book_image
                      allow_read = content.allow_read
                      allow_listen = content.allow_listen
                      book_orientation = content.book_orientation
                      publisher_id = content.publisher_id
                      author_id = content.author_id
                      book_category_id = content.book_category_id
                      // Throws if the item has no title.
                      title = content.book_title!!
                      is_article = content.is_article
                      article_audio = content.article_audio
                  }

                  // Quiz and write activities always open landscape; other types follow the book's
                  // own orientation.
                  val isLandscape = (content.book_orientation ?: "").uppercase(Locale.getDefault()) == "LANDSCAPE"
                          || activityType == ActivityProgressType.QUIZ
                          || activityType == ActivityProgressType.WRITE
                  val showRecording = activityType == ActivityProgressType.READ
                          || activityType == ActivityProgressType.RECORD

              // Build the serving URL based on the position of the activity type
              val rawUrl = when (activityType.ordinal) {
                  1 -> {
                      AnalyticsEvents.trackBookListeningStarted(book, "Reports")
                      "$readingBaseUrl${book.book_id}/1/listen/"
                  }
                  2 -> {
                      AnalyticsEvents.trackBookExamStarted(book, "Reports")
                      "$quizBaseUrl${book.book_id}/"
                  }
                  0, 3 -> {
                      AnalyticsEvents.trackBookReadingStarted(book, "Reports")
                      "$readingBaseUrl${book.book_id}/1/read/"
                  }
                  else -> ""
              }

              val bookTitle   = book.title!!
              val bookId      = book.book_id ?: ""
              val isQuiz      = activityType == ActivityProgressType.QUIZ
              val sizes       = AppUtils.getContentSizes(mContext, isLandscape)
              val sdkVersion  = AppUtils.getSdkVersion()

              // Example: readingBaseUrl "R/", book 7, ordinal 0 gives
              // "R/7/1/read/1/<session>/<student>/android/<sdk>/0/<size0>/<size1>/".
              val servingUrl = rawUrl +
                      "1/" + mContext.userInfo?.session_id +
                      "/" + mContext.userInfo?.student_id +
                      "/android/" + AppUtils.getSdkVersion() +
                      "/0/" + sizes[0] +
                      "/" + sizes[1] + "/"

              // On SDK 19 or 20 the URL opens in a Chrome tab instead, without any of the intent
              // extras below.
              if (sdkVersion == "19" || sdkVersion == "20") {
                  mContext.chromeTabKitkat(servingUrl)
              } else {
                  // Only a WRITE activity passes an action; others pass null.
                  val action = if (activityType.value == "WRITE") "write" else null

                  val isArticle   = book.getIs_article()

                  // Quiz activities open QuizWebViewActivity; every other type opens
                  // BooksWebPrevActivity.
                  val intent = if (isQuiz) Intent(mContext, QuizWebViewActivity::class.java)
                                else Intent(mContext, BooksWebPrevActivity::class.java)
                  intent.putExtra("url",             servingUrl)
                  intent.putExtra("TITLE",           bookTitle)
                  intent.putExtra("Module",          "Reports")
                  intent.putExtra("action", action)
                  intent.putExtra("is_open_library", "1")
                  intent.putExtra("IS_ARTICLE_TAG",  isArticle)
                  intent.putExtra("ORIANTATION",     isLandscape)
                  intent.putExtra("SHOW_RECORDING",  showRecording)
                  intent.putExtra("FROM_PRODUCT_NAME", "books")
                  // The book_id extra is left out entirely when the id is missing.
                  if (!TextUtils.isEmpty(bookId))
                      intent.putExtra("book_id", bookId)
                  // The whole book object travels as Gson JSON so the receiving activity can
                  // rebuild it.
                  intent.putExtra(
                      "book_json",
                      Gson().toJson(book)
                  )
                  activityResultLauncher.launch(intent)
              }
          }
          else -> {}
        }
    }

    /**
     * Swaps the list for the footer message and enables swipe refresh so the user can retry from
     * this state.
     */
    fun showEmptyState() {
        binding!!.recyclerView.visibility = View.INVISIBLE
        binding!!.emptyState.root.visibility = View.INVISIBLE
        binding!!.toolbar.root.visibility = View.INVISIBLE
        binding!!.footer.root.visibility = View.VISIBLE
        binding!!.footer.text.text = getString(R.string.empty_list_report)
        binding!!.refreshLayout.isEnabled = true
    }

    fun loadActivities(token: String?) {
        // With a null or empty token nothing is requested, so the loading state set by onResume
        // stays on screen.
        if (activityItems != null && token != null && !token.isEmpty()) {
            if (isRecordMode) {
                presenter.getRecordedActivitiesApi(page)
            }
            else if (isWriteMode) {
                presenter.getWriteActivitiesApi(page)
            }
            else {
                // The general case sends the raw type string, which is "null" if the argument was
                // absent.
                presenter.getStudentActivitiesByType(type.toString(), page)
            }
        }
    }

    override fun showMessageDialog(string: String) {
        mContext.showGeneralMessage(
            null,
            string,
            MessageType.ERROR,
            getString(R.string.ok),
            MessageStyle.DEFAULT
        )
    }
    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        // Responses that arrive after the view is destroyed or the fragment is detached are
        // dropped.
        if (!isAdded || mContext == null || binding == null) return

        // The presenter is expected to return StudentActivitiesResp; any other response type
        // throws here.
        val currentResponse = response as StudentActivitiesResp

        // Each mode checks only its own list, so an empty record_list empties record mode even if
        // other lists have items.
        val isEmptyList = when {
            isRecordMode ->
                currentResponse.resp?.record_list == null || currentResponse.resp?.record_list!!.isEmpty()
            isWriteMode ->
                currentResponse.resp?.writing_story_list == null || currentResponse.resp?.writing_story_list!!.isEmpty()
            else ->
                currentResponse.resp?.student_activities == null
                        || currentResponse.resp?.student_activities!!.isEmpty()
        }
        // An empty list shows the empty state for whichever page returned it and stops the refresh
        // spinner.
        if (isEmptyList) {
            showEmptyState()
            binding!!.refreshLayout.isRefreshing = false
            return
        }

        var pageItems = currentResponse.resp?.student_activities

        if (isRecordMode) pageItems = currentResponse.resp?.record_list
        else if (isWriteMode) pageItems = currentResponse.resp?.writing_story_list

        currentResponse.resp?.recording_serving_url
        // The base URLs are stored before the null check below, so playRecord uses the latest
        // values.
        readingBaseUrl = currentResponse.resp?.serving_book_url ?: ""
        quizBaseUrl = currentResponse.resp?.serving_book_quiz_url ?: ""

        if (pageItems == null || currentResponse.resp == null) return

        // page_number arrives as text and defaults to "0" when absent.
        val totalPageNo = currentResponse.resp?.page_number ?: "0"

        isLastPage = false

        if (pageItems.size > 0) {
            binding!!.recyclerView.visibility = View.VISIBLE
            binding!!.emptyState.root.visibility = View.INVISIBLE
            binding!!.toolbar.root.visibility = View.INVISIBLE
            binding!!.footer.root.visibility = View.INVISIBLE
            binding!!.refreshLayout.isEnabled = true

            // Page 1 replaces the list; later pages drop the adapter's loading row, append the new
            // items, then reload the full list into the adapter.
            if (page == 1) {
                activityItems = pageItems
                adapter?.clearItems()
                adapter?.addItems(activityItems as ArrayList<Any?>)

            } else {
                adapter?.removeLoadingItem()
                activityItems.addAll(pageItems)
                adapter?.clearItems()
                adapter?.addItems(activityItems as ArrayList<Any?>)

            }

            quizServingUrl = currentResponse.resp?.serving_book_quiz_url.toString()
            bookServingUrl = currentResponse.resp?.serving_book_url.toString()
            recordingServingUrl = currentResponse.resp?.recording_serving_url.toString()

            // The adapter receives recordingServingUrl through statusText.
            adapter?.statusText = recordingServingUrl
            adapter?.notifyDataSetChanged()

            // With page_number "3": page 1 becomes 2 and page 2 becomes 3; at page 3 isLastPage
            // turns true and page stays 3. Text that is not a number throws, and the catch still
            // advances the page. An empty string changes nothing.
            try {
                if (totalPageNo.length > 0) {
                    if (page < totalPageNo.toInt()) {
                        page++
                    } else {
                        isLastPage = true
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                page++
            }
        } else { /* pageItems.size() <= 0 */

            adapter?.removeLoadingItem()

            if (activityItems.size == 0 && pageItems.size == 0) {
                showEmptyState()
            }
            if (activityItems.size != 0 && pageItems.size == 0 && page == 1) {
                showEmptyState()
            }
        }
        // Ends the swipe spinner after every response that reaches this point.
        binding!!.refreshLayout.isRefreshing = false

    }


}
