/*
 * Shows a leaderboard as a three-column podium grid above a one-column full list, for the period
 * taken from the "type" argument. onViewCreated creates the presenter, starts a load, fills the
 * podium with placeholder entries and wires both adapters. loadLeaderboard puts the layout into
 * its loading state and asks the presenter for data. The result returns through onResponse, which
 * arranges the first three entries into podium slots and feeds both adapters. A NoInternetEvent
 * triggers a reload; EventBus registration happens last in onViewCreated and is undone in
 * onDestroy, together with pending requests tagged with this class's simple name.
 */
package app.adapters

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.leaderboard.Leaderboard
import air.ltm.Ireadarabic.entities.models.leaderboard.LeaderboardResp
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import databinding.FragmentLeaderboardBinding
import events.NoInternetEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.DebugLog
import java.util.ArrayList
import java.util.HashMap

class LeaderboardFragment : BaseFragment() {

    var topAdapter: LeaderboardAdapter? = null
    var listAdapter: ContentAdapter? = null
    lateinit var binding: FragmentLeaderboardBinding
    lateinit var presenter: LeaderboardPresenter
    var period: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = layoutInflater.inflate(R.layout.fragment_leaderboard, null, false)
        binding = FragmentLeaderboardBinding.bind(rootView)
        return rootView
    }

    override fun onDestroy() {
        // Drops queued network requests tagged with this class's simple name so no late response
        // reaches a destroyed fragment.
        MyApplication.getInstance().cancelPendingRequests(LeaderboardFragment::class.java.simpleName)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent) {
        // Reloads only while attached and once the binding exists, because loadLeaderboard writes
        // to the binding and calls the presenter.
        if (isAdded && mContext != null && ::binding.isInitialized) loadLeaderboard()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        (LeaderboardPresenter().also { presenter = it }).view = this
        // With no arguments or no "type" key, toString() on the null result gives the text "null",
        // and that text is sent as the period.
        period = arguments?.getString("type").toString()

        // The request starts before the adapters below exist; onResponse reaches both adapters
        // only through safe calls.
        loadLeaderboard()
        val resp = mContext.appPreferences.getCommonSettings().getData()
        val leaderboardResp =  resp?.leaderboard_color

        binding.topRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        topAdapter = LeaderboardAdapter(mContext, ArrayList(), mContext!!.studentToken)

        // Per-entry stroke colours from the common settings; without them the adapter keeps its
        // own default.
        if(leaderboardResp != null) topAdapter!!.strokeColors = leaderboardResp as HashMap<String, String>

        // placeholder podium shown until the real leaderboard arrives
        val leaderboards = ArrayList<Leaderboard>()
        // Ordered 2, 1, 3 so that in the three-column grid first place sits in the middle column,
        // the same layout onResponse builds.
        leaderboards.add(Leaderboard(2, "300", "", "", "0", ""))
        leaderboards.add(Leaderboard(1, "320", "", "", "0", ""))
        leaderboards.add(Leaderboard(3, "340", "", "", "0", ""))

        topAdapter?.let { topAdapter!!.items = leaderboards }
        topAdapter?.notifyDataSetChanged()

        binding.topRecyclerView.width
        DebugLog.log()

        binding.topRecyclerView.adapter = topAdapter

        binding.listRecyclerView.layoutManager = GridLayoutManager(mContext, 1)
        listAdapter = ContentAdapter(mContext, ArrayList<Any>(), mContext.studentToken, Leaderboard::class.java)

        listAdapter?.extra = HashMap<String, String>()

        // The list adapter always gets a map: the colour map when settings provide one, otherwise
        // the empty map set just above.
        if(leaderboardResp != null) listAdapter?.extra = leaderboardResp

        binding.listRecyclerView.adapter = listAdapter

        // The check avoids a second registration when the view is rebuilt, since only onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }


    fun showContent() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.listRecyclerView.visibility = View.VISIBLE
        binding.topRecyclerView.visibility = View.VISIBLE
        binding.loadingLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.GONE
    }

    fun showEmptyState() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.loadingLayout.root.visibility = View.GONE
        binding.listRecyclerView.visibility = View.GONE
        binding.topRecyclerView.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.VISIBLE
        binding.emptyLayout.emptyImage.setImageResource(R.drawable.ic_theater)
        binding.emptyLayout.emptyText.text = getString(R.string.no_objects_leaderboard)
    }

    fun loadLeaderboard() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.listRecyclerView.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the podium's space in the layout while loading.
        binding.topRecyclerView.visibility = View.INVISIBLE
        binding.errorLayout.root.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.GONE
        presenter.loadLeaderboard(mContext.studentToken, period, "TAG")
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        if (isAdded && mContext != null) {
            try {
                if (response is LeaderboardResp) {
                    response.data?.leaderboard?.let { leaderboard ->
                        if (leaderboard.size == 0) {
                            // Returns before showContent, so the empty state stays, and the podium
                            // keeps whatever items it already had, placeholders on the first load.
                            showEmptyState()
                            return
                        }
                        // A separate copy, so reordering the podium leaves the full list
                        // untouched.
                        val topThree = ArrayList(leaderboard.take(3))
                        // With fewer than three entries the podium is not updated and keeps its
                        // previous items.
                        if (topThree.size >= 3) {
                            if (topThree[0].order == 1 && topThree[1].order == 1 && topThree[2].order == 1) {
                                // all three tied for first place: keep the order as received
                            } else if (topThree[0].order == 1 && topThree[1].order == 1 && topThree[2].order == 2) {
                                topThree.sortWith(Comparator<Leaderboard> { o1, o2 -> o1.order.compareTo(o2.order) })
                            } else if (topThree[0].order == 1 && topThree[1].order == 2 && (topThree[2].order == 2 || topThree[2].order == 3)) {
                                // Orders 1, 2, 3 become 2, 1, 3, putting first place in the middle
                                // slot; combinations matching no branch, such as 2, 2, 3, stay as
                                // received.
                                val temp = topThree[1]
                                topThree[1] = topThree[0]
                                topThree[0] = temp
                            }
                            // If avatar_path_url is null, the !! throws. The catch below handles
                            // it, so neither adapter is updated and the catch shows the current content.
                            topAdapter?.let {
                                // the avatar path is required
                                response.data.avatar_path_url!!
                                it.items = topThree
                                it.notifyDataSetChanged()
                            }
                        }
                        listAdapter?.let {
                            // the avatar path is required
                            response.data.avatar_path_url!!
                            // The list receives the whole leaderboard, the top three included.
                            it.items = leaderboard as ArrayList<Any?>
                            it.notifyDataSetChanged()
                        }
                    }
                    showContent()
                }
            } catch (e: NullPointerException) {
                // A missing avatar path lands here; the content layout is shown with whatever the
                // adapters already held.
                e.printStackTrace()
                showContent()
            }
        }
    }
}
