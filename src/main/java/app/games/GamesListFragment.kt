/*
 * Shows a grid of games, either fetched page by page for one game type or passed in ready-made
 * from a search filter, and lets the student try, unlock or open a game. Setup happens in
 * onViewCreated, and onStart then starts a fetch through GamesListRequester. Its answers come back
 * through onResponse, which fills the shared games list and the adapter. Game choices arrive as
 * GamesEventbus events in subscribeGameAction, which records selectedGame and selectedPosition.
 * That event then leads to the star check, the signed unlock request or opening GameActivity.
 * pendingAction ties an unlock request to the response that must finish it.
 */
package app.games

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.game.GameItem
import air.ltm.Ireadarabic.entities.models.game.GamesData
import air.ltm.Ireadarabic.entities.models.game.UnlockGames
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.games.GameActivity
import air.ltm.Ireadarabic.games.GamesEventbus
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils
import androidx.core.content.ContextCompat
import api.ApiUtils
import app.callbacks2.SwitchCallback
import logging.DebugLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.NoInternetEvent
import app.layout.SwipeRefreshGridBinding
import messages.MessageStyle
import messages.MessageType
import app.network.ApiRequest
import app.notifications.RecyclerScrollListener
import app.replay.BundleUtil
import app.search.SearchFilterResultFragment
import security.SignatureHelper
import app.ui.animation.PageRefreshListener
import analytics.AnalyticsEvents
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import org.greenrobot.eventbus.ThreadMode

class GamesListFragment : BaseFragment(), PageRefreshListener,
    View.OnClickListener {
    /**
     * Created in onViewCreated with this fragment as its view, so loadGames must not run before
     * the view is created.
     */
    lateinit var presenter: GamesListRequester
    var gamesAdapter: GamesAdapter? = null
    /**
     * Backing list for the grid; replaced wholesale on page 1 or by the filter arguments, and
     * appended to for later pages.
     */
    var games: ArrayList<GameItem>? = null
    var srcActivity: String? = null
    var gameType: String? = null
    /**
     * Page sent by loadGames; refreshPage resets it to 1, and 1 makes onResponse replace the list
     * rather than append.
     */
    var pageNo = 1
    var loading = false
    var pageNumber: String? = null
    var itemCount = 0
    var pageCount = 0
    var fromFilter = false
    /**
     * Index into games of the game last chosen; unlock and trial updates write to this index after
     * checking it is below games.size.
     */
    var selectedPosition = 0
    var layoutManager: GridLayoutManager? = null
    private var scrollListener: RecyclerScrollListener? = null

    var selectedGame:GameItem? = null
    /**
     * Set to "UNLOCK_GAME" when the unlock request is sent and cleared once its response has been
     * handled, so one unlock is processed once.
     */
    var pendingAction: String? = null

    /**
     * Star cost of selectedGame, recomputed in showStarsMessage from the discounted or regular
     * price.
     */
    var gamePrice:Int = 0
    var studentStars:Int = 0

    lateinit var binding: SwipeRefreshGridBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         binding=SwipeRefreshGridBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A failed request ends the loading dialog and the pull-to-refresh spinner, and leaves swipe
     * refresh disabled.
     */
    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)
        mContext.hideLoadingDialog()
        val refreshLayout: SwipeRefreshLayout? = binding.refreshLayout
        if (refreshLayout != null) {
            refreshLayout.isEnabled = false
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Records that the selected game's trial has begun; openGame then passes "trial" as false for
     * it, because game_trial is no longer 0.
     */
    fun markTrialStarted() {
        if (selectedPosition < games!!.size) {
            games!![selectedPosition].game_trial = 1
            gamesAdapter!!.notifyItemChanged(selectedPosition)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent) {
        // Ignored once the fragment is detached, because refreshPage touches the binding and the
        // host context.
        if (isAdded && mContext != null) {

            refreshPage()
        }
    }

    override fun onPause() {
        if (this::binding.isInitialized) {
            binding.refreshLayout.isRefreshing = false
        }
        super.onPause()
    }

    /**
     * The list shown from earlier data is redrawn first; a fresh fetch runs only for type-based
     * instances, since filter instances already hold their list.
     */
    override fun onStart() {
        super.onStart()
        updateAdapter()
        if (!TextUtils.isEmpty(gameType)) {
            if (!fromFilter) {

                loadGames()
            }
        }
    }

    override fun onStop() {
        if (this::binding.isInitialized) {
            binding.refreshLayout.isRefreshing = false
        }
        super.onStop()
    }

    /**
     * Reads the arguments set by newInstanceForType or newFilterInstance and sets up the grid,
     * refresh colours and adapter. Then it loads a star count and registers for bus events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        val arguments = arguments
        presenter = GamesListRequester()
        presenter.view = this
        gameType = arguments!!.getString("type")
        srcActivity = arguments.getString("srcActivity")
        fromFilter = arguments.getBoolean("isFromFilter")
        // Search results are recognised only by srcActivity equal to SearchFilterResultFragment's
        // simple name.
        val fromSearch =
            srcActivity != null && srcActivity == SearchFilterResultFragment::class.java.simpleName
        if (!TextUtils.isEmpty(gameType) || fromSearch) {
            binding.recyclerView!!.setPadding(0, 0, 0, 0)
        }
        if (fromSearch) {
           mContext.setHasOptionsMenu(false)
        }

        // The grid's span count comes from AppUtils.getDeviceType minus one.
        layoutManager = GridLayoutManager(mContext, AppUtils.getDeviceType(mContext) - 1)
        binding.recyclerView!!.layoutManager = layoutManager
        // The sales campaign is on only when its enable value is exactly "1"; a missing campaign
        // leaves it off.
        val sales = AppPreferences.getInstance(mContext).getCommonSettings().getData().gamesSalesCampaign?.enable
        var isSales = false
        if (sales == "1") {
            isSales = true
        }
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(mContext, R.color.my_books_default),
            ContextCompat.getColor(mContext, R.color.gamification_default),
            ContextCompat.getColor(mContext, R.color.gamification_green)
        )
        binding.refreshLayout.setOnRefreshListener(this)
        // The adapter is first built over an empty list; the list passed in arguments replaces it
        // just after, and updateAdapter shows the empty state when that list is null or empty.
        games = ArrayList()
        pageNo = 1
        gamesAdapter = GamesAdapter(mContext, games, isSales)
        gamesAdapter!!.listener = this
        binding.recyclerView!!.adapter = gamesAdapter
        games = arguments.getParcelableArrayList("gamesList")
        updateAdapter()

        // A stars value that is not a number throws here and is only logged, leaving studentStars
        // at its previous value.
        try {
            if(mContext.studentFireBaseInfo != null){
                if(!TextUtils.isEmpty(mContext.studentFireBaseInfo.stars)){
                    studentStars = Integer.parseInt(mContext.studentFireBaseInfo.stars)

                }
            }
        } catch (e: Exception) {
            DebugLog.error()
        }


        // The check keeps a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun saveUnlockedGameAsync() {
        try {
            mContext.realm.executeTransactionAsync(SwitchCallback(14, this))
        } catch (e: Exception) {
            DebugLog.error()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.btn_no_net_retry -> refreshPage()
        }
    }

    /**
     * Hides the grid and loading layout and shows the footer with the no-games icon and text.
     */
    fun showEmptyState() {
        binding.emptyState.contentLayout.visibility = View.GONE
        binding.recyclerView!!.visibility = View.GONE
        binding.toolbar.content.visibility = View.GONE
        binding.footer.actions.visibility = View.VISIBLE
        binding.footer.icon.setImageResource(R.drawable.elem_games_empty_state)
        binding.footer.text.setText(getString(R.string.no_games_found))
    }

    /**
     * For page 1, only the emptyState content layout is shown while the request runs; onResponse
     * or updateAdapter switch the views afterwards. A missing gameType or token throws here and
     * falls back to updateAdapter.
     */
    fun loadGames() {
        if (pageNo == 1) {
            binding.emptyState.contentLayout.visibility = View.VISIBLE
            binding.recyclerView!!.visibility = View.GONE
            binding.toolbar.content.visibility = View.GONE
            binding.footer.actions.visibility = View.GONE
        }
        try {
            val tokenKey = mContext.studentToken
            presenter.requestGamesPage(pageNo, tokenKey, gameType!!)
        } catch (e: Exception) {
            DebugLog.error()
            updateAdapter()
        }
    }

    /**
     * "PLAY_GAME" opens the selected game at once. Any other action sends a signed unlock request
     * for selectedGame, and nothing happens without a student token or a selected game.
     */
    fun handleGameAction(action: String?) {
        if (action == "PLAY_GAME") {
            openGame()
            return
        }
        val game: GameItem? = selectedGame
        if (mContext.studentToken.isEmpty() || game == null) {
            return
        }
        pendingAction = "UNLOCK_GAME"
        mContext.showLoadingDialog()
        val gameId: String = game.game_id

        val params = hashMapOf("game_id" to gameId)
        // The signature is computed over the map while it holds only game_id, and is then added to
        // the same map.
        params.put("signature", SignatureHelper.computeSignature(params))
        val api: String = ApiUtils.buildApiUrl(
            "Game",
            "unlockGame", params, ApiUtils.getBaseUrl(mContext)
        )
        val authKey: String = ApiUtils.getAuthToken(mContext)
        val unlockReq: ApiRequest = ApiRequest(
            1, api,
            UnlockGames::class.java, params, authKey, this, this
        )
        unlockReq.applyRetryPolicy()
        var tag: String = javaClass.simpleName
        val app: MyApplication = MyApplication.getInstance()
        app.addToRequestQueue(unlockReq, tag)
    }

    /**
     * Handles both a games page and an unlock result. Nothing runs once the fragment is detached.
     * A page result replaces the list (page 1) or extends it, and an empty first page switches to
     * the empty state.
     */
    public override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        if (!isAdded || mContext == null || isDetached) {
            return
        }
        mContext.hideLoadingDialog()
        try {
            showGamesList()
            if (response is GamesData) {
                val gdata: GamesData.GamesList? = response.getGameData()
                if (gdata != null) {
                    pageNumber = gdata.getPage_number()
                    val list: ArrayList<GameItem>?
                    list = gdata.getGameList()
                    loading = false
                    if ((list == null || list.size == 0) && pageNo == 1) {
                        showEmptyState()
                        return@onResponse
                    }
                    if (pageNo == 1) {
                        games = list
                        updateAdapter()
                    } else {
                        // drop the trailing item before appending the next page
                        gamesAdapter!!.items.removeAt(gamesAdapter!!.itemCount - 1)
                        gamesAdapter!!.notifyItemRemoved(gamesAdapter!!.itemCount - 1)
                        games!!.addAll(list!!)
                    }
                    gamesAdapter!!.notifyDataSetChanged()
                    val refreshLayout: SwipeRefreshLayout? = binding.refreshLayout
                    if (refreshLayout != null) {
                        refreshLayout.isEnabled = false
                        binding.refreshLayout.isRefreshing = false
                    }
                }
            } else if (selectedPosition < games!!.size && pendingAction == "UNLOCK_GAME") {
                pendingAction = null
                AnalyticsEvents.trackGameUnlocked(selectedGame!!.game_id,selectedGame!!.game_name)
                saveUnlockedGameAsync()
                openGame()
                games!![selectedPosition].is_unlocked_game = 1
                gamesAdapter!!.notifyItemChanged(selectedPosition)
            }


        } catch (e: NullPointerException) {
            DebugLog.error()
        }
        // Reached with the unlock still pending only if the branch above did not run. That happens
        // when selectedPosition was out of range, or when a NullPointerException was caught before
        // pendingAction was cleared.
        if (response is UnlockGames && pendingAction == "UNLOCK_GAME") {
            pendingAction = null
            AnalyticsEvents.trackGameUnlocked(selectedGame!!.game_id,selectedGame!!.game_name)
            saveUnlockedGameAsync()
            openGame()
            games!![selectedPosition].is_unlocked_game = 1
            gamesAdapter!!.notifyItemChanged(selectedPosition)
        }
    }

    /**
     * With no adapter or no items, the empty state is shown. Otherwise the adapter receives games
     * and is redrawn. The scroll listener is then swapped so that repeated calls leave only one
     * attached.
     */
    fun updateAdapter() {
        val items = games
        val adapter = gamesAdapter
        if (adapter == null || items == null || items.size == 0) {
            showEmptyState()
        } else {
            showGamesList()
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
        scrollListener?.let { binding.recyclerView!!.removeOnScrollListener(it) }
        scrollListener = RecyclerScrollListener(
                7,
                this
            )
        binding.recyclerView!!.addOnScrollListener(
            scrollListener!!
        )
    }

    override fun refreshPage() {
        pageNo = 1
        loadGames()
    }

    /**
     * Builds the game URL as game_url/student_id/session_id/sizes[0]/sizes[1]/. For example, base
     * "g", student 42, session "s1" and sizes 800 and 600 give "g/42/s1/800/600/". It then starts
     * GameActivity with the game, its type, trial state and orientation.
     */
    fun openGame() {
        val intent = Intent(mContext, GameActivity::class.java)
        val game: GameItem? = selectedGame
        val sizes: Array<String> = AppUtils.getContentSizes(
            mContext,
            game!!.game_orientation == "landscape"
        )
        val url =
            game.game_url + "/" + mContext.userInfo.student_id + "/" + mContext.userInfo.session_id + "/" + sizes[0] + "/" + sizes[1] + "/"
        intent.putExtra("url", url)
        intent.putExtra("TITLE", game.game_title)
        intent.putExtra("GAME_ID_TAG", game.game_id)
        intent.putExtra("GAME_TAG", game)
        intent.putExtra("GAME_TYPE_TAG", gameType)
        intent.putExtra("trial", game.game_trial == 0L)
        intent.putExtra("ORIANTATION", game.game_orientation == "landscape")
        mContext.startActivity(intent)
    }

    fun showGamesList() {
        binding.emptyState.contentLayout.visibility = View.GONE
        binding.recyclerView!!.visibility = View.VISIBLE
        binding.toolbar.content.visibility = View.GONE
        binding.footer.actions.visibility = View.GONE
    }


    /**
     * Uses the default posting thread mode, so it runs on the thread that posted the event. The
     * selected game and its position are recorded before the class and type checks, so events
     * meant for other lists still update them.
     */
    @Subscribe
    fun subscribeGameAction(eventbus: GamesEventbus) {
        DebugLog.trace()
        val game = eventbus.game
        if (game != null) {
            selectedGame = game
            // If the game is not in games, selectedPosition keeps its previous value.
            val index = games?.indexOfFirst { it.game_id == game.game_id } ?: -1
            if (index >= 0) {
                selectedPosition = index
            }
        }
        if (eventbus.aclass != GamesListFragment::class.java) {
            return
        }
        val type = eventbus.type
        if (!TextUtils.isEmpty(gameType)) {
            if (!TextUtils.isEmpty(type)) {
                // ignore events meant for another game type
                if (type != gameType)
                {
                    return
                }
            }
        }
        // Flag 1 sends the unlock request, 2 checks stars for a finished trial, 3 opens the
        // my_books drawer entry, and 4 marks the trial started.
        if (eventbus.flag == 1) {
            DebugLog.trace()
                handleGameAction("UNLOCK_GAME")
        } else if (eventbus.flag == 2) {
            DebugLog.trace()
            // Flag 2 (a finished trial) offers the unlock after this handler returns instead of inline.
            Handler().post { showStarsMessage() }
        } else if (eventbus.flag == 3) {
            DebugLog.trace()
            mContext.setDrawerPosition("my_books", "Other")
        } else if (eventbus.flag == 4) {
            DebugLog.trace()
            markTrialStarted()
        }
        DebugLog.trace()
        // Resetting the flag means the same event object triggers its action only once if it is
        // delivered again.
        eventbus.flag = 0
    }

    /**
     * Picks the discounted price during a sales campaign and the regular price otherwise, with an
     * empty price counting as 0. It then compares the price with the student's stars. For example,
     * 120 stars against a price of 100 gives the confirmation, which carries flag 1 and leads to
     * the unlock. 80 stars gives the not-enough-stars message, which carries flag 3.
     */
    fun showStarsMessage(){
        DebugLog.trace()
        val game: GameItem =selectedGame ?: return
            val sales = AppPreferences.getInstance(mContext).commonSettings.data.gamesSalesCampaign?.enable
            var isSales = false
            if (sales == "1") {
                isSales = true
            }
        if(isSales){
            gamePrice = if(!game.game_price_after_discount.isEmpty()) {
                Integer.parseInt(game.game_price_after_discount)
            }else{
                0
            }
        }else{
            gamePrice = if(!game.game_price.isEmpty()) {
                Integer.parseInt(game.game_price)
            }else{
                0
            }
        }

        if(mContext.studentFireBaseInfo != null){
            if(!TextUtils.isEmpty(mContext.studentFireBaseInfo.stars)){
                studentStars = Integer.parseInt(mContext.studentFireBaseInfo.stars)

            }
        }

        if(studentStars >= gamePrice){
            mContext.showGeneralMessage(
                GamesEventbus(gameType, 1, game),
                getString(R.string.confirmation_stars), MessageType.SUCCESS,
                getString(R.string.open_game), MessageStyle.DEFAULT
            )

        }else {
            mContext.showGeneralMessage(
                GamesEventbus(gameType, 3,game),
                getString(R.string.does_not_have_enough_stars),
                MessageType.INFO,
                getString(R.string.go_pick_stars),
                MessageStyle.MID
            )
        }

    }

    companion object {
        @JvmStatic
        fun newInstanceForType(inType: String?): GamesListFragment {
            val args = BundleUtil.createBundle("type", inType)
            val fragment = GamesListFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newFilterInstance(
            title: String?,
            cls: String?,
            data: ArrayList<GameItem>?
        ): GamesListFragment {
            val args = Bundle()
            args.putParcelableArrayList("gamesList", data)
            args.putString("srcActivity", cls)
            args.putString("title", title)
            args.putBoolean("isFromFilter", true)
            args.putBoolean("showBack", true)
            val fragment = GamesListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
