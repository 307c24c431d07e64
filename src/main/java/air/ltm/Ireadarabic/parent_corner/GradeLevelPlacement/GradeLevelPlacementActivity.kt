/*
 * Shows a list of grade levels fetched by GradeLevelPresenter for the current student token.
 * onCreate sets up the toolbar, gives the presenter a reference to this activity, shows only the
 * loading view and then starts the matching-table request. The result arrives in onResponse, which
 * builds an adapter from the response's grade list, attaches it with a vertical linear layout and
 * swaps the loading view for the scroll view.
 */
package air.ltm.Ireadarabic.parent_corner.GradeLevelPlacement

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.parent_corner.MatchingTableResp
import android.os.Bundle
import android.view.View
import carbon.widget.RecyclerView.LinearLayoutManager
import app.layout.ScrollRecyclerBinding
import gradelevel.GradeLevelAdapter
import gradelevel.GradeLevelPresenter

class GradeLevelPlacementActivity : BaseActivity() {

    private lateinit var binding: ScrollRecyclerBinding

    private var adapter: GradeLevelAdapter? = null
    private val gradeLevels = ArrayList<MatchingTableResp.GradeLevelList>()
    private lateinit var presenter: GradeLevelPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScrollRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar()
        setToolbarBackBtn(true)
        setToolbarTitle(getString(R.string.grade_placement))

        adapter = GradeLevelAdapter(mContext, gradeLevels, mContext.studentToken)

        presenter = GradeLevelPresenter()
        // Set before the request is started below, so the presenter already holds this activity
        // when the call is made.
        presenter.activity = this

        // Only the loading view is shown until the matching table arrives.
        binding.scrollView.visibility = View.INVISIBLE
        binding.searchBar.contentLayout.visibility = View.VISIBLE
        binding.headerBar.content.visibility = View.INVISIBLE
        binding.footerBar.actions.visibility = View.INVISIBLE

        presenter.makeMatchingTableUrlCall(mContext.studentToken)
    }


    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)

        // A null or failed response, or a successful one of another type, changes nothing, so the
        // loading view stays on screen.
        if (response?.isSuccess == true) {
            if (response is MatchingTableResp) {

                val list = response.gradeLevelList
                // A fresh adapter is built from the response's own list; the gradeLevels field is
                // not filled.
                adapter = GradeLevelAdapter(mContext, list, mContext.studentToken)
                val layoutManager = LinearLayoutManager(this)

                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = adapter

                // From here only the list is visible, and the header and footer stay hidden.
                binding.scrollView.visibility = View.VISIBLE
                binding.searchBar.contentLayout.visibility = View.INVISIBLE
                binding.headerBar.content.visibility = View.INVISIBLE
                binding.footerBar.actions.visibility = View.INVISIBLE
            }
        }
    }
}
