/*
 * Runs the student home screen. It builds three lists: the first holds a single level-progress
 * card, the second holds menu cards made from the stored landing page items, and the third holds
 * class stories once the stories response arrives. loadContent is the hub and is called from
 * onResume and several EventBus events. It reads the session token's expiry claim and either
 * queues an Auth/me call or queues the streak, spend-time, unfinished-book and statistics
 * requests. Responses come back through onResponse, which branches on the response class. EventBus
 * registration starts in onViewCreated and ends in onDestroyView, and binding exists only between
 * onCreateView and onDestroyView.
 */
package air.ltm.Ireadarabic.landingpage

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.dispatch.CallbackDispatcher
import app.dispatch2.ResultContract
import app.landing.CardClickListener
import app.landing.LandingCardAdapter
import app.landing.LandingPagePresenter
import app.landing.LandingFragmentSupplier
import app.landing.LandingLayoutChangeListener
import app.landing.MenuPreparedRunnable
import app.landing.StudentInfoTransaction
import app.books.ui2.BookListFragment
import app.books.ui2.LevelFragment
import app.draletro.MultiTypeStoryAdapter
import app.assignment.TabsFragment
import app.tabs.BookTabsFragment
import app.pelronix.PelroNixFragment
import app.games.GamesTabsFragment
import app.clicklisteners.BookDetailsFragment
import app.layout.ButtonPanelBinding
import app.layout.HeaderRowBinding
import app.layout.MultiListBinding
import app.layout.RowBinding
import app.avatar2.AvatarImageEvent
import app.avatar2.AvatarUpdatedEvent
import app.avatar2.RefreshAvatarEvent
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.books.BookListDraletro
import air.ltm.Ireadarabic.entities.models.books.ToggleFavoriteBookResponse
import air.ltm.Ireadarabic.entities.models.commonsettings.Data
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.LandingCard
import air.ltm.Ireadarabic.entities.models.general.MenuItemApi
import air.ltm.Ireadarabic.entities.models.MenuItemsPreparedEvent
import air.ltm.Ireadarabic.entities.models.mixpanel.StudentDraletroStatisticsResp
import air.ltm.Ireadarabic.entities.models.stories.DeleteStoryResp
import air.ltm.Ireadarabic.entities.models.stories.StoriesResp
import air.ltm.Ireadarabic.entities.models.streak.StudentSpendTimeResp
import air.ltm.Ireadarabic.entities.models.userinfo.AuthMeResp
import air.ltm.Ireadarabic.gamification.leaderboard.LeaderboardActivity
import air.ltm.Ireadarabic.gamification.streak.StreakActivity
import air.ltm.Ireadarabic.stories.common.StoriesActions
import air.ltm.Ireadarabic.stories.entity.MiStoryModel
import air.ltm.Ireadarabic.stories.entity.MiUserStoryModel
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.entities.firebaseModels.StudentProfile
import analytics.AnalyticsEvents
import app.network.ApiRequest
import com.android.volley.Request
import api.ApiUtils
import app.popup.PopupManager
import app.image.ImageRequestBuilder
import images.ImageLoader
import logging.DebugLog
import refresh.RefreshStoryEvent
import events.NoInternetEvent

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import carbon.widget.FrameLayout

import com.auth0.android.jwt.JWT
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import io.realm.Realm
import io.realm.RealmList

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Each LandingCardAdapter is given this fragment as its CardClickListener, so card taps from both
 * lists arrive in onCardClicked. The requests built here pass presenter.view as both listener
 * arguments, and onResponse handles the response classes those requests name.
 */
class LandingPageFragment : BaseFragment(), View.OnClickListener, CardClickListener {
    /**
     * onViewCreated sets this before onResume calls loadContent. When it is true, loadContent
     * neither requests stories nor shows their spacers, and onResponse does not build the stories
     * list.
     */
    var isExperimentSchool: Boolean = false
    /**
     * The adapter for listOne. loadContent creates it anew on each call, so it is null until
     * loadContent has run once. onUpdateStudentFirebase pushes progress data into it.
     */
    private var cardsAdapter: LandingCardAdapter? = null
    /**
     * The adapter for listTwo, holding one card for each landing page item whose show flag is not
     * "0". loadContent rebuilds it on each call.
     */
    var menuAdapter: LandingCardAdapter? = null
    /**
     * loadContent replaces these lists with new ones on every call, so repeated calls do not pile
     * up duplicate cards.
     */
    private var progressCards: ArrayList<LandingCard>? = null
    private var menuCards: ArrayList<LandingCard>? = null
    /**
     * Null outside the view lifecycle. onCreateView sets it only when every required child view is
     * found, and onDestroyView clears it. The many !! reads in loadContent and onResponse rely on
     * a live view.
     */
    var binding: MultiListBinding? = null
        private set
    /**
     * Assigned in onViewCreated, so reading it earlier throws. onDestroyView checks isInitialized
     * before it uses the presenter.
     */
    lateinit var presenter: LandingPagePresenter
    /**
     * Replaced with a new adapter on each stories response that has class stories, when the school
     * is not an experiment school.
     */
    var storiesAdapter: MultiTypeStoryAdapter? = null
    /**
     * Holds the elapsedRealtime of the last delete that was accepted. It starts at 0, so the first
     * delete passes the two-second check once the device has been up for that long.
     */
    private var lastStoryActionTime: Long = 0
    /**
     * Kept so the previous layout listener can be removed before a new one is added. Without it,
     * every stories response would add one more listener to listThree.
     */
    private var storiesLayoutListener: LandingLayoutChangeListener? = null
    /**
     * The launcher is registered in the property initializer, which runs during construction. The
     * activity result API requires registration before the fragment is created.
     */
    val resultLauncher = registerForActivityResult(
        ResultContract(4),
        CallbackDispatcher(2, this)
    )

    /**
     * No thread mode is given, so this runs on the thread that posted the event.
     */
    @Subscribe
    fun Refresh(refreshStoryEvent: RefreshStoryEvent) {
        // Detached or hidden instances skip the refetch. The stories response arrives later in
        // onResponse.
        if (isAdded && isVisible) {
            presenter.requestStoryDetails(mContext.studentToken)
        }
    }


    /**
     * Chooses a screen by card id. "0" is the progress card built in loadContent, and the other
     * ids come from landing_page_key of the menu items. Several ids lead to the same place:
     * ASSIGNNMENT_ID and assignments both open TabsFragment under the tag AssignmentFragment, and
     * MY_STORIES_ID and write_story both open PelroNixFragment. An id with no branch does nothing.
     */
    override fun onCardClicked(card: LandingCard) {
        when (card.id) {
            "ASSIGNNMENT_ID" -> {
                // Every branch clears this flag before it leaves the page. onResume sets it back
                // to true when the landing page shows again.
                mContext.showStarsAndPrize = false
                val title = getString(R.string.assignments_title)
                val fragment = TabsFragment()
                fragment.arguments = bundleOf("title" to title)
                mContext.replaceFragment(
                    fragment, "AssignmentFragment", false
                )
            }

            "LEADERBOARD_ID" -> {
                mContext.showStarsAndPrize = false
                val intent = Intent(
                    mContext, LeaderboardActivity::class.java
                )
                // Launched through the activity's own launcher and callback, so the result goes to
                // the activity and not to this fragment's resultLauncher.
                val activityLauncher = mContext.activityLauncher
                activityLauncher.launch(intent, activityLauncher.callback)
            }

            "streak" -> {
                mContext.showStarsAndPrize = false
                val intent = Intent(
                    mContext, StreakActivity::class.java
                )
                val activityLauncher = mContext.activityLauncher
                activityLauncher.launch(intent, activityLauncher.callback)
            }

            "0" -> {
                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackHomePageClicked("Dashboard")
                // The title comes from a string resource here, while the games and open_library
                // branches pass the tapped card's title.
                val book_name = resources.getString(R.string.level_prefix)
                val fragment = LevelFragment()
                fragment.arguments = bundleOf("title" to book_name)
                mContext.replaceFragment(
                    fragment,
                    "mainMyLevelFragment",
                    false
                )
                // These are set after the level screen replaces this one. invalidateOptionsMenu
                // makes the activity rebuild its toolbar menu so it reflects showStars.
                mContext.showStars = true
                mContext.invalidateOptionsMenu()
            }

            "games" -> {
                mContext.showStarsAndPrize = false
                // The level tag is picked only when the current fragment is a LevelFragment.
                // Otherwise the main tag is used.
                val tagName = if (mContext.mCurrentFragment is LevelFragment)
                    "levelGamesFragment"
                else "mainGamesFragment"
                AnalyticsEvents.trackGamesClicked("Dashboard")
                val book_name = card.title
                val fragment = GamesTabsFragment()
                fragment.arguments = bundleOf("title" to book_name)
                mContext.replaceFragment(
                    fragment,
                    tagName,
                    false
                )
            }

            "MY_STORIES_ID" -> {
                mContext.showStarsAndPrize = false
                mContext.replaceFragment(
                    PelroNixFragment(),
                    "WrittenStoriesFragment", false
                )
            }

            "open_library" -> {
                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackOpenLibraryClicked("Dashboard")
                val book_name = card.title
                val fragment = BookDetailsFragment()
                fragment.arguments = bundleOf("title" to book_name)
                mContext.replaceFragment(
                    fragment,
                    "mainMyLibraryFragment", false
                )
            }

            "favorite" -> {
                mContext.showStarsAndPrize = false
                // Both event names get the same prefix. Concatenation and a string template give
                // identical strings.
                val prefix = AnalyticsEvents.eventPrefix
                AnalyticsEvents.trackEvent(prefix + "Favorites_Tab_Clicked")
                AnalyticsEvents.trackEvent("${prefix}Bookmark_Clicked")
                mContext.replaceFragment(
                    BookTabsFragment(), "FavoritesFragment", false
                )
            }

            "assignments" -> {
                mContext.showStarsAndPrize = false
                val title = getString(R.string.assignments_title)
                val fragment = TabsFragment()
                fragment.arguments = bundleOf("title" to title)
                mContext.replaceFragment(
                    fragment,
                    "AssignmentFragment", false
                )
            }

            "write_story" -> {
                mContext.showStarsAndPrize = false
                mContext.replaceFragment(
                    PelroNixFragment(),
                    "WrittenStoriesFragment", false
                )
            }

        }
    }

    /**
     * Runs on the main thread and asks the activity to refresh its avatar URL. Nothing else in
     * this fragment is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarUpdated(updateAvatarResp: AvatarUpdatedEvent) {
        mContext.updateAvatarUrl()
    }


    /**
     * Binds the views by hand. It looks up each required child in a fixed order, and i always
     * holds the id currently being looked for. If any lookup returns null, control falls out of
     * the nested ifs to the throw. For example, when listTwo is missing, i is R.id.listTwo and the
     * message names that resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_landing_page, container, false)
        // This starts as adView's id because adView is the first view checked.
        var i = R.id.adView
        val adView = ViewBindings.findChildViewById<View>(view, R.id.adView) as FrameLayout?
        if (adView != null) {
            i = R.id.ad_view_container
            val adViewContainer = ViewBindings.findChildViewById<View>(view, R.id.ad_view_container)
            if (adViewContainer != null) {
                i = R.id.banner_container
                val bannerContainer = ViewBindings.findChildViewById<View>(view, R.id.banner_container) as ConstraintLayout?
                if (bannerContainer != null) {
                    i = R.id.contentLayout
                    val contentLayout = ViewBindings.findChildViewById<View>(view, R.id.contentLayout)
                    if (contentLayout != null) {
                        val bindContentLayout = ButtonPanelBinding.bind(contentLayout)
                        i = R.id.headerLayout
                        val headerLayout = ViewBindings.findChildViewById<View>(view, R.id.headerLayout)
                        if (headerLayout != null) {
                            val bindHeaderLayout = HeaderRowBinding.bind(headerLayout)
                            i = R.id.footer
                            val footer = ViewBindings.findChildViewById<View>(view, R.id.footer)
                            if (footer != null) {
                                // The footer is bound only to confirm it exists. The resulting
                                // binding is not passed to MultiListBinding.
                                RowBinding.bind(footer)
                                i = R.id.listOne
                                val listOne = ViewBindings.findChildViewById<View>(view, R.id.listOne) as RecyclerView?
                                if (listOne != null) {
                                    i = R.id.listTwo
                                    val listTwo = ViewBindings.findChildViewById<View>(view, R.id.listTwo) as RecyclerView?
                                    if (listTwo != null) {
                                        i = R.id.listThree
                                        val listThree =
                                            ViewBindings.findChildViewById<View>(view, R.id.listThree) as RecyclerView?
                                        if (listThree != null) {
                                            i = R.id.carbonFrame
                                            val carbonFrame = ViewBindings.findChildViewById<View>(view, R.id.carbonFrame)
                                            if (carbonFrame != null) {
                                                i = R.id.spacer
                                                val spacer = ViewBindings.findChildViewById<View>(view, R.id.spacer)
                                                if (spacer != null) {
                                                    // The layout's root must be a platform FrameLayout,
                                                    // or this cast throws ClassCastException. The
                                                    // nullable casts above also throw if a found view
                                                    // has a different class.
                                                    val root = view as android.widget.FrameLayout
                                                    binding = MultiListBinding(
                                                        root,
                                                        adView,
                                                        adViewContainer,
                                                        bannerContainer,
                                                        bindContentLayout,
                                                        bindHeaderLayout,
                                                        listOne,
                                                        listTwo,
                                                        listThree,
                                                        carbonFrame,
                                                        spacer
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, so i holds the id of the first missing view.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    /**
     * hideStoriesLoading runs before binding is cleared because it needs the views. It checks for
     * null, so it is harmless when the view was never bound.
     */
    override fun onDestroyView() {
        // Ensure story progress UI is hidden and event listeners are removed when the view is destroyed
        hideStoriesLoading()
        // Pairs with the registration in onViewCreated, so no event handler runs against a
        // destroyed view.
        EventBus.getDefault().unregister(this)
        if (::presenter.isInitialized) {
            // Cancels only requests queued under this exact tag: the statistics request and the
            // story delete. The requests in loadContent that are queued under "TAG" do not match
            // it.
            MyApplication.getInstance().cancelPendingRequests(presenter.view.javaClass.simpleName)
        }
        binding = null
        super.onDestroyView()
    }


    /**
     * Waits one second on the main looper before running the runnable. The event's contents are
     * not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMenuPrepared(menuItemsPreparedEvent: MenuItemsPreparedEvent) {
        Handler(Looper.getMainLooper()).postDelayed(MenuPreparedRunnable(0), 1000)
    }

    /**
     * When connectivity events arrive, content reloads only while the fragment is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        DebugLog.log()
        if (isAdded && mContext != null) {
            DebugLog.log()

            loadContent()
        }
    }

    /**
     * An avatar refresh reloads the whole page, including the token check and all requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAvatarEvent(updateAvatarResp: RefreshAvatarEvent) {
        loadContent()
    }

    /**
     * Runs each time the page shows. It resets the star flags that card taps cleared, then
     * validates the stored student before loading anything.
     */
    override fun onResume() {
        super.onResume()
        mContext.apply {
            showStars = false
            showStarsAndPrize = true
            setStarsAndPrizeVisibility(true)

            // Guard against invalid realm model
            if (iraStudentInfoDB == null || !iraStudentInfoDB.isValid || !iraStudentInfoDB.isManaged ||
                studentToken == null || iraStudentInfoDB.student_id == null) {
                // The Realm object may be null, deleted or closed (not valid), or not managed, and
                // the token or student id may be missing. In any of these cases the student is
                // logged out. loadContent later reads the record without null checks, so it must
                // not run.
                logout()
                // apply is inline, so this return leaves onResume itself and skips loadContent and
                // the star updates.
                return
            }

            loadContent()
            handleClickAndVisiabilityOfStarrAndPrize()
            updateStarsAndPrizes()
        }
    }

    /**
     * Leaving the page mid-load restores the list container, so it is not left hidden behind the
     * loading header.
     */
    override fun onStop() {
        // Hide the stories loading indicator when the fragment stops
        hideStoriesLoading()
        super.onStop()
    }

    /**
     * Posted by onResponse after a new avatar head is written to Realm. This repeats the avatar
     * load in loadContent, and does nothing when the stored path is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatarImageEventEvent(updateAvatarResp: AvatarImageEvent) {
        val new_avat_path = mContext.iraStudentInfoDB.new_avatar_head
        if (!TextUtils.isEmpty(new_avat_path)) {
            val token = mContext.studentToken
            val requestBuilder = ImageRequestBuilder()
            requestBuilder.setToken(token)
            requestBuilder.build()
            ImageLoader.loadImage(new_avat_path)
        }
    }

    /**
     * The adapter exists only after loadContent has run. Progress is replaced only when the
     * profile has a level, but the list is redrawn in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateStudentFirebase(mstudentFireBase: StudentProfile) {
        if (mstudentFireBase.level != null) {
            cardsAdapter!!.studentProgress = mstudentFireBase
        }
        cardsAdapter?.notifyDataSetChanged()

    }

    /**
     * Runs after onCreateView and before onResume. EventBus registration, the presenter and
     * isExperimentSchool all have to be in place before the first loadContent call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.apply {
            mCurrentFragment = this@LandingPageFragment
            showStarsAndPrize = true
            // EventBus throws when the same subscriber registers twice, so registration happens
            // only when this instance is not already registered.
            if (!EventBus.getDefault().isRegistered(this@LandingPageFragment)) {
                EventBus.getDefault().register(this@LandingPageFragment)
            }
            // Created after EventBus registration. Events that call loadContent can only reach
            // this fragment after this line has run in the same call, since the view is already
            // set up.
            presenter = LandingPagePresenter(this@LandingPageFragment)

            window.navigationBarColor = ContextCompat.getColor(
                this@LandingPageFragment.mContext, R.color.text_dark
            )

            setToolbarTitle("")
            setHasOptionsMenu(true)
            setToolbarBackBtnFragment(false)
            removeAppBarCorner()
            setToolbarVisibility(true)
            this@LandingPageFragment.isExperimentSchool = isExperimentSchool
        }
    }

    /**
     * Has two parts. The first runs only with a stored student and user token, and either
     * refreshes an expired session or sends the page's data requests. The second always rebuilds
     * spacers, avatar, progress card and menu cards. Because that second part reads
     * iraStudentInfoDB directly, callers such as onResume check the record first.
     */
    fun loadContent() {
        DebugLog.log()
        if (mContext.iraStudentInfoDB != null && mContext.iraStudentInfoDB.userToken != null) {
            DebugLog.log()
            // The token is decoded as a JWT. expired_at is a claim in seconds; a missing claim
            // gives null, and then no request is sent at all.
            val jwt = JWT(mContext.studentToken)
            val expired_at = jwt.getClaim("expired_at").asLong()
            // The seconds are multiplied by 1000 to compare with Date().time in milliseconds. For
            // example, expired_at 1,700 gives 1,700,000 ms, and a current time of 1,700,000 ms
            // already counts as expired because the test is >=.
            expired_at?.let { date ->
                val expiredTimeInMillis = date * 1000
                DebugLog.log()
                val currentTimeInMillis: Long = Date().time
                DebugLog.log()
                if (currentTimeInMillis >= expiredTimeInMillis) {
                    // The session token has expired: reset session popups and request a new token
                    AppPreferences.getInstance(mContext)
                        .putBoolean("IsImagePopupShownForSession", false)
                    // The popup bookkeeping is cleared so popups can be queued again. The
                    // AuthMeResp branch calls checkAndShowPopup after it stores the new token
                    // data.
                    PopupManager.shownPopupIds.clear()
                    PopupManager.popupQueue.clear()
                    PopupManager.isPopupShowing = false
                    PopupManager.isPopupPending = false

                    val studentToken = mContext.studentToken
                    val params = HashMap<String, String?>()
                    params["token"] = studentToken
                    // Only Auth/me is sent on this path. Stories, streaks, spend time, unfinished
                    // books and statistics wait for a later loadContent with a valid token.
                    val request = ApiRequest(
                        Request.Method.POST,
                        ApiUtils.buildUrl(
                            "Auth", "me", params, ApiUtils.getHeaders(
                                presenter.view.mContext
                            )
                        ),
                        AuthMeResp::class.java,
                        params,
                        ApiUtils.getTag(
                            presenter.view.mContext
                        ),
                        presenter.view,
                        presenter.view
                    )
                    request.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(request, "TAG")
                } else {

                    // searchKey and pendingToken are read by the stories response. searchKey
                    // identifies this student's own entry, and pendingToken is the avatar head
                    // that the response's value is compared against. Missing values become empty
                    // strings.
                    val student_id = mContext.iraStudentInfoDB.student_id
                    val new_avatar_head = mContext.iraStudentInfoDB.new_avatar_head
                    presenter.searchKey = student_id ?: ""
                    presenter.pendingToken = new_avatar_head ?: ""
                    // When stories apply, the loading header is shown and the list container
                    // hidden. They swap back when the stories response calls hideStoriesLoading.
                    if (!isExperimentSchool && AppPreferences.getInstance(mContext)
                            .getBoolean("IS_STORIES_ENABLE")
                    ) {
                        binding!!.header.content.visibility = View.VISIBLE
                        binding!!.container.visibility = View.INVISIBLE
                        binding!!.footer.contentLayout.visibility = View.GONE

                        presenter.requestStoryDetails(mContext.studentToken)
                        binding!!.bottomSpacer.visibility = View.VISIBLE
                        binding!!.spacer.visibility = View.VISIBLE

                    } else {
                        binding!!.bottomSpacer.visibility = View.GONE
                        binding!!.spacer.visibility = View.GONE
                    }
                    // Streaks are requested only when the stored flag is exactly "1". At most one
                    // request is sent per day of year.
                    if (!TextUtils.isEmpty(mContext.iraStudentInfoDB?.gamification_streaks) && mContext.iraStudentInfoDB?.gamification_streaks == "1") {
                        val studentToken = mContext.studentToken
                        // Read through prefs directly, with -1 as the default when nothing is
                        // stored.
                        val prevRequestDay =
                            AppPreferences.getInstance(presenter.view.mContext)
                                .prefs.getInt("STREAK_SAVED_DAY", -1)
                        val calendar = Calendar.getInstance()
                        // The day of year resets each January. For example, stored 365 and today 1
                        // differ, so a request is still sent.
                        val currentDay = calendar[Calendar.DAY_OF_YEAR]
                        // The default -1, and any value of 0 or below, means no day has been
                        // stored yet. Otherwise a request goes out only when today's day of year
                        // differs from the stored one. For example, stored 40 and today 41 sends
                        // a request and stores 41; stored 41 and today 41 sends nothing.
                        if (prevRequestDay > 0) // check if set once
                        {
                            if (currentDay != prevRequestDay) // new day
                            {
                                // commit writes synchronously, so the new day is stored before the
                                // request goes out.
                                AppPreferences.getInstance(presenter.view.mContext)
                                    .prefs.edit().putInt(
                                        "STREAK_SAVED_DAY", currentDay
                                    ).commit()
                                presenter.requestStreaks(studentToken)
                            }
                        } else { // first time
                            AppPreferences.getInstance(presenter.view.mContext)
                                .prefs.edit().putInt(
                                    "STREAK_SAVED_DAY", currentDay
                                ).commit()
                            presenter.requestStreaks(studentToken)
                        }
                    }


                    // Asks for read-time statistics. The result arrives in onResponse as
                    // StudentSpendTimeResp, which has no branch there.
                    val studentToken = mContext.studentToken
                    val params = HashMap<String, String?>()
                    params["statistic_type"] = "read"
                    params["token"] = studentToken
                    val studentSpendtimeRequest = ApiRequest(
                        Request.Method.GET,
                        ApiUtils.buildUrl(
                            "Student",
                            "getStudentSpendtimeByTask",
                            params,
                            ApiUtils.getHeaders(presenter.view.mContext)
                        ),
                        StudentSpendTimeResp::class.java,
                        params,
                        ApiUtils.getTag(presenter.view.mContext),
                        presenter.view,
                        presenter.view
                    )
                    studentSpendtimeRequest.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(studentSpendtimeRequest, "TAG")

                    val studentToken2 = mContext.studentToken
                    val params2 = HashMap<String, String?>()
                    // Requests at most three unfinished books. The BookListDraletro branch of
                    // onResponse shows them or hides their container.
                    params2["limit"] = "3"
                    params2["token"] = studentToken2
                    val unfinishBookRequest = ApiRequest(
                        Request.Method.GET,
                        ApiUtils.buildUrl(
                            "Book",
                            "unfinishBookBystudent",
                            params2,
                            ApiUtils.getHeaders(presenter.view.mContext)
                        ),
                        BookListDraletro::class.java,
                        params2,
                        ApiUtils.getTag(presenter.view.mContext),
                        presenter.view,
                        presenter.view
                    )
                    unfinishBookRequest.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(unfinishBookRequest, "TAG")

                    // Built with empty parameters and the constructor form without a method
                    // argument. It is queued under the view's class name, so onDestroyView cancels
                    // it if it is still pending.
                    val mixPanelParams = HashMap<String, String?>()
                    val request = ApiRequest(
                        ApiUtils.buildUrl(
                            "Mixpannel",
                            "studentCustomsStatistics",
                            mixPanelParams,
                            ApiUtils.getHeaders(presenter.view.mContext)
                        ),
                        StudentDraletroStatisticsResp::class.java,
                        mixPanelParams,
                        ApiUtils.getTag(presenter.view.mContext),
                        presenter.view,
                        presenter.view
                    )
                    request.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(request, presenter.view.javaClass.simpleName)
                }
            }
        }


        // This runs after the request block and sets the same two spacers again under a different
        // rule, so its result is what remains. For example, a non-B2B school with stories enabled
        // gets VISIBLE at the earlier step and then GONE here.
        if (mContext.iraStudentInfoDB.school.isB2B && AppPreferences.getInstance(mContext)
                .getBoolean("IS_STORIES_ENABLE")
        ) {
            binding!!.bottomSpacer.visibility = View.VISIBLE
            binding!!.spacer.visibility = View.VISIBLE

        } else {
            binding!!.bottomSpacer.visibility = View.GONE
            binding!!.spacer.visibility = View.GONE
        }


        // Same avatar load as the AvatarImageEvent handler. It is skipped when no avatar head is
        // stored.
        val new_avat_path = mContext.iraStudentInfoDB.new_avatar_head
        if (!TextUtils.isEmpty(new_avat_path)) {
            val token = mContext.studentToken
            val requestBuilder = ImageRequestBuilder()
            requestBuilder.setToken(token)
            requestBuilder.build()
            ImageLoader.loadImage(new_avat_path)
        }

        DebugLog.log()
        // listOne holds a single card, and this manager turns off scrolling in both directions.
        binding!!.listOne.layoutManager = NonScrollingLinearLayoutManager(mContext, RecyclerView.HORIZONTAL)
        // The progress card uses id "0", which onCardClicked maps to LevelFragment. Its title is
        // the progress string followed by the level label in parentheses.
        progressCards = ArrayList<LandingCard>().apply {
            add(
                LandingCard(
                    "0",
                    LandingCard.BOOKS_PROGRESS,
                    R.drawable.ic_landing_books_progress,
                    getString(R.string.level_books_progress) + " (" + mContext.iraStudentInfoDB.level.label + ")",
                    ContextCompat.getColor(mContext, R.color.books_progress_color)
                )
            )
        }
        cardsAdapter = LandingCardAdapter(
            R.layout.landing_card_progress,
            mContext.studentToken,
            requireActivity() as BaseActivity,
            progressCards!!,
            this
        )
        // Applies the stored progress profile right away, if there is one, so the card can draw
        // before the progress event arrives.
        val mstudentFireBase = mContext.studentFireBaseInfo
        if (mstudentFireBase != null) {
            cardsAdapter?.studentProgress = mstudentFireBase
        }
        binding!!.listOne.adapter = cardsAdapter
        DebugLog.log()
        // Tablets wrap cards in flexible rows spread across the width. Phones use a fixed
        // two-column grid.
        if (AppUtils.isTablet(mContext)) {
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.SPACE_AROUND
            binding!!.listTwo.layoutManager = layoutManager
        } else {
            binding!!.listTwo.layoutManager = GridLayoutManager(mContext, 2)
        }
        menuCards = ArrayList()
        val landingPageItems: RealmList<MenuItemApi> =
            mContext.iraStudentInfoDB.landing_page_item
        // Any item whose show flag is not "0" gets a card, including a null flag. For example,
        // flags "1", "0" and null give two cards. The cards keep the stored order.
        var i = 0
        val itemCount = landingPageItems.size
        while (i < itemCount) {
            val moduleApi = landingPageItems[i]

            if (moduleApi.show != "0") {
                menuCards!!.add(
                    LandingCard(
                        moduleApi.landing_page_key, moduleApi.icon_link, moduleApi.getTitle(
                            context
                        )
                    )
                )
            }
            i++
        }
        menuAdapter = LandingCardAdapter(
            R.layout.book_item_writing_custom,
            mContext.studentToken,
            requireActivity() as BaseActivity,
            menuCards!!,
            this
        )
        val size = menuCards!!.size
        DebugLog.log()

        binding!!.listTwo.adapter = menuAdapter
    }

    /**
     * A no-op when the view is gone, because onStop and onDestroyView can call it after binding is
     * cleared. It undoes the loading state set in loadContent.
     */
    private fun hideStoriesLoading() {
        if (binding != null) {
            binding!!.header.content.visibility = View.GONE
            binding!!.container.visibility = View.VISIBLE
        }
    }

    /**
     * Only actionType 1, a delete, is handled. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun storiesAction(storiesActions: StoriesActions) {
        if (storiesActions.actionType == 1) {
            // Ignore repeated delete actions within two seconds
            if (SystemClock.elapsedRealtime() - lastStoryActionTime >= 2000) {
                // The timestamp moves only when a delete is accepted. For example, deletes at
                // 10,000 ms and 11,500 ms send one request, and another at 12,000 ms is accepted.
                lastStoryActionTime = SystemClock.elapsedRealtime()

                ImageLoader.instance!!
                // actionData must be present for a delete. A null value throws here.
                val studentStoryId = storiesActions.actionData!!

                val params = HashMap<String, String?>()
                params["student_story_id"] = studentStoryId
                // The DeleteStoryResp branch of onResponse does nothing, so the stories list stays
                // as it is until it is refreshed again.
                val request = ApiRequest(
                    Request.Method.DELETE,
                    ApiUtils.buildUrl(
                        "Story",
                        "deleteStory",
                        params,
                        ApiUtils.getHeaders(presenter.view.mContext)
                    ),
                    DeleteStoryResp::class.java,
                    params,
                    ApiUtils.getTag(presenter.view.mContext),
                    presenter.view,
                    presenter.view
                )
                request.applyRetryPolicy()
                MyApplication.getInstance().addToRequestQueue(request, presenter.view.javaClass.simpleName)
            }
        }
    }

    /**
     * The base handler runs first. Handling then stops if the fragment has been detached, because
     * later steps use views, resources and the activity.
     */
    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        if (!isAdded || mContext == null) return
        // The loading header is always hidden first. When classStories is null, nothing else
        // changes and listThree keeps its old content.
        if (response is StoriesResp) {
            hideStoriesLoading()
            if (response.classStories != null) {
                // This reuses the presenter's list and clears it in place, so the presenter and
                // the new adapter share the same list object.
                var classStories: ArrayList<MiUserStoryModel> = presenter.storyList
                classStories.clear()
                val storiesData = response.classStories
                val userStories = storiesData?.classStories

                // When the inner list is missing, a new empty list is used. No placeholder is
                // added, because that step lives in the else branch.
                if (storiesData == null || userStories == null) {
                    classStories = ArrayList()
                } else {
                    val storyPathUrl: String =
                        storiesData.storyPathUrl ?: ""

                    if (presenter.searchKey.isNotEmpty()) {
                        // studentId is compared as a string with searchKey, the stored student id
                        // set in loadContent.
                        val stories =
                            userStories.find { it.studentId.toString() == presenter.searchKey }
                        val newAvatar =
                            stories?.new_avatar_head ?: ""

                        // A non-empty avatar head that differs from the known one is stored in
                        // Realm, and then an AvatarImageEvent triggers the image load. use closes
                        // the Realm instance when the transaction finishes.
                        if (newAvatar.isNotEmpty() && newAvatar != presenter.pendingToken) {
                            presenter.pendingToken = newAvatar
                            Realm.getDefaultInstance()
                                .use { it.executeTransaction(StudentInfoTransaction(newAvatar, 0)) }
                            EventBus.getDefault().post(AvatarImageEvent())
                        }
                    }

                    // Builds one MiUserStoryModel for each student entry. The student's own entry
                    // gets the default name, and other entries join their first and last names.
                    userStories.forEach { stories ->
                        val studentId: String = stories.studentId.toString()
                        val studentIdBeforeLogOut = studentId == presenter.searchKey
                        val studentName =
                            if (studentIdBeforeLogOut) {
                                presenter.view.resources.getString(R.string.student_default_name)
                            } else {
                                val fName =
                                    stories.studentFirstName?.takeIf { it.isNotBlank() }
                                val lName =
                                    stories.studentLastName?.takeIf { it.isNotBlank() }
                                // Blank parts are dropped before joining. For example, first name
                                // "X" with a blank last name gives "X", and two blank names fall
                                // back to the default name.
                                listOfNotNull(fName, lName).joinToString(" ")
                                    .ifBlank { presenter.view.resources.getString(R.string.student_default_name) }
                            }

                        val miUser = MiUserStoryModel(
                            0,
                            studentId,
                            studentName,
                            ArrayList<MiStoryModel>()
                        )

                        // Entries with no story list still produce a user with no items.
                        stories.pelroNix?.forEach { pelroNix ->
                            val categoryEntity = AppPreferences.getInstance(presenter.view.mContext)
                                .getStoryCategory(presenter.view.mContext.currentLanguage, pelroNix.storyId)
                            var reaction: Data.Reaction? = null
                            // Only the first reaction detail is used. If its id is found in the
                            // common settings, the story offers just that reaction; otherwise it
                            // offers every reaction in the settings, or none when there are none.
                            val reactionId = pelroNix.reactionDetail?.firstOrNull()?.reactionId
                            if (reactionId != null) {
                                val data = AppPreferences.getInstance(presenter.view.requireContext()).commonSettings.data
                                val reactions: List<Data.Reaction?> = data?.reactions ?: ArrayList()
                                reaction = reactions.find { it?.reactionId == reactionId }
                            }
                            val availableReactions = if (reaction != null) {
                                arrayListOf(reaction)
                            } else {
                                val data =
                                    AppPreferences.getInstance(presenter.view.mContext).commonSettings.data
                                data?.reactions ?: ArrayList()
                            }
                            // The default icon joins the story path and the icon name. For
                            // example, path "p/" and icon "a.png" give "p/a.png". Avatar and
                            // book_finish stories use the icon value without the path.
                            var storyIcon = storyPathUrl + (pelroNix.storyIcon ?: "")
                            var storyTitleBar = presenter.view.mContext.getString(R.string.story_title_bar)
                            var storyText = categoryEntity.text ?: ""
                            // Avatar stories use their own text and an empty title bar.
                            // Book_finish stories keep the category text and the default title
                            // bar.
                            when (pelroNix.storyType) {
                                "avatar" -> {
                                    storyIcon = pelroNix.storyIcon?.toString() ?: ""
                                    storyText = pelroNix.text ?: ""
                                    storyTitleBar = ""
                                }

                                "book_finish" -> {
                                    storyIcon = pelroNix.storyIcon?.toString() ?: ""
                                }
                            }

                            val studentStoryId = pelroNix.studentStoryId ?: ""
                            val storyBgColor = pelroNix.storyBackgroundColor ?: ""
                            val miUserName = listOfNotNull(
                                stories.studentFirstName?.takeIf { it.isNotBlank() },
                                stories.studentLastName?.takeIf { it.isNotBlank() }
                            ).joinToString(" ")
                            // This takes the avatar head of the entry's student, so every story in
                            // one user group carries the same token.
                            val token = stories.new_avatar_head ?: ""
                            val storyTitle = presenter.view.mContext.getString(R.string.story_title_default)
                            // The student's own stories always count as viewed. Other stories
                            // count as viewed only when their viewed list is non-empty, and a null
                            // list counts as not viewed.
                            val viewed = if (studentIdBeforeLogOut) {
                                true
                            } else {
                                pelroNix.viewed?.isNotEmpty() ?: false
                            }

                            // title receives the story text and bookName receives the title bar
                            // string.
                            val miStory = MiStoryModel(
                                studentStoryId = studentStoryId,
                                storyBackgroundColor = storyBgColor,
                                miUserName = miUserName,
                                token = token,
                                storyIcon = storyIcon,
                                title = storyText,
                                bookName = storyTitleBar,
                                storyTitle = storyTitle,
                                reactions = availableReactions,
                                isMine = studentIdBeforeLogOut,
                                isViewed = viewed
                            )

                            miUser.items.add(miStory)
                        }

                        classStories.add(miUser)
                    }

                    // A placeholder user is added at the front when no user stories came back or
                    // the presenter finds no matching story. It has id "-1", the default name and
                    // one empty story carrying pendingToken.
                    if (classStories.isEmpty() || presenter.findMatchingStory(classStories) == null) {
                        val token = try {
                            presenter.pendingToken
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                            ""
                        }

                        val addStory = MiStoryModel(
                            studentStoryId = "",
                            storyBackgroundColor = "",
                            miUserName = "",
                            token = token,
                            storyIcon = "",
                            title = "",
                            bookName = "",
                            storyTitle = "",
                            reactions = ArrayList(),
                            isMine = false,
                            isViewed = true
                        )

                        val beforeLogOutName = presenter.view.resources.getString(R.string.student_default_name)

                        val addStoryUser = MiUserStoryModel(
                            0,
                            "-1",
                            beforeLogOutName,
                            arrayListOf(addStory)
                        )

                        classStories.add(0, addStoryUser)
                    }


                    // The matched user moves to the front. For example, a match at index 3 is
                    // removed and put at index 0, and the users from 0 to 2 shift down by one. A
                    // match already at index 0 stays where it is.
                    val matchingStory = presenter.findMatchingStory(classStories)

                    if (matchingStory != null) {
                        val index = classStories.indexOf(matchingStory)
                        if (index > 0) {
                            classStories.removeAt(index)
                            classStories.add(0, matchingStory)
                        }

                    }
                }
                // A new layout manager, adapter and layout listener are installed on every stories
                // response.
                if (!isExperimentSchool) {
                    val listThree = binding!!.listThree
                    listThree.setHasFixedSize(true)
                    val layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    binding!!.listThree.layoutManager = layoutManager
                    val fragmentSupplier =
                        LandingFragmentSupplier(this@LandingPageFragment, 0)

                    val fragmentSupplier2 =
                        LandingFragmentSupplier(this@LandingPageFragment, 1)
                    storiesAdapter = MultiTypeStoryAdapter(
                        classStories as ArrayList<Any>,
                        fragmentSupplier,
                        fragmentSupplier2,
                        mContext.studentToken
                    )
                    listThree.adapter = storiesAdapter
                    // The previous listener is removed first, so listThree keeps exactly one of
                    // these listeners.
                    storiesLayoutListener?.let { listThree.removeOnLayoutChangeListener(it) }
                    val layoutListener = LandingLayoutChangeListener(
                        0,
                        this
                    )
                    storiesLayoutListener = layoutListener
                    listThree.addOnLayoutChangeListener(layoutListener)
                }
            }
        } else if (response is BookListDraletro) {
            // The student's unfinished books (at most three) show as a book list shows them; with
            // none, the list is hidden.
            val books = response.bookList.orEmpty()
            // The layout must contain unfinished_books, or the visibility call below throws on
            // null.
            val unfinished = binding!!.root.findViewById<View>(R.id.unfinished_books)
            unfinished.visibility = if (books.isEmpty()) View.GONE else View.VISIBLE
            // commitAllowingStateLoss lets the replace go through even when the response arrives
            // after the activity has saved its state, where commit would throw.
            if (books.isNotEmpty()) childFragmentManager.beginTransaction().replace(R.id.unfinished_books,
                BookListFragment.newBookListInstance("UNFINISHED", javaClass.simpleName, response.bookList))
                .commitAllowingStateLoss()
        } else if (response is DeleteStoryResp) {
            // Nothing to update after a story is deleted
        } else if (response is ToggleFavoriteBookResponse) {
            null!!
        } else if (response is AuthMeResp) {

            // With user data present, the data is written in a Realm transaction and the token,
            // the third-party token and a cleared Unauthorized flag are saved. Each save is
            // skipped when sessionHelper is null.
            val userData = response.data
            if (userData != null) {
                val _token = userData.token
                val thirdPartyToken: String? = userData.third_party_token

                Realm.getDefaultInstance()
                    .use { it.executeTransaction(CallbackDispatcher(3, userData)) }
                presenter.sessionHelper?.putString("STUDENT_TOKEN", _token)
                presenter.sessionHelper?.putString("THIRD_PARTY_TOKEN", thirdPartyToken)
                presenter.sessionHelper?.putBoolean("Unauthorized", false)
            }
            // Runs whether or not data came back, after the popup state was reset on the
            // expired-token path of loadContent.
            mContext.checkAndShowPopup()
        } else if (response is StudentDraletroStatisticsResp) {
            // A response without data ends handling here.
            val mixStudentCustomsStatisticsData = response.data ?: return
            if (!mixStudentCustomsStatisticsData.mixpannel_week_completed.isNullOrEmpty()) {
                // Each week flagged "1" sends one analytics event with its id and name, plus one
                // flag update. For example, three weeks with one flagged give one event and one
                // update.
                for (draletroWeekCompleted in mixStudentCustomsStatisticsData.mixpannel_week_completed) {
                    if (draletroWeekCompleted.mixpannel_week_completed == "1") {
                        val weekProperties = JSONObject()
                        weekProperties.put("Week ID", draletroWeekCompleted.week_id)
                        weekProperties.put("Week name", draletroWeekCompleted.week_name)
                        AnalyticsEvents.trackEventWithProperties(
                            AnalyticsEvents.eventPrefix + "DRALETRO_Week_completed",
                            weekProperties)
                        presenter.updateMixpanelFlags(weekCompleted = "1")
                    }
                }
            }
            // Program completion is checked on its own, even when no week list is present.
            if (mixStudentCustomsStatisticsData.mixpannel_program_completed == "1") {
                AnalyticsEvents.trackEvent(
                    AnalyticsEvents.eventPrefix + "DRALETRO_Program_Completed")
                presenter.updateMixpanelFlags(programCompleted = "1")
            }
        }
    }

    override fun onClick(view: View) {
    }

    /**
     * listOne shows only one progress card, so this manager reports that no scrolling is possible
     * in either direction.
     */
    class NonScrollingLinearLayoutManager(context: android.content.Context, orientation: Int) :
        LinearLayoutManager(context, orientation, false) {
        // Disable horizontal scrolling
        override fun canScrollHorizontally(): Boolean {
            return false
        }

        // Disable vertical scrolling
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}
