/*
 * Hosts the student's main screen, where a bottom navigation bar swaps the content fragment.
 * Start-up work restores which fragment or drawer entry to show from saved state, launch extras or
 * returned activity results. Requests go through the ApiRequests presenter or straight onto the
 * application's request queue, and their answers return through onResponse, which opens avatar,
 * bulletin or feedback dialogs depending on the response type. Firebase value listeners on the
 * student's level-exam, story, prize and streak nodes are attached once and removed in onDestroy.
 * EventBus subscriptions are live only between onStart and onStop, and the feedback state shared
 * by onResponse and the share-story handlers decides whether a shared story is added at once or
 * held back.
 */
package air.ltm.Ireadarabic.activities

import popup.DatePickerConfig

import listeners.RemoteConfigListener

import app.books.ui.OpenLibraryCategoryFragment

import app.books.ui2.BookListFragment

import locale.LocaleManager

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.assignments.AssignmentFragmentActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.entities.firebaseModels.LevelExamFB
import air.ltm.Ireadarabic.entities.models.avatar.AvatarOnBoardingResp
import air.ltm.Ireadarabic.entities.models.avatar.checkIsAvatarOnboardingResp
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem
import air.ltm.Ireadarabic.entities.models.directmessages.MessagesCount
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.BulletinsListResp
import air.ltm.Ireadarabic.entities.models.notifications.MakeNotificationReadResp
import air.ltm.Ireadarabic.entities.models.stories.ShareStoryEvent
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupPerActivityResp
import air.ltm.Ireadarabic.landingpage.LandingPageFragment
import air.ltm.Ireadarabic.levelexam.LevelExamPrevActivity
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.utilities.ActivityResultCallback
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils as KeyboardUtils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import api.ApiUtils
import app.network.ApiRequest
import app.bridge.ApiRequests
import app.bridge.MainResponseListener
import app.bridge.SharedStoriesListener
import app.dispatch2.DispatchAdapter
import app.handlers.DispatchHandler
import app.tutorial.MultiHandler
import app.games.GamesTabsFragment
import app.assignment.TabsFragment
import app.enrichment.EnrichmentFragment
import app.enrichment.EnrichmentPromptFragment
import app.studentactivity.StudentActivitiesFragment
import app.reports.ReportsFragment
import app.callbacks.HelpFragment
import classera.ClasseraPresenter
import app.profile.StudentProfileFragment
import app.landing.MainMenuFragment
import app.landing.BulletinDialogFragment
import app.avatar2.AvatarOnboardingFragment
import app.rating.FeedbackFragment
import app.rating.RateDetailEvent
import app.ui.video.VideoListFragment
import app.transform.RatingBottomSheet

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import messages.MessageStyle
import messages.MessageType

import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import logging.logDebug

import analytics.AnalyticsEvents

import remoteconfig.RemoteConfigUtils

import events.NoInternetEvent

import com.android.volley.Request
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import air.ltm.Ireadarabic.MyApplication

class MainActivity : BaseActivity(), ValueEventListener,
    RemoteConfigListener, ActivityResultCallback,
    BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener {
    /**
     * Rebuilt on each onResume unless the activity is finishing; dismissPopup reads it in onPause,
     * onStop and onDestroy to close a rating bottom sheet that is still visible.
     */
    var popupManager: DatePickerConfig? = null
    /**
     * Created in onCreate and given this activity before any presenter request runs; as a
     * lateinit, touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ApiRequests
    /**
     * Set true in onResume and false in onPause, onStop and onDestroy; Java callers see it under
     * the JVM names isMainResumed and setMainResumed.
     */
    @get:JvmName("isMainResumed") @set:JvmName("setMainResumed")
    var isResumed = false
    /**
     * Zero means no tab chosen yet; onCreate then takes the bar's current selection unless a
     * stored selectedTab preference overrides it.
     */
    var selectedTabId = 0
    lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Simple class name of the fragment to restore, taken from saved state, the launch intent or a
     * returned result; onCreate sets it back to null once it has been used.
     */
    var currentFragmentName: String? = null
    /**
     * Elapsed-realtime milliseconds of the last enrichment check; onResume allows at most one
     * check per minute.
     */
    var lastEnrichmentCheckTime: Long = 0
    /**
     * Story held back while the feedback sheet opened by onShareStoryEvent is showing; a
     * GeneralEventBusObject with value 12 adds it later through Refresh.
     */
    var pendingShareStory: ShareStoryEvent? = null
    /**
     * Set from the server's feedback-per-activity answer and switched off as soon as a feedback
     * sheet is shown, so each answer allows at most one sheet.
     */
    var showFeedbackPopupEnabled = false
    var feedbackQuestion = ""
    /**
     * True when the screen was reached through a deep link; selectTab reads it and then clears it.
     */
    var openedByDeepLink = false
    var showBack = false
    override fun shouldApplyBottomInset(): Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.checkScreenOrientation()
        // Saved state is read before super.onCreate, so the restored fragment name and deep-link
        // flag are already set when the base activity initialises.
        if (savedInstanceState != null) {
            currentFragmentName = savedInstanceState.getString("currentfragment")
            // The deep-link flag is restored from the boolean saved in onSaveInstanceState.
            if (savedInstanceState.getBoolean("FROM_PRODUCT_NAME")) {
                openedByDeepLink = true
            }
        }
        super.onCreate(savedInstanceState)

        // Asks remote config for the delete-account flag; the result arrives in
        // onCompleteRemoteConfigListener, which stores it as the DeleteAccount preference.
        RemoteConfigUtils.Companion.init(this).onCompleteRemoteConfigListener(this)
            .getRemoteConfig("show_delete_account_setting")

        setHasOptionsMenu(true)
        setContentView(R.layout.activity_main)
        presenter = ApiRequests()
        presenter.activity = this
        setToolbar()
        // A currentfragment extra overwrites any name restored from saved state, and the deep-link
        // check below runs only when that extra is present.
        if (intent != null && intent.extras != null) {
            intent.extras.toString().logDebug()
            val extras = intent.extras
            if (extras != null) {
                if (extras.getString("currentfragment") != null) {
                    currentFragmentName = intent.getStringExtra("currentfragment")

                    // Only TabsFragment is prebuilt from the extra; other names are handled later
                    // by setDrawerFromFragment.
                    if (currentFragmentName != null && currentFragmentName == TabsFragment::class.java.simpleName) {
                        val fragment = TabsFragment()
                        val bundle = bundleOf(
                            "title" to ""
                        )
                        fragment.arguments = bundle
                        mCurrentFragment = fragment
                    }
                    logDebug()
                    // The intent carries the deep-link marker as the string DEEP_LINK, whereas
                    // saved state carries a boolean; any other string leaves the flag unchanged.
                    if (extras.getString("FROM_PRODUCT_NAME") != null && extras.getString(
                            "FROM_PRODUCT_NAME"
                        ) == "DEEP_LINK"
                    ) {
                        openedByDeepLink = true
                    }
                }
            }
        }

        setDrawerHeader()
        // The avatar-onboarding and bulletin requests answer through onResponse, which may show
        // the onboarding or bulletin dialogs.
        if (mContext is MainActivity) {
            (mContext as MainActivity).presenter.checkIsAvatarOnBoarding()
            (mContext as MainActivity).presenter.getBulletins()
        }

        // Without stored student info, the landing fallback, the Firebase settings listener and
        // the games popup are all skipped.
        if (iraStudentInfoDB != null) {
            // The landing page is the fallback only when neither an extra nor saved state named a
            // fragment.
            if (mCurrentFragment == null && TextUtils.isEmpty(currentFragmentName)) {
                val fragment = LandingPageFragment()
                val bundle = bundleOf(
                    "title" to ""
                )
                fragment.arguments = bundle
                mCurrentFragment = fragment
            }
            // A named fragment only moves the drawer selection, while otherwise the chosen
            // fragment is shown directly; either way, selectTab at the end of onCreate replaces
            // the content again.
            if (!TextUtils.isEmpty(currentFragmentName)) {
                setDrawerFromFragment()
            } else {
                if (mCurrentFragment != null) {
                    replaceFragment(mCurrentFragment!!, mCurrentFragment!!.tag, false)
                }
            }
            currentFragmentName = null

            getFirebaseSettingsListening()
            // The message is built with event value 6, the value that subscribeBookPreview answers
            // by opening the games tabs.
            if (iraStudentInfoDB!!.gamesNewPopup) {
                showGeneralMessage(
                    GeneralEventBusObject(6),
                    getString(R.string.game_popup_lable),
                    MessageType.INFO,
                    getString(R.string.go_play),
                    MessageStyle.DEFAULT
                )
                // The student record is written back asynchronously with the games flag set to
                // "0"; copyToRealmOrUpdate replaces the stored row that has the same primary key.
                mContext.realm.executeTransactionAsync { realm ->
                    iraStudentInfoDB!!.setGamesNewPopup("0")
                    realm.copyToRealmOrUpdate(iraStudentInfoDB)
                }
            }
        }

        logDebug()
        // Listens on students/<student_id>/level_exam; because the listener is created only when
        // its field is null, a second listener is never added to the same reference.
        if (mDatabase != null && iraStudentInfoDB != null && iraStudentInfoDB!!.student_id != null) {
            levelExamReference =
                mDatabase!!.reference.child("students").child(iraStudentInfoDB!!.student_id!!)
                    .child("level_exam")
            if (levelExamReferenceListener == null) {
                levelExamReferenceListener = MultiHandler(18, this)
                levelExamReference!!.addValueEventListener(levelExamReferenceListener!!)
            }
        }

        logDebug()
        // Story updates are watched for non-B2B schools, or for B2B schools with IS_STORIES_ENABLE
        // set; listenToPrizes and listenToStreak use the same condition.
        if (mDatabase != null && iraStudentInfoDB != null && (
                    !iraStudentInfoDB!!.school.isB2B || appPreferences.getBoolean(
                        "IS_STORIES_ENABLE"
                    )
                    )
        ) {
            storyReference = mDatabase!!.reference
                .child("students_story")
                .child(iraStudentInfoDB!!.student_id!!)
            if (storyReferenceListener == null) {
                storyReferenceListener = SharedStoriesListener(this)
                storyReference!!.addValueEventListener(storyReferenceListener!!)
            }
        }

        getAnnouncementsFirebase()

        // Routes results from activityLauncher to onActivityResult below.
        activityLauncher.callback = this

        // Its answer sets showFeedbackPopupEnabled and feedbackQuestion in onResponse.
        presenter.getFeedbackPerActivity()

        bottomNavigationView = findViewById(R.id.bottom_navigation)
        // Both listeners call selectTab, so tapping the current tab again rebuilds its fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(this)
        bottomNavigationView.setOnNavigationItemReselectedListener(this)

        // Example: with no stored tab, the item the bar already shows as selected is used; a
        // stored numeric string such as a menu id is parsed and used once, and non-numeric text
        // makes toInt throw.
        if(selectedTabId == 0) selectedTabId = bottomNavigationView.selectedItemId
        // a tab stored in preferences takes over once and is then cleared
        val selectedTab  = AppPreferences.newInstance(this).getString("selectedTab")
        if (!selectedTab.isNullOrEmpty()) {
            selectedTabId = selectedTab.toInt()
            AppPreferences.newInstance(this).putString("selectedTab", "")
        }
        // Runs even when a fragment was placed above, replacing it with the fragment for this tab.
        selectTab(selectedTabId)
    }

    /**
     * Every GeneralEventBusObject post reaches this method, subscribeBookPreview and
     * showFeedbackPopup alike; this one acts only on value 12, adding the story that
     * onShareStoryEvent held back.
     */
    @Subscribe
    public fun Refresh(event: GeneralEventBusObject?) {
        if (event != null && event.value == 12) {
            if (pendingShareStory != null) mContext.addStory(
                pendingShareStory!!.story_type,
                pendingShareStory!!.story_id
            )
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // The fragment name and deep-link flag are saved only while a fragment is current;
        // onCreate reads both back before super.onCreate.
        if (mCurrentFragment != null) {
            outState.putString(
                "currentfragment",
                mCurrentFragment!!.javaClass.simpleName
            )
            outState.putBoolean("FROM_PRODUCT_NAME", openedByDeepLink)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        dismissPopup()
    }

    fun dismissPopup() {
        val popup = popupManager
        // The sheet is dismissed only while it is visible; dismiss can throw IllegalStateException
        // once the fragment manager has saved its state, so the exception is caught and logged
        // rather than ending the lifecycle callback.
        if (popup != null && popup.bottomSheet != null && (popup.bottomSheet as RatingBottomSheet).isVisible) {
            try {
                (popup.bottomSheet as RatingBottomSheet).dismiss()
            } catch (e: IllegalStateException) {
                e.message?.let { Log.d("Dismiss", it) }
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // checkAndShowPopup runs only after the activity's fragments have resumed.
        checkAndShowPopup()
    }

    public override fun onResume() {
        super.onResume()
        isResumed = true
        KeyboardUtils.hideKeyboard(mContext)
        // Unread message and notification counts are requested again on every return to the
        // screen.
        fetchDirectMessagesCount()
        if (!mContext.isFinishing) {
            // A fresh popup manager is created on each resume, replacing the one whose sheet
            // dismissPopup closed in onPause.
            popupManager = DatePickerConfig(this, false, "Video Pop up")
            popupManager!!.showBottomSheetDialog(supportFragmentManager)
        }
        if (appPreferences.getBoolean("STATUS_HAS_ENRICHMENT")) {
            // Example: a check at elapsed time 500000 ms blocks later resumes until 560000 ms;
            // because the field starts at 0, the first resume passes once the device has been up
            // for a minute.
            if (SystemClock.elapsedRealtime() - lastEnrichmentCheckTime >= 60_000L) {
                val levelId = appPreferences.getString("level_id")
                val levelName = appPreferences.getString("level_name")
                lastEnrichmentCheckTime = SystemClock.elapsedRealtime()

                AnalyticsEvents.trackEventWithProperties(
                    AnalyticsEvents.eventPrefix + "Enrichment",
                    JSONObject().apply {
                        put("Past Student Level ID", levelId)
                        put("Past Student Level Name", levelName)
                    }
                )


                // The tag lookup keeps a second enrichment prompt from stacking on one that is
                // still open.
                if (supportFragmentManager.findFragmentByTag("hasEnrichmentBottomSheetFragment") == null) {
                    val prompt = EnrichmentPromptFragment()
                    prompt.show(supportFragmentManager, "hasEnrichmentBottomSheetFragment")
                }
            }
        } else if (appPreferences.getBoolean("HAS_EOL_SHARE_STORY_POPUP")) {
            val storyCategory = mContext.getStoryCategoryByName("finish_level")
            if (storyCategory != null) {
                mContext.shareStory(storyCategory)
                appPreferences.putBoolean("HAS_EOL_SHARE_STORY_POPUP", false)
            }
        }
    }

    override fun onDestroy() {
        dismissPopup()
        isResumed = false
        // Each Firebase listener is removed from the reference it was added to; otherwise
        // callbacks would keep arriving for an activity that is gone.
        levelExamReferenceListener?.let { levelExamReference?.removeEventListener(it) }
        storyReferenceListener?.let { storyReference?.removeEventListener(it) }
        prizeEventReferenceListener?.let { prizeEventReference?.removeEventListener(it) }
        streakEventReferenceListener?.let { streakEventReference?.removeEventListener(it) }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
        // Registration spans onStart to onStop, so events posted while the activity is stopped are
        // not delivered here.
        EventBus.getDefault().unregister(this)
        dismissPopup()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onNoInternetEvent(event: NoInternetEvent?) {
        logDebug()
        // On a no-internet event the counts are requested again, and the drawer adapter receives
        // the current student token and redraws.
        fetchDirectMessagesCount()
        if (mContext.drawerAdapter != null) {
            logDebug()
            val drawerAdapter = mContext.drawerAdapter!!
            drawerAdapter.studentToken = studentToken
            drawerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The activity's own ValueEventListener callbacks do nothing; each reference above is given a
     * separate listener object.
     */
    override fun onDataChange(snapshot: DataSnapshot) {}

    override fun onCancelled(error: DatabaseError) {}

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        selectTab(item.itemId)
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        selectTab(item.itemId)
    }

    public fun selectTab(itemId: Int) {
        // Any item id not matched below shows the landing page with an empty title.
        var fragment: Fragment? = null
        fragment = LandingPageFragment()
        val bundle = bundleOf(
            "title" to ""
        )
        fragment.arguments = bundle
        when (itemId) {
            R.id.navigation_classera -> {
                mContext.showStarsAndPrize = false
                fragment = ClasseraPresenter()
            }
            R.id.navigation_learning -> {
                mContext.showStarsAndPrize = true
                fragment = LandingPageFragment()
                val bundle = bundleOf(
                    "title" to ""
                )
                fragment.arguments = bundle
                // mCurrentFragment is checked before replaceFragment runs, so it still holds the
                // fragment shown before the tab change; a deep-linked TabsFragment then opens
                // AssignmentFragmentActivity on top of the new landing page.
                if (openedByDeepLink && (mCurrentFragment is TabsFragment)) {
                    val intent = Intent(mContext, AssignmentFragmentActivity::class.java)
                    startActivity(intent)
                }
            }

            R.id.navigation_new_menu -> {
                mContext.showStarsAndPrize = false
                fragment = MainMenuFragment()
                val args = Bundle()
                args.putString("param1", "")
                args.putString("param2", "")
                fragment.setArguments(args)
                mContext.showStars = false
            }

            R.id.navigation_you -> {
                mContext.showStarsAndPrize = false
                fragment = StudentProfileFragment()
            }
        }
        replaceFragment(fragment, "", false)
        // Cleared after every selection, so the deep-link branch runs at most once per deep link.
        openedByDeepLink = false
    }

    /**
     * Maps the restored fragment's simple class name to a drawer key. Names with no match leave
     * the drawer as it is, and renaming a fragment class stops it from matching here.
     */
    public fun setDrawerFromFragment() {
        logDebug()
        if (currentFragmentName == BookListFragment::class.java.simpleName) {
            setDrawerPosition("my_books")
        }
        if (currentFragmentName == OpenLibraryCategoryFragment::class.java.simpleName) {
            setDrawerPosition("open_library")
        }
        if (currentFragmentName == VideoListFragment::class.java.simpleName) {
            setDrawerPosition("videos_portal")
        }
        if (currentFragmentName == GamesTabsFragment::class.java.simpleName) {
            setDrawerPosition("games")
        }
        if (currentFragmentName == LandingPageFragment::class.java.simpleName) {
            setDrawerPosition("home")
        }
        if ((currentFragmentName == TabsFragment::class.java.simpleName)) {
            setDrawerPosition("assignments")
        }
        if ((currentFragmentName == EnrichmentFragment::class.java.simpleName)) {
            setDrawerPosition("enrichment")
        }
        if ((currentFragmentName == StudentActivitiesFragment::class.java.simpleName)) {
            // For the activities screen, the content selection index is set before its drawer
            // entry is chosen.
            mcontentSelected = 3
            setDrawerPosition("activity")
        }
        if (currentFragmentName == ReportsFragment::class.java.simpleName) {
            setDrawerPosition("reports")
        }
        if (currentFragmentName == GamesTabsFragment::class.java.simpleName) {
            setDrawerPosition("games")
        }
        if (currentFragmentName == HelpFragment::class.java.simpleName) {
            setDrawerPosition("help")
        }
    }

    public fun hideBanner(item: OpenLibSubItem) {
        val lifelayout = findViewById<LinearLayout>(R.id.lifebanner_layout)
        val closeButton = findViewById<CustomButton>(R.id.closeBtn)
        // The !! throws if the current layout has no lifebanner_layout view.
        lifelayout!!.visibility = View.GONE
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // After the back stack pops, the bar is synced to the fragment that is now current;
        // setting selectedItemId behaves like a tap, so the listeners run selectTab for that item.
        when (mCurrentFragment) {
            is LandingPageFragment -> {
                bottomNavigationView.selectedItemId = R.id.navigation_learning
            }
            is StudentProfileFragment -> {
                bottomNavigationView.selectedItemId = R.id.navigation_you
            }
            is MainMenuFragment -> {
                bottomNavigationView.selectedItemId = R.id.navigation_new_menu
            }

            is ClasseraPresenter -> {
                bottomNavigationView.selectedItemId = R.id.navigation_classera
            }
        }
    }

    /**
     * fetchedString "1" stores true, any other integer stores false, and
     * non-numeric text throws NumberFormatException.
     */
    override fun onCompleteRemoteConfigListener(task: Task<Boolean>, fetchedString: String?) {
        if (task.isSuccessful) {
            if (fetchedString != null) {
                appPreferences.putBoolean(
                    "DeleteAccount", fetchedString.toInt() == 1
                )
            }
        }
    }

    public override fun onActivityResult(result: Any) {
        // The cast throws ClassCastException for anything other than an ActivityResult.
        result as ActivityResult
        val resultCode = result.resultCode
        logDebug()

        // Result code 1009 is ignored; codes 3030, 3031 and RESULT_OK are read, and any other code
        // is dropped.
        if (resultCode == 1009) return

        if (resultCode == 3031 || resultCode == 3030 || resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                currentFragmentName = data.getStringExtra("currentfragment")

                if ((data.getStringExtra("FROM_PRODUCT_NAME") != null) && (data.getStringExtra(
                        "FROM_PRODUCT_NAME"
                    ) == "DEEP_LINK")
                ) {
                    openedByDeepLink = true
                }

                // showBack falls back to false when the result carries no such extra.
                showBack = data.getBooleanExtra("showBack", false)
                logDebug()
                if (!TextUtils.isEmpty(currentFragmentName)) {
                    setDrawerFromFragment()
                }
                // Only code 3030 also posts makeAllNotificationAsRead, with an empty parameter
                // map, and its answer goes to MainResponseListener with id 2.
                if (resultCode == 3030 && (iraStudentInfoDB !=
                            null)
                ) {
                    val parameter = HashMap<String, String>()
                    val request = ApiRequest(
                        Request.Method.POST,
                        ApiUtils.buildApiUrl("Notification", "makeAllNotificationAsRead", parameter, currentLanguage),
                        MakeNotificationReadResp::class.java,
                        parameter, studentToken,
                        MainResponseListener(this, 2),
                        { }
                    )
                    request.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(request, "MainActivity")
                }
            }
        }
    }

    /**
     * When the server allowed a feedback sheet, the first share shows that sheet with
     * toDestination true and holds the story back; later shares add the story directly, because
     * the flag is already off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onShareStoryEvent(e: ShareStoryEvent) {
        if (showFeedbackPopupEnabled) {
            showFeedbackPopupPerActivityPopup(feedbackQuestion, true)
            showFeedbackPopupEnabled = false
            pendingShareStory = e
            return
        }
        mContext.addStory(e.story_type, e.story_id)
    }

    @Subscribe
    public fun subscribeBookPreview(event: GeneralEventBusObject?) {
        // Value 6 hides stars and prize and opens the games tabs, titled with the link_lang
        // string.
        if (event?.value == 6) {
            mContext.showStarsAndPrize = false
            AnalyticsEvents.trackGamesClicked("Dashboard")
            val gamesFragment = GamesTabsFragment()
            gamesFragment.arguments = bundleOf("title" to getString(R.string.link_lang))
            mContext.replaceFragment(
                gamesFragment,
                "mainGamesFragment", false
            )
            mContext.invalidateOptionsMenu()
        }
    }

    /**
     * Dispatches on the concrete response type; any exception, such as a failed !! on a missing
     * field, is printed and swallowed.
     */
    public override fun onResponse(appResponse: AppResponse?) {
        try {
            if (appResponse is ShowFeedbackPopupPerActivityResp) {
                if (appResponse.resp != null) {
                    // Only the string "1" enables the sheet; any other value disables it.
                    showFeedbackPopupEnabled = appResponse.resp!!.show_popup_per_activity == "1"
                    feedbackQuestion = appResponse.resp!!.question
                }
            } else if (appResponse is checkIsAvatarOnboardingResp) {
                val tag = "AvatarOnBoardingPopupDialog"
                val avatarOnboardingPopup =
                    supportFragmentManager.findFragmentByTag(tag) as AvatarOnboardingFragment?

                if (avatarOnboardingPopup == null && appResponse.is_avatar_onboarding == 0) {
                    presenter.fetchAvatarOnboarding()
                }
            } else if (appResponse is AvatarOnBoardingResp) {
                if (appResponse.avatarOnboarding != null) {
                    val avatarOnboarding = appResponse.avatarOnboarding
                    val newFragment = AvatarOnboardingFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("avatarOnboarding", avatarOnboarding)
                    newFragment.arguments = bundle
                    newFragment.show(supportFragmentManager, "AvatarOnBoardingPopupDialog")
                    presenter.insertAvatarOnboarding()
                }
            } else if (appResponse is BulletinsListResp) {
                // Only the first bulletin is shown and its id is then marked read; a null id
                // throws inside the try and is caught below.
                if (appResponse.data != null && appResponse.data!!.isNotEmpty() && appResponse.data!![0] != null) {
                    val bulletinsItem = appResponse.data!![0]
                    val newFragment = BulletinDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("bulletinsItem", bulletinsItem)
                    newFragment.arguments = bundle
                    newFragment.show(supportFragmentManager, "RamadanCompetitionPopupDialog")
                    presenter.markBulletinRead(appResponse.data!![0].id!!.toString())
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The message count is requested only when direct messages are enabled and student info
     * exists, but the notification count is requested either way.
     */
    fun fetchDirectMessagesCount() {
        if (appPreferences.getBoolean("IS_DIRECT_MESSAGES_ENABLE") &&
            iraStudentInfoDB != null) {
            val parameter = hashMapOf("is_read" to "0")
            val request = ApiRequest(
                Request.Method.GET,
                ApiUtils.buildApiUrl("StudentMessages", "getCount", parameter, currentLanguage),
                MessagesCount::class.java,
                parameter, studentToken,
                MainResponseListener(this, 0),
                { }
            )
            request.applyRetryPolicy()
            MyApplication.getInstance().addToRequestQueue(request, "MainActivity")
        }

        fetchNotificationsCount()
    }

    fun fetchNotificationsCount() {
        // Without student info nothing is sent.
        if (iraStudentInfoDB == null) return

        val parameter = java.util.HashMap<String, String>()
        // These filters restrict the count to unread items from teachers or the system with active
        // student status; the answer arrives at MainResponseListener with id 1.
        parameter["read_by_student"] = "0"
        parameter["message_from"] = "teacher,system"
        parameter["message_student_status"] = "active"

        val request = ApiRequest(
            Request.Method.GET,
            ApiUtils.buildApiUrl("Notification", "notificationsCount", parameter, currentLanguage),
            MakeNotificationReadResp::class.java,
            parameter, studentToken,
            MainResponseListener(this, 1),
            { }
        )
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "MainActivity")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun showFeedbackPopup(event: GeneralEventBusObject) {
        // Value 4 shows the feedback sheet without a destination, at most once per enabling
        // response.
        if (event.value == 4) {
            if (showFeedbackPopupEnabled) {
                showFeedbackPopupEnabled = false
                showFeedbackPopupPerActivityPopup(feedbackQuestion, false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun saveFeedbackPerActivityEvent(e: RateDetailEvent) {
        // The sheet's rating, text and skip value are passed unchanged to the presenter.
        presenter.saveStudentFeedbackPerActivity(e.rateValue, e.description, e.skipValue)
    }

    /**
     * Both callers pass the stored feedbackQuestion as the message, and openFromShareStory becomes
     * the toDestination argument.
     */
    private fun showFeedbackPopupPerActivityPopup(
        feedbackResponse: String?,
        openFromShareStory: Boolean
    ) {
        val sheet = FeedbackFragment()
        val args = Bundle()
        args.putString("activity", "after_getting_reward")
        args.putString("message", feedbackResponse)
        args.putBoolean("toDestination", openFromShareStory)
        sheet.arguments = args
        sheet.show(
            supportFragmentManager,
            "ShowFeedbackPerActivityPopupBottomSheetFragment"
        )
    }

    companion object {
        const val defaultFlag = 0

        /**
         * Resets the Firebase story data only when RESET_PRIZES_FIREBASE and RESET_STREAK_FIREBASE
         * are both true; one flag alone sends nothing.
         */
        fun resetFirebaseData(act: MainActivity) {
            val resetPrizeflag = act.appPreferences.getBoolean("RESET_PRIZES_FIREBASE")
            val resetstreakflag = act.appPreferences.getBoolean("RESET_STREAK_FIREBASE")

            if (resetPrizeflag && resetstreakflag
            ) {
                val parameter = HashMap<String, String>()
                val request = ApiRequest(
                    Request.Method.GET,
                    ApiUtils.buildApiUrl
                        ("Story", "resetFirebaseStory", parameter, act.currentLanguage),
                    MakeNotificationReadResp::class.java,
                    parameter,
                    act.studentToken,
                    MainResponseListener(act, 3),
                    { }
                )
                request.applyRetryPolicy()
                MyApplication.getInstance().addToRequestQueue(request, "MainActivity")
            }
        }

        /**
         * Watches students_prizes/<student_id> under the same school and IS_STORIES_ENABLE
         * condition used for stories; the listener is created once and removed in onDestroy.
         */
        @JvmStatic fun listenToPrizes(act: MainActivity) {
            act.logDebug()
            if (act.mDatabase != null && act.iraStudentInfoDB != null && (
                        !act.iraStudentInfoDB!!.school.isB2B || act.appPreferences.getBoolean(
                            "IS_STORIES_ENABLE"
                        )
                        )
            ) {
                act.prizeEventReference =
                    act.mDatabase!!.reference.child("students_prizes")
                        .child(act.iraStudentInfoDB!!.student_id!!)
                if (act.prizeEventReferenceListener == null) {
                    act.prizeEventReferenceListener =
                        DispatchAdapter(16, act)
                    // Like the other references, prizes use a value listener over the whole node.
                    act.prizeEventReference!!.addValueEventListener(act.prizeEventReferenceListener!!)
                }
            }
        }

        /**
         * Follows the same pattern as listenToPrizes for students_streak, with its own reference
         * and listener fields.
         */
        @JvmStatic fun listenToStreak(act: MainActivity) {
            act.logDebug()

            if (act.mDatabase != null && act.iraStudentInfoDB != null && (!act.iraStudentInfoDB!!.school.isB2B || act.appPreferences.getBoolean(
                    "IS_STORIES_ENABLE"
                ))
            ) {
                act.streakEventReference = act.mDatabase!!.reference
                    .child("students_streak")
                    .child(act.iraStudentInfoDB!!.student_id!!)
                if (act.streakEventReferenceListener == null) {
                    act.streakEventReferenceListener =
                        DispatchHandler(22, act)
                    act.streakEventReference!!.addValueEventListener(act.streakEventReferenceListener!!)
                }
            }
        }

        /**
         * Marks a level exam as pending, opens LevelExamPrevActivity with FLAG_ACTIVITY_CLEAR_TOP
         * and the exam details, then finishes the main activity's context.
         */
        fun openLevelExam(act: MainActivity, activeLevelInfo: LevelExamFB) {
            act.logDebug()
            act.appPreferences.putBoolean("STATUS_HAS_LEVEL_EXAM", true)
            val intent = Intent(act.mContext, LevelExamPrevActivity::class.java)
            intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            intent.putExtra("from", "firebase")
            intent.putExtra("level_exam_url", activeLevelInfo.level_exam_url)
            intent.putExtra("level_exam_id", activeLevelInfo.level_exam_id)
            intent.putExtra("exam_id", activeLevelInfo.exam_id)
            intent.putExtra("level_exam_name", activeLevelInfo.level_exam_name)
            intent.putExtra("level_exam_lable", activeLevelInfo.getLabel(act))
            act.mContext.startActivity(intent)
            act.mContext.finish()
        }
    }

    /**
     * The stored language is applied here because attachBaseContext runs before onCreate, so every
     * resource loaded later uses that locale; a null base context makes the !! throw.
     */
    override fun attachBaseContext(newBase: Context?) {
        val appPreferences = AppPreferences.newInstance(newBase!!)
        val newLang = appPreferences.getString("language")
        super.attachBaseContext(LocaleManager.setLocale(newBase!!,Locale(newLang)))
    }

}
