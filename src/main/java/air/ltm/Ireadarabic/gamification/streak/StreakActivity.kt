/*
 * Shows a student's login streak screen: name, avatar, level, star count, time spent reading, two
 * grids of streak steps and two prize lists. onCreate inflates the binding, starts on the
 * placeholder, creates the presenter and sends the prize and spend-time requests before building
 * the streak view. That view comes from a cached "Streak" preference plus the common settings;
 * when either is missing, the screen keeps the placeholder and requests the streak instead.
 * onResponse then rebuilds the view, fills the prize adapters and formats the spent time. The
 * divider is hidden whenever a fragment covers the screen or the activity pauses, and shown again
 * on resume.
 */
package air.ltm.Ireadarabic.gamification.streak

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.avatar.AvatarWebViewActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.streak.LatestStreakPrizesResp
import air.ltm.Ireadarabic.entities.models.streak.Streak
import air.ltm.Ireadarabic.entities.models.streak.StreakResp
import air.ltm.Ireadarabic.entities.models.streak.StudentSpendTime
import air.ltm.Ireadarabic.entities.models.streak.StudentSpendTimeResp
import analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.streak.ui.ActivityBackPressedCallback
import app.streak.ui.LatestPrizesAdapter
import app.streak.ui.LatestStarsAdapter
import app.streak.ui.StreakClickListener
import app.streak.ui.StreakCompletedStepsAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import streakui.StreakPresenter
import app.streak.ui.StreakResponseListener
import app.streak.ui.StreakStepsAdapter
import app.dispatch.PrizeTabsFragment
import app.profile.StudentProfileFragment
import app.layout.CoordinatorDetailBinding
import messages.MessageStyle
import messages.MessageType
import app.network.ApiRequest
import api.ApiUtils
import model.ImageRequest
import app.image.ImageRequestBuilder
import events.NoInternetEvent
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import air.ltm.Ireadarabic.MyApplication

/**
 * Handles clicks for the badges, contentFrame and divider views. Any other view id falls through
 * the when and does nothing.
 */
class StreakActivity : BaseActivity(), View.OnClickListener {

    /**
     * Must be assigned before any request is built, because every URL, header and listener reads
     * the activity through presenter.activity. A request made before onCreate sets it fails as an
     * uninitialized lateinit.
     */
    lateinit var presenter : StreakPresenter
    /**
     * Stays null until loadStreakView takes its cached-streak branch. onResponse drops prize data
     * while it is null.
     */
    var firstPrizesAdapter: LatestPrizesAdapter? = null
    var secondPrizesAdapter: LatestStarsAdapter? = null
    lateinit var binding: CoordinatorDetailBinding
    /**
     * Refreshed by showStudentInfo on every create and resume. It decides whether a contentFrame
     * click shows the B2B notice.
     */
    var schoolIsB2B : Boolean = false

    val backPressedCallback = ActivityBackPressedCallback(0, this)

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.badges -> {
                // With avatars enabled, the avatar web view opens as a new activity. Otherwise the
                // profile fragment replaces the container, goes on the back stack and hides the
                // divider.
                if (mContext.isAvatarEnabled) {
                    AnalyticsEvents.trackEditAvatarProfile()
                    val intent = Intent(
                        this@StreakActivity,
                        AvatarWebViewActivity::class.java
                    )
                    startActivity(intent)
                } else {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.fragment_container,
                        StudentProfileFragment(),
                        "ProfileFragment"
                    )
                    transaction.addToBackStack("ProfileFragment")
                    transaction.commit()
                    binding.divider.visibility = View.GONE
                }
            }

            // For non-B2B schools this click does nothing.
            R.id.contentFrame -> {
                if (schoolIsB2B){
                    mContext.showGeneralMessage(null,getString(R.string.no_prize_b2b),
                        MessageType.INFO,getString(R.string.dialog_ok), MessageStyle.DEFAULT)
                }
            }
            // Opens the prize tabs on the back stack and hides the divider, as the profile branch
            // does.
            R.id.divider -> {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.fragment_container,
                    PrizeTabsFragment(),
                    "PrizeFragment"
                )
                transaction.addToBackStack("PrizeFragment")
                transaction.commit()
                binding.divider.visibility = View.GONE
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        checkScreenOrientation()
        super.onCreate(savedInstanceState)
        // The binding has to exist before showPlaceholder and every later view access in this
        // method.
        binding = CoordinatorDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle(getString(R.string.streaks))
        setToolbarBackBtnFragment(true)
        // Starts on the empty state; loadStreakView switches to the content only when cached
        // streak data is present.
        showPlaceholder()

        binding.divider.visibility = View.VISIBLE
        // The guard avoids registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The presenter is set up before fetchLatestPrizes and loadStreakView, which both read
        // presenter.activity.
        presenter=StreakPresenter()
        presenter.activity=this

        fetchLatestPrizes()
        showStudentInfo()
        loadStreakView()

        // Placeholder text until the spend-time response replaces it.
        binding.spendTime?.text= "00:00:00${' '}${getString(R.string.h_m_s)}"
        val studentToken = mContext.studentToken
        val params = HashMap<String, String>()
        params["statistic_type"] = "read"
        params["token"] = studentToken
        val url = ApiUtils.buildUrl("Student", "getStudentSpendtimeByTask", params,
            ApiUtils.getBaseUrl(presenter.activity.mContext))
        val header = ApiUtils.getHeader(presenter.activity.mContext)
        // The activity itself is the listener, so the reply reaches onResponse as a
        // StudentSpendTimeResp.
        val request = ApiRequest(0, url, StudentSpendTimeResp::class.java, params, header,
            presenter.activity, presenter.activity)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "TAG")
        // Despite its name, the studentName view shows the star count from the student info
        // record.
        binding.studentName?.text= "${mContext.iraStudentInfoDB.stars}${' '}${getString(
            R.string.stars
        )}"

        binding.spendTime?.setOnClickListener(StreakClickListener(this, 0))
        binding.studentName?.setOnClickListener(StreakClickListener(this, 1))
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

    }

    @SuppressLint("SetTextI18n")
    fun loadStreakView() {
        // A missing or empty preference value makes Gson return null, which sends control to the
        // else branch that requests the streak.
        val streak = Gson().fromJson(mContext.appPreferences.prefs.getString("Streak", ""), Streak::class.java)
        val streaks_steps = mContext.appPreferences.getCommonSettings().data?.streaks_steps
        val streaks_setup = mContext.appPreferences.getCommonSettings().data?.streaks_setup

        // Both the cached streak and the streak setup map are required to draw the content.
        if (streak != null && streaks_setup != null) {

            binding.scrollView.visibility = android.view.View.VISIBLE
            binding.emptyState.contentLayout.visibility = android.view.View.GONE
            binding.toolbar.content.visibility = android.view.View.GONE
            binding.footer.actions.visibility = android.view.View.GONE


            val sequence_login_count = streak.sequence_login_count
            val upper_limit = streak.upper_limit

            if (sequence_login_count != null && streaks_steps != null) {
                val gridSpan=streaks_steps.toInt()

                // A span below 1 is skipped; that also keeps the mod below free of a zero divisor.
                // For example, 10 logins with 7 steps gives active step 3, and 14 logins gives 0.
                if (gridSpan >= 1) {
                    // Position of the current login inside the cycle of steps
                    val day = sequence_login_count.toInt().mod(streaks_steps.toInt())
                    val gridCount = GridLayoutManager(this, gridSpan)
                    binding.gridList!!.layoutManager = gridCount
                    val streakstepsadapter =
                        StreakStepsAdapter(mContext, ArrayList<Any>(),"", Int::class.java)
                    streakstepsadapter.stepCount = gridSpan
                    streakstepsadapter.activeStep = day
                    binding.gridList!!.adapter = streakstepsadapter
                }
            }

            // Singular for counts of 0 or 1, plural above 1, so 5 logins reads "5" plus the plural
            // suffix.
            var finalDaySuffix = getString(R.string.day)
            if (upper_limit != null && sequence_login_count != null) {
                if (sequence_login_count.toInt() > 1) {
                    finalDaySuffix = getString(R.string.days)
                }
                binding.titleText!!.text = "$sequence_login_count $finalDaySuffix"

                val daySuffix = sequence_login_count.toInt()
                val upperSuffix = upper_limit.toInt()

                // The header grid has one column per streak setup entry.
                val streakSize = streaks_setup.size
                val gridCount = GridLayoutManager(this, streakSize)
                binding.headerList!!.layoutManager = gridCount

                // maxKey is the last key in the map's iteration order, not a numeric maximum.
                val maxKey = streaks_setup.keys.toTypedArray()[streaks_setup.size - 1]

                val day = streaks_setup[maxKey.toInt().toString()]
                var complete = false

                if (day != null) {
                    // The streak counts as complete only when the upper limit equals the last key
                    // and the login count equals that entry's value. For example, last key "3"
                    // with value "14", upper_limit 3 and 14 logins give complete.
                    if (upperSuffix == maxKey.toInt() && daySuffix == day.value.toInt()) {
                        complete = true
                    }

                    val keys = streaks_setup.keys
                    val listOfKeys: List<String> = ArrayList(keys)
                    val activeStep = streaks_setup[upperSuffix.toString()]
                    var completedSteps = activeStep?.value
                    // When the streak is not complete, the completed steps come from the entry
                    // before the upper limit's key, or "0" when that key is the first one. With
                    // keys "1","2","3" and upper limit 2, the value of "1" is used.
                    if (!complete) {
                        val indexOfKey = listOfKeys.indexOf(upperSuffix.toString())
                        completedSteps = if (indexOfKey == 0) {
                            "0"
                        } else {
                            streaks_setup[listOfKeys[indexOfKey - 1]]?.value
                        }
                    }
                    // The analytics event is sent only when a completed-steps value was found.
                    if (completedSteps != null) {
                        var studentNumOfStars = "0"
                        val studentFireBaseInfo = mContext.studentFireBaseInfo
                        // Stars come from the Firebase info first, then from the local student
                        // record, and otherwise stay "0".
                        if (studentFireBaseInfo != null) {
                            studentNumOfStars = studentFireBaseInfo.stars
                        } else if (mContext.iraStudentInfoDB != null)
                            studentNumOfStars = mContext.iraStudentInfoDB.stars.toString()
                        val properties = JSONObject()
                        properties.put("Number of stars", studentNumOfStars)
                        properties.put("Number of Completed steps", completedSteps)
                        AnalyticsEvents.trackEventWithProperties( AnalyticsEvents.eventPrefix + "Streaks_Clicked", properties)
                    }

                    val streakCompleteStepsAdapter =
                        StreakCompletedStepsAdapter(mContext, ArrayList<Any>(),"", Int::class.java)
                    // The adapter receives the whole setup map with the current upper limit and
                    // the completion flag, and draws the per-stage progress from these.
                    streakCompleteStepsAdapter.streakTypes = streaks_setup as LinkedHashMap<String, air.ltm.Ireadarabic.entities.models.commonsettings.Data.StreakType>
                    streakCompleteStepsAdapter.currentDay = upperSuffix
                    streakCompleteStepsAdapter.completed = complete
                    binding.headerList!!.adapter = streakCompleteStepsAdapter
                }
            }

            binding.divider.setOnClickListener(this)
            binding.prizesList.layoutManager = GridLayoutManager(this, 4)
            // Both prize adapters start empty and are filled by the LatestStreakPrizesResp branch
            // of onResponse. Both receive the same streaksSetup list.
            firstPrizesAdapter = LatestPrizesAdapter(mContext,
                ArrayList<Any?>(), mContext.studentToken,
                LatestStreakPrizesResp.Data.StreaksSetup::class.java)
            binding.prizesList.adapter = firstPrizesAdapter
            binding.divider.setOnClickListener(this)
            binding.starsList?.layoutManager = GridLayoutManager(this, 4)
            secondPrizesAdapter = LatestStarsAdapter(mContext,
                ArrayList<Any?>(), mContext.studentToken,
                LatestStreakPrizesResp.Data.StreaksSetup::class.java)
            binding.starsList?.adapter = secondPrizesAdapter
        } else {
            // Requests the streak with listener index 1. The StreakResp branch of onResponse calls
            // this method again, and it reads the preference rather than the response body.
            showPlaceholder()
            val studentToken = mContext.studentToken
            val params = HashMap<String, String>()
            params["token"] = studentToken
            val url = ApiUtils.buildUrl("Streaks", "getStreaks", params,
                ApiUtils.getBaseUrl(presenter.activity.mContext))
            val header = ApiUtils.getHeader(presenter.activity.mContext)
            val request = ApiRequest(0, url, StreakResp::class.java, params, header,
                StreakResponseListener(presenter, 1), presenter.activity)
            request.applyRetryPolicy()
            MyApplication.getInstance().addToRequestQueue(request, "TAG")
        }
    }

    @SuppressLint("SetTextI18n")
    fun showStudentInfo() {
        val fullName = "${mContext.iraStudentInfoDB.student_fname }${' '}${mContext.iraStudentInfoDB.student_lname}"
        binding.ratingText?.text = fullName

        val newAvatarHead = mContext.iraStudentInfoDB.new_avatar_head
        // Read on each call so the B2B flag follows the current student record.
        schoolIsB2B = mContext.iraStudentInfoDB.school.isB2B
        // The avatar loads only for a non-empty path. The image request carries the student token,
        // and the placeholder drawable covers both the loading and the error state.
        if (!TextUtils.isEmpty(newAvatarHead)) {
            val imageRequestBuilder = ImageRequestBuilder()
            imageRequestBuilder.addToken(mContext.studentToken)
            val imageRequest = ImageRequest(
                newAvatarHead,
                imageRequestBuilder.build()
            )
            com.bumptech.glide
                .Glide
                .with(this)
                .load(imageRequest)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .optionalFitCenter()
                .into(binding.shareImage)
        }

        // The level label is shown in the priceText view, for example "Level (A)" when the label
        // is A.
        val level =
            "${resources.getString(R.string.level)}${' '}" +
                    "(${mContext.iraStudentInfoDB.level.label})"

        binding.priceText?.text = level

        // The cover image is hidden in both branches; only outside the CLASSERA preference are
        // click listeners attached.
        if (mContext.appPreferences.getBoolean("CLASSERA")) {
            binding.coverImage?.visibility = View.GONE
        } else {
            binding.coverImage?.visibility = View.GONE
            binding.contentFrame?.setOnClickListener(this)
            binding.priceText?.setOnClickListener(this)
        }
    }

    override fun onResponse(response: AppResponse?) {
        // The base class handles the response first; the type checks below then pick this screen's
        // handling.
        super.onResponse(response)
        if (response is LatestStreakPrizesResp) {
            val resp = response
            val prizes = resp.data?.streaksSetup
            if (prizes != null) {
                // When no adapter exists yet, the prize data is dropped. The StreakResp branch
                // fetches prizes again once the adapters are created.
                if (firstPrizesAdapter != null) {
                    firstPrizesAdapter!!.items = prizes as ArrayList<Any?>
                    firstPrizesAdapter!!.notifyDataSetChanged()
                }
            }
            val prize = resp.data
            if (prize != null) {
                val prizes2 = prize.streaksSetup
                if (prizes2 != null) {
                    if (secondPrizesAdapter != null) {
                        secondPrizesAdapter!!.items = prizes2 as ArrayList<Any?>
                        secondPrizesAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }else if (response is StreakResp) {
            // Rebuilds the view from the cached preference. The prizes are fetched again only if
            // that rebuild created the adapters.
            loadStreakView()
            if (firstPrizesAdapter != null) {
                fetchLatestPrizes()
            }
        } else if (response is StudentSpendTimeResp) {
            val resp = response
            val studentSpendTimes: List<StudentSpendTime>? = resp.studentSpendTime

            // An empty list shows zeros. A null list goes to the else branch, where every part
            // falls back to 0 and gives 00:00:00 as well.
            if (studentSpendTimes!=null&&studentSpendTimes.isEmpty()) {
                binding.spendTime?.text=
                "00:00:00${' '}${getString(R.string.h_m_s)}"
            }
            else {
                // US symbols keep the two-digit fields in the same digits whatever the device
                // locale is.
                val decimalFormat = DecimalFormat("00", DecimalFormatSymbols(Locale.US))

                // Only the first entry is used. For example, 3725 seconds gives 5 s, 62 minutes
                // shown as 02 and 1 hour, so 01:02:05. Hours are not wrapped, so they can run past
                // two digits.
                val totalTimeInSeconds = resp.studentSpendTime?.get(0)?.spentTimeSecond?.toLong()?.let { TimeUnit.SECONDS.toSeconds(it) }
                val sec = totalTimeInSeconds?.rem(60) ?: 0L
                val seconds = decimalFormat.format(sec)
                val minutes = totalTimeInSeconds?.div(60)
                val min = decimalFormat.format(minutes?.rem(60) ?: 0L)
                val hours = minutes?.div(60)
                val hour = decimalFormat.format(hours ?: 0L)
                binding.spendTime?.text= "$hour:$min:$seconds${' '}${getString(R.string.h_m_s)}"
            }
        }
    }

    /**
     * Requests the streak prizes with listener index 0; the reply is handled by the
     * LatestStreakPrizesResp branch of onResponse.
     */
    fun fetchLatestPrizes() {
        val studentToken = mContext.studentToken
        val params = HashMap<String, String>()
        params["token"] = studentToken
        val url = ApiUtils.buildUrl("Prizes", "getStudentPrizesForStreaks", params,
            ApiUtils.getBaseUrl(presenter.activity.mContext))
        val header = ApiUtils.getHeader(presenter.activity.mContext)
        val request = ApiRequest(0, url, LatestStreakPrizesResp::class.java, params, header,
            StreakResponseListener(presenter, 0), presenter.activity)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "TAG")
    }

    /**
     * Shows the empty state in place of the scroll content. The toolbar content and footer actions
     * are hidden in both this state and the content state.
     */
    fun showPlaceholder() {

        binding.scrollView.visibility = android.view.View.GONE
        binding.emptyState.contentLayout.visibility = android.view.View.VISIBLE
        binding.toolbar.content.visibility = android.view.View.GONE
        binding.footer.actions.visibility = android.view.View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
        binding.divider.visibility = View.GONE
    }

    /**
     * Runs on the main thread and fetches the prizes again on every NoInternetEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        fetchLatestPrizes()
    }

    override fun onPause() {
        super.onPause()
        // Hidden while paused; onResume makes it visible again.
        binding.divider.visibility = View.GONE
    }

    public override fun onResume() {
        super.onResume()
        showStars = true
        setHasOptionsMenu(true)
        removeAppBarCorner()
        setToolbarTitle(getString(R.string.streaks))
        // Set visible on every resume, then the student's name, avatar, level and B2B flag are
        // refreshed.
        binding.divider.visibility = View.VISIBLE
        showStudentInfo()
    }

    companion object {
        const val defaultIndex = 0
    }
}
