/*
 * Shows a student's level screen: a two-card grid on top and a three-tab pager that splits the
 * student's books by reading progress. onViewCreated builds the cards, registers with EventBus and
 * the activity menu, then calls loadBooks, which shows the top panel and asks FavoritesApi for the
 * book list and the feedback-popup status. Both results come back through onResponse. A
 * DataResponse rebuilds the pager via populateBooks, and a ShowFeedbackPopupResp may open
 * RateFragment. EventBus subscribers retry loading, save a rating once, and push new student
 * progress into the grid. binding exists only between onCreateView and onDestroyView, and most
 * methods dereference it with !!.
 */
package app.books.ui2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.firebaseModels.StudentProfile
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.books.DataResponse
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.LandingCard
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupResp
import air.ltm.Ireadarabic.utilities.AppUtils
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.layout.TabRecyclerBinding
import app.clicklisteners.FocusChangeHandler
import app.tutorial.MultiHandler
import app.adapters.PageChangeDispatcher
import app.landing.CardClickListener
import app.landing.LandingCardAdapter
import app.rating.RateEvent
import app.rating.RateFragment
import app.games.GamesTabsFragment
import app.guide.GuideBuilder
import app.guide.GuideView
import events.NoInternetEvent
import analytics.AnalyticsEvents
import app.badge.BadgeStyle
import app.common.util.ViewUtils
import logging.DebugLog

/**
 * The fragment is its own FavoritesApi client (set in onViewCreated), so request results arrive in
 * the onResponse and onErrorResponse overrides below.
 */
class LevelFragment : BaseFragment(), TabLayout.OnTabSelectedListener, View.OnClickListener, CardClickListener, MenuProvider {
  var binding: TabRecyclerBinding? = null
  private var pagerAdapter: TabFragmentAdapter? = null
  private var gridAdapter: LandingCardAdapter? = null
  private var landingCards: ArrayList<LandingCard?>? = ArrayList()
  private lateinit var presenter: FavoritesApi
  var guideView: GuideView? = null
  var guideBuilder: GuideBuilder? = null
  /**
   * Keys match tab order: 0 holds all books, 1 finished and 2 unfinished.
   */
  private val booksByStatus = HashMap<Int, ArrayList<Book?>?>()
  /**
   * loadBooks replaces both lists before each request. Without that, books from earlier responses
   * would stay in them, because populateBooks only appends.
   */
  private var finishedBooks: ArrayList<Book?> = ArrayList()
  private var unfinishedBooks: ArrayList<Book?> = ArrayList()
  private var tabTitles: ArrayList<String?> = ArrayList()
  /**
   * Both the callback and the mediator are kept so populateBooks can unregister or detach the old
   * ones before building new ones.
   */
  private var pageCallback: PageChangeDispatcher? = null
  private var tabMediator: TabLayoutMediator? = null
  /**
   * A book counts as finished only when progress_status equals "1"; any other value, null
   * included, counts as unfinished. For example, statuses "1", "0" and null give one finished
   * book, two unfinished and three in total. The contains checks stop a book that equals one
   * already listed from being added twice.
   */
  private fun populateBooks(bookList: ArrayList<Book?>) {
    for (book in bookList) {
      if (book!!.progress_status == "1") {
        if (!finishedBooks.contains(book)) {
          finishedBooks.add(book)

        }
      } else {
        if (!unfinishedBooks.contains(book)) {
          unfinishedBooks.add(book)

        }
      }


    }
    // The ALL tab gets the incoming list itself, not a filtered copy.
    booksByStatus[0] = bookList
    booksByStatus[1] = finishedBooks
    booksByStatus[2] = unfinishedBooks
    // updateTabViews indexes these titles by tab position, so the array needs at least as many
    // entries as there are tabs.
    val chArray = resources.getStringArray(R.array.book_tab_title)
    tabTitles = chArray.toCollection(ArrayList())
    // The casts change only the static element type; the same list objects are handed to each
    // BookListFragment.
    val tabs = arrayListOf<Fragment>(
      BookListFragment.newBookListInstance("ALL", this::class.java.simpleName, booksByStatus[0] as ArrayList<BookItemObj>),
      BookListFragment.newBookListInstance("FINISHED", this::class.java.simpleName, booksByStatus[1] as ArrayList<BookItemObj>),
      BookListFragment.newBookListInstance("UNFINISHED", this::class.java.simpleName, booksByStatus[2] as ArrayList<BookItemObj>)
    )
    pagerAdapter = TabFragmentAdapter(
      childFragmentManager,
      requireContext(),
      tabTitles,
      tabs,
      lifecycle
    )
    // A limit of 3 keeps all three pages alive while switching tabs.
    binding!!.pager.offscreenPageLimit = 3
    binding!!.pager.adapter = pagerAdapter

    // Unregistering first means repeated loads leave a single page callback on the pager.
    pageCallback?.let { binding!!.pager.unregisterOnPageChangeCallback(it) }
    pageCallback = PageChangeDispatcher(6, this)
    binding!!.pager.registerOnPageChangeCallback(pageCallback!!)

    // The mediator is rebuilt for each new adapter. Its configuration lambda sets no tab text;
    // updateTabViews supplies custom views instead.
    tabMediator?.detach()
    tabMediator = TabLayoutMediator(binding!!.tabs, binding!!.pager) { _, _ -> }
    tabMediator!!.attach()

    // Removing before adding leaves this fragment registered exactly once as the tab listener.
    binding?.tabs!!.removeOnTabSelectedListener(this)
    binding?.tabs!!.addOnTabSelectedListener(this)
    AppUtils.setPagerFlingSpeed(binding!!.pager)
    // Selects and draws the first tab only when titles were loaded.
    if (tabTitles.isNotEmpty()) {
      updateTabViews(0)
      pagerAdapter?.createPageTabView(0)
      binding!!.pager.setCurrentItem(0, true)
    }
  }

  /**
   * A null or empty token does nothing, so the views stay as they were. Otherwise the top panel
   * replaces the content, the lists are reset and two requests start; their results arrive in
   * onResponse.
   */
  private fun loadBooks(studentToken: String?) {
    if (!(studentToken.isNullOrEmpty())) {
      binding!!.apply {
        nestedLayout.visibility = View.GONE
        topPanel.root.visibility = View.VISIBLE
        headerRow.contentLayout.visibility = View.GONE
        footerRow.actions.visibility = View.GONE
      }
      finishedBooks = ArrayList()
      unfinishedBooks = ArrayList()
      presenter.getBookList("0")
      presenter.getFeedbackList()
    }
  }

  /**
   * Each tab first gets a freshly inflated text view with the shared colours and font. The tab at
   * index then gets the adapter's page tab view instead. With no pagerAdapter, every tab's custom
   * view ends up null.
   */
  fun updateTabViews(index: Int) {
    var customView: View?
    val items = binding!!.tabs.tabCount
    for (x in 0 until items) {
      customView = null
      val tab = binding!!.tabs.getTabAt(x)
      // Clearing the old custom view first makes sure no view from an earlier call stays attached
      // to the tab.
      tab?.customView = null
      if (tab != null) {
        pagerAdapter?.let { adapter ->
          customView = LayoutInflater.from(adapter.context)
            .inflate(R.layout.item_text, null)
          customView!!.findViewById<CustomTextView>(R.id.customTV).apply {
            text = tabTitles[x]
            setTextColor(
              ContextCompat.getColor(
                adapter.context,
                R.color.thirdlyFont
              )
            )
            setBackgroundColor(
              ContextCompat.getColor(
                adapter.context,
                R.color.secondaryColor
              )
            )
            // The font is loaded from assets again for every tab on every call.
            typeface = Typeface.createFromAsset(
              adapter.context.assets,
              "fonts/avenir_light.ttf"
            )
          }
        }

        tab.customView = customView
      }
    }
    val selectedTab = binding!!.tabs.getTabAt(index)

    // The plain view set in the loop is dropped so that only the adapter's view marks the selected
    // tab.
    selectedTab?.customView = null

    selectedTab?.customView = pagerAdapter?.createPageTabView(index)

  }

  /**
   * Reverses the visibility set in loadBooks: the content is shown and the top panel hidden.
   */
  fun showContentView() {
      binding!!.apply {
        nestedLayout.visibility = View.VISIBLE

        topPanel.root.visibility = View.GONE
        headerRow.contentLayout.visibility = View.GONE
        footerRow.actions.visibility = View.GONE
      }

  }

  /**
   * Skipped for an experiment school, once the tutorial-watched flag is set, or while the
   * activity's guide is already showing. It also needs the badgeDrawable toolbar item to exist.
   * The app bar is collapsed before the guide is pointed at that item.
   */
  private fun showTutorial() {
    if (!mContext.appPreferences.getBoolean("IS_EXPERIMENT_SCHOOL")) {
      if (!mContext.appPreferences.getBoolean("MY_LEVEL_TUTORIAL_WATCHED") && !(mContext.mGuideView != null && mContext.mGuideView!!.isShowing)
      ) {

        binding!!.appBar.setExpanded(false)
        mContext.getToolbarItemById(R.id.badgeDrawable)
          ?.let { target ->
            guideBuilder = GuideBuilder(mContext)
            guideBuilder?.apply {
              style = 1
              title = resources.getString(R.string.store_tour_title)
              description = ""
              gravity = 1
              targetView = target
              offsetX = false
              offsetY = 0
              radius = 16
              dismissOnTouch = true
              setDismissListener(MultiHandler(this@LevelFragment, false))
              guideView = build()
              guideView!!.show()
              binding!!.tabs.setOnFocusChangeListener(FocusChangeHandler(2,
                this@LevelFragment))
            }
          }
      }
    }
  }


  /**
   * Clearing first leaves only the store_menu items in the menu.
   */
  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    menu.clear()
    menuInflater.inflate(R.menu.store_menu, menu)
  }

  override fun onPrepareMenu(menu: Menu) {
    // The star count is shown as a white badge. When the profile is missing or stars equals "0",
    // the badge is transparent with empty text.
    val starItem = menu.findItem(R.id.badgeDrawable)
    if (mContext.studentFireBaseInfo != null && mContext.studentFireBaseInfo!!.stars != "0"
    ) {
      ViewUtils.setBadge(mContext, starItem, ContextCompat.getDrawable(mContext, R.drawable.ic_goldstar), BadgeStyle(
        ContextCompat.getColor(
          mContext, R.color.colorWhite
        ),
        ContextCompat.getColor(
          mContext, R.color.colorWhite
        ),
        4
      ), mContext.studentFireBaseInfo!!.stars)
    } else {
      ViewUtils.setBadge(mContext, starItem, ContextCompat.getDrawable(mContext, R.drawable.ic_goldstar), BadgeStyle(
        ContextCompat.getColor(
          mContext, android.R.color.transparent
        ),
        ContextCompat.getColor(
          mContext, android.R.color.transparent
        ),
        4
      ), "")
    }
  }


  /**
   * The star item opens the same games screen as the "games" card, under the same fragment tag.
   */
  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    return when (menuItem.itemId) {
      R.id.badgeDrawable
      -> {
        AnalyticsEvents.trackMyLevelClicked("My Level")
        val title = getString(R.string.games_title)
        mContext.replaceFragment(
          GamesTabsFragment().apply {
            arguments = bundleOf(Pair("title", title))
          }, "levelGamesFragment", false
        )
        return true
      }
      else -> false
    }
  }

  override fun onMenuClosed(menu: Menu) {

  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {}
  /**
   * Redrawing all tabs moves the page tab view onto the newly selected tab.
   */
  override fun onTabSelected(tab: TabLayout.Tab?) {
    tab?.let {
      updateTabViews(tab.position)
    }
  }

  override fun onTabReselected(tab: TabLayout.Tab?) {}

  /**
   * Errors are only logged here; the view stays as loadBooks left it.
   */
  override fun onErrorResponse(error: VolleyError) {
    super.onErrorResponse(error)
    DebugLog.log()
    error.printStackTrace()
  }

  /**
   * Only the "my_books" and "games" ids act; any other id, including the "0" of the level card,
   * does nothing.
   */
  override fun onCardClick(card: LandingCard?) {
    when (card?.id) {
      "my_books" -> {
        mContext.setDrawerPosition("my_books")
      }

      "games" -> {
        AnalyticsEvents.trackMyLevelClicked("My Level")
        val title = getString(R.string.games_title)
        mContext.replaceFragment(
          GamesTabsFragment().apply {
            arguments = bundleOf(Pair("title", title))
          }, "levelGamesFragment", false
        )
      }
    }

  }

  /**
   * Results are ignored once the fragment is detached. A NullPointerException thrown while
   * handling a response is printed and swallowed, so the screen can be left half updated.
   */
  override fun onResponse(response: AppResponse) {
    super.onResponse(response)
    if (isAdded && (mContext != null)) {

      try {
        // The order matters: the content is shown first, then the pager is rebuilt, and only then
        // does the tutorial look for its target.
        if (response is DataResponse) {
          showContentView()
          populateBooks(response.getBookList().bookList)
          pagerAdapter?.notifyDataSetChanged()
          showTutorial()
        }
        if (response is ShowFeedbackPopupResp) {

          // Resetting IS_FEEDBACK_CSAT_TAKEN to false lets onSubmitFeedback save the next rating.
          // The books string is passed to RateFragment under "activity".
          if (response.resp?.show_popup == "1") {
            mContext.appPreferences.putBoolean("IS_FEEDBACK_CSAT_TAKEN", false)
            requireContext().getString(R.string.books).apply {
              RateFragment().let {
                val bundle = Bundle()
                bundle.putString("activity", this)
                it.arguments = bundle
                it.show(
                  requireActivity().supportFragmentManager.beginTransaction(),
                  "NextActivityBottomSheetFragment"
                )
              }
            }
          }
        }
      } catch (e: NullPointerException) {
        e.printStackTrace()
      }
    }
  }

  override fun onClick(view: View) {
    when (view.id) {
      // The try-again button repeats the same load as the first one.
      R.id.btnTryAgain -> {
        loadBooks(mContext.studentToken)
      }

      else -> {
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View? {
    val rootView = inflater.inflate(R.layout.tab_recycler, container, false)
    binding = TabRecyclerBinding.bind(rootView)
    return rootView
  }

  /**
   * The EventBus registration from onViewCreated is undone here, not in onDestroyView. The
   * isRegistered check there stops a recreated view from registering twice.
   */
  override fun onDestroy() {
    super.onDestroy()
    tabTitles = ArrayList()
    pagerAdapter = null
    guideView?.takeIf { it.isShowing }?.dismiss()
    EventBus.getDefault().unregister(this)
  }

  /**
   * Nulling binding here is why onNoInternetEvent checks binding before reloading.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    guideView?.takeIf { it.isShowing }?.dismiss()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    mContext.showStars = true
    mContext.setHasOptionsMenu(true)
    mContext.setToolbarBackBtnFragment(true)
    mContext.removeAppBarCorner()
  }

  /**
   * When the view still exists, it retries the book and feedback requests with the current token.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onNoInternetEvent(event: NoInternetEvent) {
    if (isAdded && (mContext != null) && (binding != null)) {
      getResources().getString(R.string.connection_failed).apply {
        loadBooks(mContext.studentToken)
      }

    }
  }

  /**
   * A rating is saved at most once per popup: the flag is set to true right after the save
   * request.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSubmitFeedback(feedbackEvent: RateEvent) {
    if (!mContext.appPreferences.getBoolean("IS_FEEDBACK_CSAT_TAKEN")) {
      feedbackEvent.apply {
        presenter.getSaveFeedback(rateValue, skipValue)
      }
      mContext.appPreferences.putBoolean("IS_FEEDBACK_CSAT_TAKEN", true)
    }
  }

  /**
   * Student progress is applied to the grid only when the profile has a level, but the grid is
   * refreshed in every case.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUpdateStudentFirebase(mstudentFireBase: StudentProfile) {
    mstudentFireBase.level?.let {
      gridAdapter!!.studentProgress = mstudentFireBase
    }
    gridAdapter?.notifyDataSetChanged()
  }

  /**
   * The presenter must be created before loadBooks runs. The menu provider is tied to the view's
   * lifecycle and is active only while RESUMED.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    loadLoadingGifIfNeeded(view)
    mContext.mCurrentFragment = this
    presenter = FavoritesApi().also { it.client = this }
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    (requireActivity() as MenuHost).addMenuProvider(
      this, viewLifecycleOwner, Lifecycle.State.RESUMED
    )
    binding!!.list.layoutManager = GridLayoutManager(mContext, 2)

    landingCards = ArrayList()
    // This builds the suffix for the level card's title. A label of "B" gives " (B)". The Firebase
    // profile is tried first, then the stored student record if it is valid or managed; otherwise
    // the suffix is empty.
    val level = if (mContext.studentFireBaseInfo != null &&
      mContext.studentFireBaseInfo!!.level != null
    ) {
      " (" + mContext.studentFireBaseInfo!!.level.label + ")"
    } else {
      if (mContext.getIraStudentInfoDB() != null && (mContext.getIraStudentInfoDB()!!.isValid || mContext.getIraStudentInfoDB()!!.isManaged)) {
        " (" + mContext.getIraStudentInfoDB()!!.level.label + ")"
      } else ""
    }
    landingCards!!.run {
      add(
        LandingCard(
          "0", LandingCard.BOOKS_PROGRESS, R.drawable.ic_books_progress,
          getString(R.string.my_level) + level,
          (ContextCompat.getColor(mContext, R.color.underlineColor))
        )
      )
      add(
        LandingCard(
          "games",
          LandingCard.GAME_START,
          R.drawable.ic_books_progress,
          getString(R.string.games),
          getString(R.string.play_games_to_earn_stars),
          ContextCompat.getColor(mContext, R.color.purpleColor),
          ContextCompat.getColor(mContext, R.color.white)
        )
      )
    }

    // The adapter gets this fragment as its CardClickListener, so card taps reach onCardClick.
    gridAdapter = LandingCardAdapter(
      R.layout.book_item_writing,
      mContext.studentToken, mContext, landingCards as ArrayList<LandingCard>,
      this
    )
    if (mContext.studentFireBaseInfo != null &&
      mContext.studentFireBaseInfo!!.level != null
    ) {
      gridAdapter!!.studentProgress = mContext.studentFireBaseInfo!!
    }
    binding!!.list.adapter = gridAdapter
    loadBooks(mContext.studentToken)
    // The toolbar title combines the "title" argument with the stored record's level label, and is
    // set only when that label is non-empty.
    if (mContext.getIraStudentInfoDB() != null && !TextUtils.isEmpty(
        mContext.getIraStudentInfoDB()!!.level.label
      )
    ) {
      mContext.setToolbarTitle(
        "${arguments?.getString("title")} (${mContext.getIraStudentInfoDB()!!.level.label})"
      )
    }
  }
}
