/*
 * Shows a grid of books in one of several modes, chosen by the arguments that the companion
 * factories put in the bundle: a list handed in directly, a DRALETRO category, an open library
 * category, supportive resources, favorites, or a paged and filtered library search. onViewCreated
 * reads those arguments into fields, picks a module label and builds the adapter. loadBooks and
 * loadOpenLibraryBooks send Volley requests whose URLs come from buildApiUrl, and results come
 * back through callback objects that hold this fragment and refill books. The books list, adapter,
 * module and bookType are state shared by the adapter, the EventBus handlers and those callbacks.
 * EventBus registration follows the lifecycle: on in onViewCreated and onResume, off in onPause
 * and onDestroy.
 */
package app.books.ui2

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.ai.ShowAssignmentsPopupResp
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.books.BookList
import air.ltm.Ireadarabic.entities.models.books.BookListDraletro
import air.ltm.Ireadarabic.entities.models.books.BookOptions
import air.ltm.Ireadarabic.entities.models.books.BooksLandingListResp
import air.ltm.Ireadarabic.entities.models.books.DataResponse
import air.ltm.Ireadarabic.entities.models.books.FavoriteBooksListResp
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem
import air.ltm.Ireadarabic.entities.models.filters.BaseFilterClass
import air.ltm.Ireadarabic.entities.models.filters.bookFilters.FilterBooksListResp
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.library.filters.FiltersResultActivity
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.saved_books.RefreshFavoriteBooksEventBusObject
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.utilities.ContentSource
import androidx.core.content.ContextCompat
import app.adapters.MultiCallback
import app.books.ui.LibraryEventBusObject
import app.layout.SwipeRefreshGridBinding
import logging.DebugLog
import app.network.ApiRequest
import api.ApiUtils
import app.replay.BundleUtil
import app.search.SearchFilterResultFragment
import security.SignatureHelper
import app.ui.animation.PageRefreshListener

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.Gson

import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.core.os.bundleOf
import com.yarolegovich.slidingrootnav.SlidingRootNav

/**
 * One list screen for books from DRALETRO categories, the open library, enrichment, favorites, search
 * results, supportive resources and the filtered library. The factory used decides which arguments
 * are set and therefore which loader runs.
 */
class BookListFragment : BaseFragment(), PageRefreshListener, View.OnClickListener {
    /**
     * Builds the viewer URL and opens it. The path is url, then "/0/" when source is
     * LevelFragment's simple name (openLibraryFlag "0") or "/" otherwise (flag "1"), then session
     * id, student id, "android", SDK version, "0" and the two content sizes, each followed by "/".
     * For example, source LevelFragment, url "U", session "S", student "T", SDK "30" and sizes 800
     * and 600 give "U/0/S/T/android/30/0/800/600/". studentInfo must be set before this runs
     * because it is read with !!.
     */
    fun launchBookViewer(book: Book?, title: String?, url: String, showOriantationChanger: Boolean, isShowRecord: Boolean, bookId: String?, isShowQuiz: Boolean, isAudioArticle: Boolean, audioArticleUrl: String?, is_assignment_ai: String?) {
        // size holds two values from AppUtils.getContentSizes, and indexes 0 and 1 become the last
        // two path segments.
        val size = AppUtils.getContentSizes(mContext, showOriantationChanger)
        val sdkVersion = AppUtils.getSdkVersion()
        var finalUrl = url
        if (source != null && source == LevelFragment::class.java.simpleName) {
            finalUrl += "/0/"
            openLibraryFlag = "0"
        } else {
            openLibraryFlag = "1"
            finalUrl += "/"
        }
        finalUrl += studentInfo!!.session_id + "/" + studentInfo!!.student_id + "/" + "android" + "/" + AppUtils.getSdkVersion() + "/0/" + size[0] + "/" + size[1] + "/"
        // SDK versions "19" and "20" skip the in-app viewer and open finalUrl through the
        // activity's chromeTabKitkat instead, so no result callback is registered on that path.
        if (sdkVersion != "19" && sdkVersion != "20") {
            var intent = Intent(mContext, BooksWebPrevActivity::class.java)
            if (source != null) {
                intent.putExtra("src", source)
            }
            // For a quiz, the intent built above is replaced by a QuizWebViewActivity one, so the
            // "src" extra put just before is not carried on that path.
            if (isShowQuiz) {
                intent = Intent(mContext, QuizWebViewActivity::class.java)
                intent.putExtra("showToolbar", false)
            }
            // book is asserted non-null here, so callers on this branch must pass a book. Its
            // title is set from getBookTitle before it is serialised into "book_json".
            book!!.title = book.getBookTitle()
            intent.putExtra("Module", module)
            intent.putExtra("url", finalUrl)
            intent.putExtra("TITLE", title)
            intent.putExtra("is_open_library", openLibraryFlag)
            intent.putExtra("ORIANTATION", showOriantationChanger)
            intent.putExtra("SHOW_RECORDING", isShowRecord)
            intent.putExtra("IS_ARTICLE_TAG", isAudioArticle)
            intent.putExtra("AUDIO_ARTICLE_URL_TAG", audioArticleUrl)
            intent.putExtra("FROM_PRODUCT_NAME", "books")
            intent.putExtra("is_assignment_ai", is_assignment_ai)
            // book_id is added only when non-empty, so a null or empty id leaves no such extra on
            // the intent.
            if (!TextUtils.isEmpty(bookId)) {
                intent.putExtra("book_id", bookId)
            }
            intent.putExtra("isFromEnrichment", isFromEnrichment)
            val gson = Gson()
            intent.putExtra("book_json", gson.toJson(book))
            // The viewer's result is delivered to a BookTaskCallback that holds this fragment and
            // the number 3.
            mContext.activityLauncher.launch(intent, BookTaskCallback(this, 3))
        } else {
            mContext.chromeTabKitkat(finalUrl)
        }
    }

    /**
     * Open library category id, taken from the "library_category_id" argument or from a
     * LibraryEventBusObject. A non-empty value routes loadBooks to loadOpenLibraryBooks unless the
     * screen came from supportive resources.
     */
    var libraryCategoryId: String? = null
    /**
     * When this is set and source is empty, onResume, onPause, onStop and onDestroy each ask
     * MainActivity to hide the banner for this item.
     */
    var openLibSubItem: OpenLibSubItem? = null
    /**
     * Copied from openLibSubItem.key and sent as "sub_category" by loadOpenLibraryBooks. It stays
     * null when no item was given.
     */
    var subCategoryKey: String? = null
    /**
     * Read with !! by launchBookViewer for the session and student ids, so it must be filled
     * before a book is opened.
     */
    @JvmField var studentInfo: IRAStudentInfoDB? = null
    /**
     * Set by launchBookViewer to "0" for the LevelFragment source and "1" otherwise, then passed
     * to the viewer as "is_open_library".
     */
    @JvmField var openLibraryFlag: String? = null
    var extraValue: String = ""

    /**
     * Pushes books, module and bookType into the adapter and redraws all of it. A null adapter, a
     * null list or zero books shows the empty state instead; for example, a bundle with no
     * "bookList" leaves books null and lands in that branch.
     */
    fun updateBookList() {
        DebugLog.log()
        if (adapter == null || books == null || books!!.size == 0) {
            showEmptyState()
        } else {
            DebugLog.log()
            showContent()
            val listAdapter = adapter!!
            listAdapter.books = books
            listAdapter.module = module
            listAdapter.bookType = bookType
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Value of the "type" argument. subscribeGameAction ignores events while it is empty, and for
     * "UNFINISHED" it removes books whose progress_status becomes "1".
     */
    @JvmField var bookType: String? = null
    lateinit var binding: SwipeRefreshGridBinding
    /**
     * Set from the "isFromEnrichment" argument. It makes the module "Enrichment" and is forwarded
     * to the viewer intent.
     */
    @JvmField var isFromEnrichment = false
    var isFromSupportiveResources = false
    var isFromFavorites = false
    /**
     * Replaced from the "book_id" argument only for supportive resources, where loadBooks sends it
     * as the reference book.
     */
    @JvmField var bookId: String? = ""
    /**
     * The loading state shows the emptyState layout and hides the grid, toolbar and footer.
     * showEmptyState uses the footer, not emptyState, for its no-books message.
     */
    fun showLoading() {
        binding.emptyState.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.toolbar.root.visibility = View.GONE
        binding.footer.root.visibility = View.GONE
    }

    fun showContent() {
        binding.emptyState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.toolbar.root.visibility = View.GONE
        binding.footer.root.visibility = View.GONE
    }

    fun showEmptyState() {
        // Returns early when the fragment is detached, since getString needs an attached context.
        if (!isAdded) return
        binding.emptyState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.toolbar.root.visibility = View.GONE
        binding.footer.root.visibility = View.VISIBLE
        binding.footer.icon.setImageResource(R.drawable.empty_book_shape)
        // The message is chosen by first match: search source, then favorites, then filtered
        // library. Any other mode keeps whatever text the footer layout already holds.
        if (source != null && source == SearchFilterResultFragment::class.java.simpleName) {
            binding.footer.text.text = getString(R.string.no_search_results)
        } else if (isFromFavorites) {
            binding.footer.text.text = getString(R.string.no_favorite_books)
        } else if (isFromMyLibrary) {
            binding.footer.text.text = getString(R.string.no_search_results)
        }
    }

    var isFromBookSummary = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads "isFromBookSummary" before super.onCreate so the options menu is requested only in
        // that mode. arguments must exist, and every factory below sets them.
        isFromBookSummary = arguments!!.getBoolean("isFromBookSummary")
        if (isFromBookSummary) {
            setHasOptionsMenu(true)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // In book summary mode the menu is cleared before the base class adds to it.
        if (isFromBookSummary) {
            menu.clear()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwipeRefreshGridBinding.inflate(inflater, container)
        return binding.root
    }

    @JvmField var books: ArrayList<BookItemObj>? = null
    override fun onDestroy() {
        // Teardown matches onPause: the banner is hidden, EventBus is unregistered, and the
        // sliding menu is unlocked again if book summary mode locked it. Requests queued with the
        // tag "t" are also cancelled.
        super.onDestroy()
        DebugLog.log()
        if (mContext is MainActivity) {
            if (openLibSubItem != null && source == "") (mContext as MainActivity).hideBanner(openLibSubItem!!)
        }
        EventBus.getDefault().unregister(this)
        MyApplication.getInstance().cancelPendingRequests("t")
        if (isFromBookSummary) {
            val slidingRootNav: SlidingRootNav? = mContext.slidingRootNav
            if (slidingRootNav != null) {
                slidingRootNav.setMenuLocked(false)
            }
        }
    }

    override fun onErrorResponse(volleyError: VolleyError?) {
        // After the base class handles the error, the refresh spinner stops and the swipe gesture
        // is disabled.
        DebugLog.logError()
        super.onErrorResponse(volleyError)
        disableRefresh()
    }

    override fun onPause() {
        // Unregisters from EventBus on every pause, so events posted while paused are not
        // delivered here; onResume registers again.
        super.onPause()
        if (mContext is MainActivity) {
            if (openLibSubItem != null && source == "") (mContext as MainActivity).hideBanner(openLibSubItem!!)
        }
        if (isFromBookSummary) {
            val slidingRootNav: SlidingRootNav? = mContext.slidingRootNav
            if (slidingRootNav != null) {
                slidingRootNav.setMenuLocked(false)
            }
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        // Re-registers with EventBus only when needed, because onViewCreated may already have
        // registered before the first resume. This also marks the fragment as the activity's
        // current one and, in book summary mode, locks the sliding menu again after onPause
        // unlocked it.
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mContext.mCurrentFragment = this
        if (mContext is MainActivity) {
            if (openLibSubItem != null && source == "") (mContext as MainActivity).hideBanner(openLibSubItem!!)
        }
        if (arguments != null) {
            isFromBookSummary = arguments!!.getBoolean("isFromBookSummary")
            if (isFromBookSummary) {
                val slidingRootNav: SlidingRootNav? = mContext.slidingRootNav
                if (slidingRootNav != null) {
                    slidingRootNav.setMenuLocked(true)
                }
            }
        }
    }

    override fun onStart() {
        // Redraws from whatever books already holds, then runs a Realm transaction with a
        // BookTaskCallback holding this fragment and 16. use closes the Realm instance afterwards.
        super.onStart()
        updateBookList()
        Realm.getDefaultInstance().use { it.executeTransaction(BookTaskCallback(this, 16)) }
    }

    override fun onStop() {
        super.onStop()
        DebugLog.log()
        if (mContext is MainActivity) {
            if (openLibSubItem != null && source == "") (mContext as MainActivity).hideBanner(openLibSubItem!!)
        }
    }

    /**
     * Created in onViewCreated. Before that it is null, which updateBookList treats as the empty
     * state.
     */
    @JvmField var adapter: BooksAdapter? = null
    /**
     * Label passed to the adapter and to the viewer. The last assignment wins, so the enrichment,
     * favorites or library flag overrides the source-based label set just before it, and the
     * loaders may change it again.
     */
    var module: String? = null
    @JvmField var enrichmentLevel: String? = null
    /**
     * Never null after onViewCreated. An empty value marks screens made without "src", and the
     * banner-hiding checks depend on that.
     */
    @JvmField var source: String? = ""
    @JvmField var draletroCategoryId: String? = null
    var isFromMyLibrary = false
    /**
     * Next page for the filtered library. loadBooks resets it to 1, and hasMore to false, before
     * the first request.
     */
    @JvmField var currentPage = 1
    @JvmField var isLoading = false
    @JvmField var hasMore = false
    /**
     * Filter used by loadFilteredBooks. In library mode it is replaced by the "FILTER_CLASS"
     * argument, which may be null and would then fail the !! there.
     */
    var filterParams: BaseFilterClass? = BaseFilterClass()
    /** The words the filtered library list is searched for (FiltersResultActivity's "SEARCH_TEXT"). */
    var searchText: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are read first because later steps depend on them: source decides padding and
        // module, draletroCategoryId locks the adapter, and isFromMyLibrary adds paging. The last
        // step takes books from "bookList", so factories without that list start empty until a
        // loader responds.
        loadLoadingGifIfNeeded(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isFromSupportiveResources = arguments!!.getBoolean("isFromSupportiveResources")
        isFromFavorites = arguments!!.getBoolean("isFromFav")
        isFromMyLibrary = arguments!!.getBoolean("isFromMyLibrary")

        // Only library mode reads the search text and the filter. Other modes keep the default
        // empty BaseFilterClass and a null searchText.
        if (isFromMyLibrary) {
            arguments!!.getString("FILTER_TYPE")
            searchText = arguments!!.getString("SEARCH_TEXT")
            val filterClass = arguments!!.getSerializable("FILTER_CLASS")
            filterParams = filterClass as BaseFilterClass?
        }

        if (isFromSupportiveResources) {
            bookId = arguments!!.getString("book_id")
        }
        bookType = arguments!!.getString("type")
        source = arguments!!.getString("src")
        // A missing "src" becomes an empty string, so the == comparisons and the source == ""
        // checks never see null.
        if (source == null) {
            source = ""
        }

        isFromEnrichment = arguments!!.getBoolean("isFromEnrichment")
        enrichmentLevel = arguments!!.getString("enrichment_level")
        draletroCategoryId = arguments!!.getString("draletro_category_id")
        val title = arguments!!.getString("title")
        // A non-empty title sets the activity's toolbar title; the cast assumes the host is a
        // BaseActivity.
        if (!TextUtils.isEmpty(title)) {
            (activity as BaseActivity).setToolbarTitle(title)
        }

        libraryCategoryId = arguments!!.getString("library_category_id")
        // Either category id turns on the toolbar back button for this fragment.
        if (!TextUtils.isEmpty(draletroCategoryId) || !TextUtils.isEmpty(libraryCategoryId)) {
            mContext.setToolbarBackBtnFragment(true)
        }

        // Parcelable open library item. Its key becomes subCategoryKey for the "sub_category"
        // parameter.
        openLibSubItem = arguments!!.getParcelable("openLibSubItem")
        if (openLibSubItem != null) {
            subCategoryKey = openLibSubItem!!.key
        }

        // Book summary mode locks the sliding menu. If the activity has a slidingMenu view, it
        // hides that view and shows the title in the bookname view, which is then assumed to
        // exist.
        if (isFromBookSummary) {
            val slidingRootNav: SlidingRootNav? = mContext.slidingRootNav
            if (slidingRootNav != null) {
                slidingRootNav.setMenuLocked(true)
            }
            val slidingMenu = activity!!.findViewById<View>(R.id.slidingMenu)
            if (slidingMenu != null) {
                slidingMenu.visibility = View.GONE
                val bookname = activity!!.findViewById<CustomTextView>(R.id.bookname)
                bookname.text = title
                bookname.visibility = View.VISIBLE
            }
        }

        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                mContext,
                R.color.old_green
            ),
            ContextCompat.getColor(
                mContext,
                R.color.material_orange_300
            ),
            ContextCompat.getColor(mContext, R.color.old_light_red)
        )
        // The refresh listener is attached and then disabled right away, so pulling does nothing
        // until the layout is enabled again.
        binding.refreshLayout.setOnRefreshListener(this)
        disableRefresh()

        // The adapter is built on a new empty list that books also points to. The "bookList" read
        // at the end replaces books, and updateBookList hands the new list to the adapter.
        val bookItems = ArrayList<BookItemObj>()
        books = bookItems
        adapter = BooksAdapter(mContext, bookItems)
        adapter!!.fragment = this
        // Books are shown as locked whenever a DRALETRO category id is present.
        adapter!!.isLocked = !TextUtils.isEmpty(draletroCategoryId)
        // The LevelFragment source removes padding, centres the footer and sets the "My Level"
        // module. filterActive is true only when both experiment preference flags are true.
        if (source != null && source == LevelFragment::class.java.simpleName) {
            binding.recyclerView.setPadding(0, 0, 0, 0)
            binding.footer.root.gravity = Gravity.CENTER_HORIZONTAL
            module = "My Level"
            adapter!!.filterActive = mContext.appPreferences.getBoolean("IS_EXPERIMENT_SCHOOL")
                    && mContext.appPreferences.getBoolean("IS_EXPERIMENT_STUDENT")
        }
        DebugLog.log()
        // The search source sets its own toolbar title and turns off the activity's options menu.
        if (source != null && source == SearchFilterResultFragment::class.java.simpleName) {
            mContext.setToolbarTitle(getString(R.string.title_search_result))
            binding.recyclerView.setPadding(0, 0, 0, 0)
            module = "Search"
            mContext.setHasOptionsMenu(false)
        } else if (source == "BooksSummaryFragment") {
            module = "Recommended Books"
        }
        // These checks come after the source checks, so a set flag overrides any module chosen
        // there.
        if (isFromEnrichment) {
            module = "Enrichment"
        } else if (isFromFavorites) {
            module = "favorites"
        } else if (isFromMyLibrary) {
            module = "Open Library"
            val bookname = arguments!!.getString("title")
            val slidingMenu = requireActivity().findViewById<View>(R.id.slidingMenu)
            if (slidingMenu != null) {
                slidingMenu.visibility = View.GONE
                val bookNameTxt = requireActivity().findViewById<CustomTextView>(R.id.bookname)
                bookNameTxt.text = bookname
                bookNameTxt.visibility = View.VISIBLE
            }
        }

        val screenSize: Int
        screenSize = AppUtils.getDeviceType(mContext)
        // The span count is the device type value minus one; a value of 3 gives a two-column grid.
        val layoutManager = GridLayoutManager(mContext, screenSize - 1)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // PREVENT_WHEN_EMPTY holds back restoring the scroll state until the adapter has items, so
        // a list that loads later can still return to its old position.
        binding.recyclerView.adapter!!.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // pagination for the filtered library list
        if (isFromMyLibrary) {
            binding.recyclerView.addOnScrollListener(InfiniteScrollListener(this, layoutManager))
        }

        // getParcelableArrayList returns null when the argument is absent, and updateBookList
        // shows that as the empty state.
        books = arguments!!.getParcelableArrayList("bookList")
        updateBookList()
        Handler()
    }

    override fun onRefresh() {
        // Reopens the activity's Realm if it was closed, then runs a transaction with a
        // BookTaskCallback holding this fragment and 1. The empty-state refresh button reaches the
        // same path through onClick.
        if (mContext.realm.isClosed) {
            mContext.initRealM()
        }
        Realm.getDefaultInstance().use { it.executeTransaction(BookTaskCallback(this, 1)) }
    }

    /**
     * Last book passed to openBook. Together with bookOptions, it keeps the request's context
     * while the assignment popup call is pending.
     */
    @JvmField var book: Book? = null
    @JvmField var bookOptions: BookOptions? = null
    /** The id of the book whose viewer just returned; its progress is fetched again. */
    @JvmField var defaultString: String? = null
    fun openBook(book: Book, itemPosition: Int, cover: String?, assginmentJson: String?, isShowOriantationChanger: Boolean, isShowRecord: Boolean, bookId: String?, isShowQuiz: Boolean, isAudioArticle: Boolean, audioArticleUrl: String?) {
        // Stores the book and its options, turning a null cover, assignment JSON or id into empty
        // strings. With recording on, it first shows the loading state and asks the
        // "showAssignmentPopup" endpoint about this book and the teacher id. Otherwise it passes
        // every argument to a BookOpenTransaction run in a Realm transaction.
        this.book = book
        bookOptions = BookOptions(book, itemPosition, cover.orEmpty(), assginmentJson.orEmpty(), isShowOriantationChanger, isShowRecord, bookId.orEmpty(), isShowQuiz, isAudioArticle, audioArticleUrl, null)
        if (isShowRecord) {
            val book_id: String? = this.book!!.book_id
            showLoading()
            val params = HashMap<String?, String?>()
            params["book_id"] = book_id
            params["teacher_id"] = mContext.userInfo.teacher.teacher_id
            val lang: String? = mContext.appPreferences.getString("language")
            // The response goes to a BookTaskCallback with 12 and errors to MultiCallback(9). The
            // request is queued with tag "t".
            val updateLevel = ApiRequest(Request.Method.GET, buildApiUrl("Book", "showAssignmentPopup", params, lang), ShowAssignmentsPopupResp::class.java, params, mContext.studentToken, BookTaskCallback(this, 12), MultiCallback(9))
            updateLevel.applyRetryPolicy()
            MyApplication.getInstance().addToRequestQueue(updateLevel, "t")
        } else {
            Realm.getDefaultInstance().use { it.executeTransaction(BookOpenTransaction(this, book, cover, assginmentJson, isShowOriantationChanger, isShowRecord, bookId, isShowQuiz, isAudioArticle, audioArticleUrl)) }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.emptyStateRefreshButton) {
            onRefresh()
        }
    }

    /**
     * hide refresh indicator
     */
    fun disableRefresh() {
        // Disabling the layout also blocks new pull gestures, not just the spinner.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Handle library category Event
     */
    @Subscribe
    fun subscribeLibrary(event: LibraryEventBusObject?) {
        // A library event switches the screen to another category: the toolbar title, category id
        // and sub-item are replaced. subCategoryKey changes only when the event carries a
        // sub-item, so otherwise the old key stays and is sent by loadOpenLibraryBooks.
        if (event == null) return
        mContext.setToolbarTitle(event.title)
        libraryCategoryId = event.categoryId
        openLibSubItem = event.openLibSubItem
        if (openLibSubItem != null) {
            subCategoryKey = openLibSubItem!!.key
        }
        loadOpenLibraryBooks()
    }

    /**
     * Handle assignment Event
     */
    @Subscribe
    fun subscribeAssignmentPopup(event: GeneralEventBusObject?) {
        if (event == null) return
        // Only the values 15 and 14 are acted on, each running a Realm transaction with a
        // BookTaskCallback holding a different number. Any other value is ignored.
        if (event.value == 15) {
            Realm.getDefaultInstance().use { it.executeTransaction(BookTaskCallback(this, 0)) }
        }
        if (event.value == 14) {
            Realm.getDefaultInstance().use { it.executeTransaction(BookTaskCallback(this, 8)) }
        }
    }

    /**
     * Handle Event after toggle favorite
     */
    @Subscribe
    fun subscribeRefreshAfterToggleFavoriteBook(event: RefreshFavoriteBooksEventBusObject?) {
        // Code 1 reloads through onRefresh; any other code, or a null event, does nothing.
        if (event != null && event.code == 1) {
            onRefresh()
        }
    }

    /**
     * Handle book progress change Event
     */
    @Subscribe
    fun subscribeGameAction(event: BookEvent?) {
        DebugLog.log()
        DebugLog.log()
        // Events are ignored unless both bookType and the event type are non-empty. Lists other
        // than "UNFINISHED" add or update books whose progress_status is "1" and only update other
        // books already shown. "UNFINISHED" removes books whose status becomes "1" and updates the
        // rest. Books are matched by equals through contains and indexOf.
        if (event == null || TextUtils.isEmpty(bookType)) return
        val type = event.type
        if (TextUtils.isEmpty(type)) return
        val removeAndUnfavorite = bookType == "UNFINISHED"
        val book: BookItemObj? = event.book
        if (!removeAndUnfavorite) {
            DebugLog.log()
            if (book!!.progress_status != null && book.progress_status == "1") {
                DebugLog.log()
                // A status-"1" book whose event type equals this list's bookType returns here,
                // before any redraw.
                if (bookType == type) {
                    DebugLog.log()
                    return
                } else {
                    DebugLog.log()
                    if (!books!!.contains(book)) {
                        DebugLog.log()

                        // first item of an empty list
                        if (books!!.size == 0) {
                            DebugLog.log()
                            books!!.add(book)
                            updateBookList()
                            if (adapter!!.itemCount == 0) {
                                showEmptyState()
                            } else {
                                showContent()
                            }
                        } else {
                            DebugLog.log()
                            books!!.add(book)
                            adapter!!.notifyItemInserted(books!!.size - 1)
                        }
                    } else {
                        val position = books!!.indexOf(book)
                        DebugLog.log()
                        books!!.set(position, book)
                        // Item redraws run on the UI thread through ItemChangeRunnable with this
                        // position and a case number. Nothing is posted once the fragment has no
                        // activity.
                        if (activity != null) activity!!.runOnUiThread(ItemChangeRunnable(this, position, 0))
                    }
                }
            } else {
                if (books!!.contains(book)) {
                    val position = books!!.indexOf(book)
                    DebugLog.log()
                    books!!.set(position, book)
                    if (activity != null) activity!!.runOnUiThread(ItemChangeRunnable(this, position, 1))
                }
            }
        } else {
            DebugLog.log()
            if (book!!.progress_status != null && book.progress_status == "1") {
                DebugLog.log()
                if (books!!.contains(book)) {
                    DebugLog.log()
                    val position = books!!.indexOf(book)
                    // Removal shifts later positions down by one. The whole adapter is refreshed
                    // and oneBookShown cleared before the runnable is posted with the old
                    // position.
                    books!!.removeAt(position)
                    adapter!!.oneBookShown = false
                    adapter!!.notifyDataSetChanged()
                    if (activity != null) activity!!.runOnUiThread(ItemChangeRunnable(this, position, 2))
                }
            } else {
                DebugLog.log()
                if (books!!.contains(book)) {
                    DebugLog.log()
                    val position = books!!.indexOf(book)
                    books!!.set(position, book)
                    if (activity != null) activity!!.runOnUiThread(ItemChangeRunnable(this, position, 3))
                }
            }
        }
        // Every path that gets this far redraws the whole adapter and posts a ListUpdateRunnable,
        // even when the book was not found in books.
        adapter!!.notifyDataSetChanged()
        if (activity != null) activity!!.runOnUiThread(ListUpdateRunnable(this, 0))
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        // Nothing happens once the fragment is detached. The response must be a BookList because
        // it is cast directly; its list is copied into a new ArrayList, so later edits to books do
        // not touch the response.
        if (!isAdded || mContext == null) return
        showContent()
        DebugLog.log()
        books = ArrayList((response as BookList).bookList)
        disableRefresh()
        updateBookList()
    }

    /**
     * Only the first matching source is loaded, in this order: DRALETRO category, library category
     * (unless opened from supportive resources), supportive resources, favorites, then the
     * filtered library.
     */
    fun loadBooks() {
        // DRALETRO loading sets the module to "DRALETRO" and sends the category id. Success goes
        // to BookTaskCallback 4 and errors to MultiCallback(9).
        if (!TextUtils.isEmpty(draletroCategoryId)) {
            val referenceType: String? = draletroCategoryId
            module = "DRALETRO"
            showLoading()
            val params = HashMap<String?, String?>()
            params["draletro_category_id"] = referenceType
            val lang: String? = mContext.appPreferences.getString("language")
            val draletroRequest = ApiRequest(
                Request.Method.GET,
                buildApiUrl("DraletroCategory", "DraletroBooks", params, lang),
                BookListDraletro::class.java,
                params,
                mContext.studentToken,
                BookTaskCallback(this, 4),
                MultiCallback(9))
            draletroRequest.applyRetryPolicy()
            MyApplication.getInstance().addToRequestQueue(draletroRequest, "t")
            return
        }
        if (!TextUtils.isEmpty(libraryCategoryId) && !isFromSupportiveResources) {
            loadOpenLibraryBooks()
            return
        }
        // Supportive resources ask "bookLandingList" for every related book by sending limit "all"
        // with bookId.
        if (isFromSupportiveResources) {
            val referenceType: String? = bookId
            module = "My Level"
            showLoading()
            val params = HashMap<String?, String?>()
            params["book_id"] = referenceType
            params["limit"] = "all"
            val lang: String? = mContext.appPreferences.getString("language")
            val landingRequest = ApiRequest(
                Request.Method.GET,
                buildApiUrl("Book", "bookLandingList", params, lang),
                BooksLandingListResp::class.java,
                params,
                mContext.studentToken,
                BookTaskCallback(this, 5),
                MultiCallback(9))
            landingRequest.applyRetryPolicy()
            MyApplication.getInstance().addToRequestQueue(landingRequest, "t")
            return
        }
        // Favorites send no parameters. Success and errors go to BookTaskCallback objects with 6
        // and 7.
        if (isFromFavorites) {
            this.showLoading()
            val params = HashMap<String?, String?>()
            val lang: String? = mContext.appPreferences.getString("language")
            val favoritesRequest = ApiRequest(
                Request.Method.GET,
                buildApiUrl("FavoriteBooks", "getFavoriteBooks", params, lang),
                FavoriteBooksListResp::class.java,
                params,
                mContext.studentToken,
                BookTaskCallback(this, 6),
                BookTaskCallback(this, 7))
            favoritesRequest.applyRetryPolicy()
            MyApplication.getInstance().addToRequestQueue(favoritesRequest, "t")
            return
        }
        // Library mode clears the shared list in place, so the adapter, which updateBookList gave
        // the same list, empties at once; then page 1 is loaded. If no mode matches, loadBooks
        // sends nothing and the list stays as it is.
        if (isFromMyLibrary) {
            // Start fresh list
            currentPage = 1
            hasMore = false
            // Clear existing list and notify
            if (books != null) {
                books!!.clear()
            }
            adapter!!.notifyDataSetChanged()
            // Show loading indicator for the first load
            showLoading()
            loadFilteredBooks(currentPage)
        }
    }

    /**
     * Each non-empty filter list becomes one comma-joined parameter, so level [2, 5] gives
     * level=2,5; empty lists are left out. search, page and limit 20 follow.
     */
    fun loadFilteredBooks(page: Int) {
        // Create a map to hold the query parameters
        val queryParams = HashMap<String?, String?>()
        // filterParams must be non-null here.
        val filterClass: BaseFilterClass = filterParams!!
        if (!filterClass.level.isEmpty()) {
            queryParams["level"] = filterClass.level.joinToString(",", "", "")
        }
        if (!filterClass.pyp_theme.isEmpty()) {
            queryParams["theme"] = filterClass.pyp_theme.joinToString(",", "", "")
        }
        if (!filterClass.dp_theme.isEmpty()) {
            queryParams["dp_themes"] = filterClass.dp_theme.joinToString(",", "", "")
        }
        if (!filterClass.myp_theme.isEmpty()) {
            queryParams["myp_global_contexts"] = filterClass.myp_theme.joinToString(",", "", "")
        }
        if (!filterClass.group.isEmpty()) {
            queryParams["group"] = filterClass.group.joinToString(",", "", "")
        }
        if (!filterClass.profile.isEmpty()) {
            queryParams["profile"] = filterClass.profile.joinToString(",", "", "")
        }
        if (!filterClass.publisher.isEmpty()) {
            queryParams["publisher"] = filterClass.publisher.joinToString(",", "", "")
        }
        if (!filterClass.category.isEmpty()) {
            queryParams["category"] = filterClass.category.joinToString(",", "", "")
        }
        if (!filterClass.painter.isEmpty()) {
            queryParams["painter"] = filterClass.painter.joinToString(",", "", "")
        }
        if (!filterClass.video_category.isEmpty()) {
            queryParams["video_category"] = filterClass.video_category.joinToString(",", "", "")
        }
        if (!filterClass.workSheet_category.isEmpty()) {
            queryParams["workSheet_category"] = filterClass.workSheet_category.joinToString(",", "", "")
        }
        if (!filterClass.measure_performance_category.isEmpty()) {
            queryParams["measure_performance_category"] = filterClass.measure_performance_category.joinToString(",", "", "")
        }
        if (!filterClass.genre.isEmpty()) {
            queryParams["genres"] = filterClass.genre.joinToString(",", "", "")
        }
        if (!filterClass.readChallenge.isEmpty()) {
            queryParams["read_challenge"] = filterClass.readChallenge.joinToString(",", "", "")
        }
        if (!filterClass.draletro.isEmpty()) {
            queryParams["draletro"] = filterClass.draletro.joinToString(",", "", "")
        }
        if (!filterClass.grades.isEmpty()) {
            queryParams["grade_id"] = filterClass.grades.joinToString(",", "", "")
        }
        if (!filterClass.sustainableDevelopmentGoals.isEmpty()) {
            queryParams["sustainable_development_goals"] = filterClass.sustainableDevelopmentGoals.joinToString(",", "", "")
        }
        if (!filterClass.assignmentStatus.isEmpty()) {
            queryParams["assignment_history_status"] = filterClass.assignmentStatus.joinToString(",", "", "")
        }
        if (!filterClass.author.isEmpty()) {
            queryParams["author"] = filterClass.author.joinToString(",", "", "")
        }
        if (!filterClass.video_category.isEmpty()) {
            queryParams["video_category"] = filterClass.video_category.joinToString(",", "", "")
        }
        if (!searchText.isNullOrEmpty()) {
            queryParams["search"] = searchText
        }
        queryParams["page"] = page.toString()
        queryParams["limit"] = 20.toString()
        // The signature is computed after every other key is in place, so it covers page, limit
        // and search. A key added below this line would not be covered.
        queryParams["signature"] = SignatureHelper.computeSignature(queryParams as Map<String, String?>)
        // Prepare the API request
        val lang: String? = mContext.appPreferences.getString("language")
        val filteredRequest = ApiRequest(
            Request.Method.GET,
            buildApiUrl("Book", "studentBookList", queryParams, lang),
            FilterBooksListResp::class.java,
            queryParams,
            mContext.studentToken,
            TaggedCallback(page, this),
            BookTaskCallback(this, 2)
        )
        // Apply a retry policy and add the request to the queue
        filteredRequest.applyRetryPolicy()
        // The tag is "t" plus the page, so page 3 is tagged "t3" and each page's request has its
        // own tag. Success goes to a TaggedCallback with the page number, and errors go to
        // BookTaskCallback 2.
        MyApplication.getInstance().addToRequestQueue(filteredRequest, "t" + page)
    }

    fun loadOpenLibraryBooks() {
        // Always asks for page "0" of the category and sub-category and signs those three values;
        // the request tag is "t0". Success and errors go to BookTaskCallback 14 and 15.
        module = "Open Library"
        showLoading()
        val params = HashMap<String?, String?>()
        params["sub_category"] = subCategoryKey
        params["category_id"] = libraryCategoryId
        params["page"] = "0"
        params["signature"] = SignatureHelper.computeSignature(params as Map<String, String?>)
        // Prepare the API request
        val lang: String? = mContext.appPreferences.getString("language")
        val libraryRequest = ApiRequest(Request.Method.GET,
            buildApiUrl("Book", "getBooksBy", params, lang),
            DataResponse::class.java,
            params,
            mContext.studentToken,
            BookTaskCallback(this, 14),
            BookTaskCallback(this, 15))
        libraryRequest.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(libraryRequest, "t" + "0")
    }

    companion object {
        /**
         * DRALETRO mode sets only the title and category id, so loadBooks takes the DRALETRO
         * branch and source stays empty.
         */
        fun newDraletroCategoryInstance(title: String?, draletroCategoryId: String?): BookListFragment {
            val args: Bundle? = bundleOf("title" to title, "draletro_category_id" to draletroCategoryId)
            val fragment = BookListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Passes a ready list in the bundle. No loader flag is set, so this list is shown until
         * another path reloads it.
         */
        fun newBookListInstance(type: String?, source: String?, books: ArrayList<out BookItemObj>?): BookListFragment {
            val args = Bundle()
            args.putParcelableArrayList("bookList", books)
            args.putString("type", type)
            args.putString("src", source)
            val fragment = BookListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Enrichment mode carries its own list and sets the flag that picks the module and the
         * viewer extra.
         */
        fun newEnrichmentInstance(enrichmentLevel: String?, books: ArrayList<out BookItemObj>?): BookListFragment {
            val args = Bundle()
            args.putParcelableArrayList("bookList", books)
            args.putBoolean("isFromEnrichment", true)
            args.putString("enrichment_level", "" + enrichmentLevel)
            val fragment = BookListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Appends type and action as path segments to the base URL, then each entry as a query
         * parameter in the map's iteration order. For example, "Book" and "getBooksBy" give a path
         * ending in Book/getBooksBy. Entries are removed as they are read, so the caller's map is
         * empty afterwards. An exception stops the loop and is logged, and the URL then holds only
         * what was appended before it.
         */
        @JvmStatic
        fun buildApiUrl(type: String?, action: String?, params: HashMap<String?, String?>, language: String?): String {
            val builder: Uri.Builder = Uri.parse(ApiUtils.getBaseUrl(MyApplication.getInstance())).buildUpon().appendPath(type).appendPath(action)
            val it = params.entries.iterator()
            try {
                while (it.hasNext()) {
                    val pair = it.next()
                    builder.appendQueryParameter(pair.key.toString(), pair.value.toString())
                    it.remove() // avoids a ConcurrentModificationException
                }
            } catch (ignored: Exception) {
                DebugLog.logError()
            }
            val url = builder.build().toString()
            return url
        }

        var filtersResultActivity: FiltersResultActivity? = null

        /**
         * Open library mode sets a category id and a sub-item with no "src", so the banner hiding
         * applies.
         */
        @JvmStatic
        fun newOpenLibraryInstance(title: String?, openLibSubItem: OpenLibSubItem?, library_category_id: String?): BookListFragment {
            val args = bundleOf("title" to title, "library_category_id" to library_category_id)
            args.putParcelable("openLibSubItem", openLibSubItem)
            val fragment = BookListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Book summary mode adds the summary flag and a source, which lock the sliding menu and
         * clear the options menu. With a non-empty src, the banner checks are skipped.
         */
        fun newBookSummaryInstance(title: String?, openLibSubItem: OpenLibSubItem?, library_category_id: String?, src: String?): BookListFragment {
            val args = bundleOf("title" to title, "library_category_id" to library_category_id)
            args.putParcelable("openLibSubItem", openLibSubItem)
            args.putBoolean("isFromBookSummary", true)
            args.putString("src", src)
            val fragment = BookListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * @param booksSourceEnum source activity or fragment
         */
        fun newFavoritesInstance(src: String?, booksSourceEnum: ContentSource): BookListFragment {
            // Favorites mode: isFromFav routes loadBooks to the favorites request, and the enum is
            // stored by its name.
            val args = BundleUtil.withString("src", src)
            args.putString("booksSourceEnum", booksSourceEnum.name)
            args.putBoolean("isFromFav", true)
            val fragment = BookListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
