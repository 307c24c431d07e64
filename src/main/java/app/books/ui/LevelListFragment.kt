/*
 * Loads the levels from the server when the view is created and on each later resume, then shows
 * them in a horizontal row. The user's current level is preselected and its books appear in a
 * child BookListFragment inside R.id.container. Tapping another level replaces that child fragment
 * and adds the change to the back stack. The response arrives in onResponse, which rebuilds the
 * adapter each time.
 */
package app.books.ui

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import app.layout.RecyclerFrameBinding2
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import air.ltm.Ireadarabic.entities.models.searchModels.SearchLevels
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUtils
import app.books.ui2.BookListFragment
import app.network.ApiRequest
import collectionutils.CollectionsUtils
import app.clicklisteners.AppUtils

class LevelListFragment : BaseFragment() {


    private var presenter: LevelListPresenter? = null

    private var binding: RecyclerFrameBinding2? = null

    private lateinit var levelsAdapter: LevelAdapter
    var selectedIndex: Int = 0
    private val levelList = ArrayList<ByLevel>()
    private val subItem = OpenLibSubItem()
    /**
     * Set by onViewCreated so the onResume that follows does not request the levels a second time.
     */
    private var loadedInViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
        // Passed inside subItem to every BookListFragment this fragment opens.
        subItem.key = "by_level"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val binding = RecyclerFrameBinding2.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The first resume after onViewCreated skips loading, since onViewCreated already loaded.
        if (loadedInViewCreated) loadedInViewCreated = false else loadLevels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        mContext.setToolbarTitle(mContext.getString(R.string.by_level))
        presenter = LevelListPresenter()
        presenter!!.view = this
        loadLevels()
        loadedInViewCreated = true
    }

    /**
     * Requests the list of levels.
     */
    fun loadLevels() {
        // Copied to a local for smart casting; before onViewCreated creates the presenter, nothing
        // is requested.
        val presenter = presenter
        if (presenter != null) {
            val params = hashMapOf("sub_category" to "by_level")
            // The signature is computed before it is added to the map, so it covers only
            // sub_category.
            params.put("signature", AppUtils.computeSignature(params))
            val url = ApiUtils.buildUrl(
                "Book",
                "openLibraryCategory",
                params,
                ApiUtils.getBaseUrl(presenter.view.mContext)
            )
            val token = ApiUtils.getToken(presenter.view.mContext)
            val request = ApiRequest(url, SearchLevels::class.java, params, token, presenter.view, presenter.view)
            request.applyRetryPolicy()
            // Queued under this fragment's simple class name, since presenter.view is this
            // fragment.
            MyApplication.getInstance().addToRequestQueue(request, presenter.view.javaClass.simpleName)
        }
    }

    public fun showLevelBooks(levelId: String) {
        subItem.id = levelId.toString()
        val booksFragment =
            BookListFragment.newOpenLibraryInstance(getString(R.string.by_level), subItem, levelId)
        val booksFm = childFragmentManager
        val booksFt = booksFm.beginTransaction()
        booksFt.setReorderingAllowed(true)
        // The tag includes the level id, e.g. level 12 gives a tag ending in "LEVELIID(12)".
        booksFt.replace(
            R.id.container,
            booksFragment,
            booksFragment.javaClass.getSimpleName() + "LEVELIID(" + levelId + ")"
        )

        // Each level change goes on the back stack, so Back returns to the previously shown
        // level's books.
        booksFt.addToBackStack(null)
        // Can be reached from a network response, where a normal commit would throw if state is
        // already saved.
        booksFt.commitAllowingStateLoss()
    }

    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        // The response can arrive after the fragment is detached; then nothing is touched.
        if (!isAdded) return
        if (mContext == null) return
        if (response is SearchLevels) {
            mContext!!.hideLoadingDialog()
            if (response!!.list != null && view != null) {
                levelList.clear()
                levelList.addAll(CollectionsUtils.toArrayList(response!!.list))


                val list: ArrayList<ByLevel> = CollectionsUtils.toArrayList(response.list)
                val context: Context? = context

                if (!isAdded || context == null) {
                    return
                }

                var selectedLevel: ByLevel? = null
                // Picks the first level whose id equals the user's level id.
                for (item: ByLevel in list) {
                    if (item.level_id == mContext!!.getUserInfo().level.id) {
                        selectedLevel = item
                        break
                    }
                }
                // With no match, indexOf(null) gives -1, so no tile equals selectedPosition and
                // none is highlighted.
                selectedIndex = list.indexOf(selectedLevel)

                val layoutManager: RecyclerView.LayoutManager =
                    LinearLayoutManager(
                        requireContext(), LinearLayoutManager.HORIZONTAL,
                        false
                    )
                binding!!.recyclerView.setLayoutManager(layoutManager)
                // A tapped level opens its books directly; the adapter has no other effect on the
                // fragment.
                levelsAdapter = LevelAdapter(mContext, list, object : DatePickerConfig {
                    override fun setLevelSelection(level: ByLevel, position: Int) {
                        showLevelBooks(level.level_id.toString())
                    }
                })
                levelsAdapter.selectedPosition = selectedIndex
                levelsAdapter.notifyDataSetChanged()
                // With no matching level, no book list is loaded until the user picks a level.
                selectedLevel?.let { showLevelBooks(it.level_id.toString()) }
                binding!!.recyclerView.setAdapter(levelsAdapter)

                // Scrolls the row to the user's level so the highlighted tile is on screen.
                binding!!.recyclerView.scrollToPosition(selectedIndex)
            }
        }
    }


    companion object {

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
