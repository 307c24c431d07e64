/*
 * Shows the books screen as a ViewPager2 with a TabLayout whose labels come from the books_tabs
 * string array, plus a toolbar menu that opens filter screens. onViewCreated builds the
 * TabPagerAdapter, links tabs and pager through TabLayoutMediator, and registers this fragment as
 * the tab listener, so each selection runs selectTab. selectTab gives every tab a freshly inflated
 * inactive-styled view, then swaps the chosen tab's view for the one the adapter's createTabView
 * returns. The binding is only valid between onCreateView and onDestroyView.
 */
package app.books.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.filters.ContentTypeEnum
import air.ltm.Ireadarabic.search.FilterActivity
import air.ltm.Ireadarabic.library.filters.SearchFiltersActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import app.adapters.PageChangeDispatcher
import app.dispatch.TabPagerAdapter
import app.layout.ScrollTabsBinding
import app.listeners.MultiLayoutChangeListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class BookTabsFragment : BaseFragment(),
    TabLayout.OnTabSelectedListener, MenuProvider {

    private var _binding: ScrollTabsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!
    /**
     * Starts at tab 0 unless the activity's mcontentSelected asks for another tab in
     * onViewCreated.
     */
    var selectedTab = 0
    var timestamp = 0L

    private var pagerAdapter: TabPagerAdapter? = null
    private var tabTitles: ArrayList<String> = ArrayList()
    /**
     * Declared as a val set to an empty string, so both menu intents pass an empty "searchQuery"
     * extra.
     */
    private val searchQuery: String = ""
    /**
     * While this stays empty, the filter menu item is left unhandled.
     */
    var filterType: String = ""

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            selectTab(it.position)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clears the menu first, so it holds only the items of R.menu.main.
        menu.clear();
        menuInflater.inflate(R.menu.main, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.filter -> {
                // Returning false tells the menu host that the filter item was not consumed.
                if (filterType.isEmpty()) return false
                val intent = Intent(mContext, FilterActivity::class.java)
                intent.putExtra("FILTER_TYPE", filterType)
                intent.putExtra("searchQuery", searchQuery)
                this.startActivity(intent)
            }
            R.id.searchFiters ->
            {
                val intent = Intent(mContext, SearchFiltersActivity::class.java)
                // The search-filters screen is always opened for the BOOKS content type, whatever
                // filterType holds.
                intent.putExtra("FILTER_TYPE", ContentTypeEnum.BOOKS.type)
                intent.putExtra("searchQuery", searchQuery)
                this.startActivity(intent)
            }
            else -> return false
        }
        return true
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScrollTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        mContext.setToolbarTitle(mContext.getString(R.string.books))
        (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Reloaded on every view creation; selectTab reads the labels back through the adapter's
        // tabs list by index.
        tabTitles = resources.getStringArray(R.array.books_tabs).toCollection(ArrayList())
        pagerAdapter = TabPagerAdapter(
            childFragmentManager,
            requireActivity() as BaseActivity,
            tabTitles as ArrayList<Any>, lifecycle, 2
        )
        // Phones get fixed tabs, while tablets keep whatever tab mode the layout declares.
        if (!AppUtils.isTablet(requireContext())) {
            binding.tabs.tabMode = TabLayout.MODE_FIXED
        }
        binding.pager.offscreenPageLimit = 4
        // Swiping is disabled, so pages change only through tab taps or setCurrentItem.
        binding.pager.isUserInputEnabled = false
        val pageChangeDispatcher =
            PageChangeDispatcher(
                4,
                this
            )
        binding.pager.registerOnPageChangeCallback(pageChangeDispatcher)
        binding.pager.adapter = pagerAdapter
        // The strategy sets nothing on the tabs, so their look comes entirely from the custom
        // views that selectTab installs.
        val strategy = TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
        TabLayoutMediator(binding.tabs, binding.pager, strategy).attach()
        binding.tabs.addOnTabSelectedListener(this)
        if (tabTitles.isNotEmpty()) {
            // A positive mcontentSelected from the activity overrides the default tab, and zero
            // means no request.
            if (mContext.mcontentSelected > 0) {
                selectedTab = mContext.mcontentSelected
            }
            selectTab(selectedTab)
            pagerAdapter?.createTabView(selectedTab)
            when {
                // If the pager is already laid out, it jumps now and resets mcontentSelected to 0
                // so the request is used once. Otherwise the switch is left to a
                // MultiLayoutChangeListener created with this fragment.
                binding.pager.isLaidOut && !binding.pager.isLayoutRequested -> {
                    binding.pager.setCurrentItem(selectedTab, true)
                    mContext.mcontentSelected = 0
                }
                else -> {
                    binding.pager.addOnLayoutChangeListener(MultiLayoutChangeListener(
                        1,
                        this
                    ))
                }
            }
        }
        AppUtils.setPagerFlingSpeed(binding.pager)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onResume() {
        super.onResume()
        // Makes the adapter rebind its pages each time the fragment resumes.
        pagerAdapter?.notifyDataSetChanged()
    }

    fun selectTab(newPosition: Int) {
        (0 until binding.tabs.getTabCount()).forEach { i ->
            var tabView: View? = null
            val tab = binding.tabs.getTabAt(i)
            // Removes the previous custom view before a new one is inflated, so repeated calls
            // replace views rather than stacking them.
            tab?.setCustomView(null)
            if (tab != null) {
                pagerAdapter?.let { adapter ->
                    val currentContext = adapter.host
                    tabView = LayoutInflater.from(currentContext)
                        .inflate(R.layout.custom_tab_text_view, null)
                    val view: CustomTextView = tabView!!.findViewById(R.id.title_text_view)
                    view.text = adapter.tabs[i].toString()
                    view.setTextColor(ContextCompat.getColor(currentContext, R.color.menu_icon_inactive))
                    view.setBackgroundColor(
                        ContextCompat.getColor(currentContext, R.color.surface_container_high))
                    view.setStroke(ContextCompat.getColorStateList(currentContext, R.color.surface_container_highest))
                    // The font file is loaded from assets again for every tab on every call.
                    val face = Typeface.createFromAsset(
                        currentContext.assets,
                        "fonts/avenir_light.ttf"
                    )
                    view.typeface = face
                    adapter.applyEdgeCorners16(i, view)
                }

                tab.setCustomView(tabView)
            }
        }
        // An out-of-range position gives a null tab, and then no tab is highlighted.
        val tab = binding.tabs.getTabAt(newPosition)
        tab?.setCustomView(null)
        val currentTab = binding.tabs.getTabAt(newPosition)
        if (currentTab != null) {
            currentTab.setCustomView(pagerAdapter?.createTabView(newPosition))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is no longer referenced.
        _binding = null
    }
}
