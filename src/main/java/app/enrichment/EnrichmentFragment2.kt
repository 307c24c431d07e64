/*
 * Shows the student's enrichment levels in a spinner and the chosen level's content as tabs in a
 * ViewPager2. After the views are created, a presenter bound to this fragment requests the levels,
 * and both kinds of reply come back through onResponse, which tells them apart by type. A levels
 * reply fills the spinner and requests content for the selected level, and a content reply builds
 * one tab per non-empty category. Each new page adapter goes through setPagerAdapter, which drops
 * the previous page callback and tab mediator before attaching new ones, while selectTab keeps the
 * highlighted tab view in step with the visible page.
 */
package app.enrichment

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentContentResp
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentLevels.EnrichmentLevel
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentLevelsResp
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.utilities.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.books.ui2.BookListFragment
import app.books.ui2.TabFragmentAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.rey.material.widget.Spinner
import common.NoContentFragment
import app.layout.MainTabsBinding
import logging.DebugLog
import app.ui.video.VideoListFragment

class EnrichmentFragment2 : BaseFragment(), TabLayout.OnTabSelectedListener, View.OnClickListener {

  /**
   * Created anew in each onCreateView and given this fragment, which it needs before it can send
   * any request.
   */
  var presenter: EnrichmentPresenter? = null
  private var tabsAdapter: TabFragmentAdapter? = null
  private var levelIndexMap: HashMap<String, Int>? = null
  /**
   * Tab position shown first whenever a pager adapter is installed; it stays 0 unless set from
   * outside.
   */
  var selectedLevelIndex = 0


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mContext.checkScreenOrientation()
  }

  /**
   * Valid only between onCreateView and onDestroyView; the binding!! uses throw outside that
   * window.
   */
  private var binding: MainTabsBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    presenter = EnrichmentPresenter()
    presenter!!.fragment = this
    mContext.mCurrentFragment = this
    binding = MainTabsBinding.inflate(inflater, container)
    return binding!!.root
  }


  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    mContext.checkScreenOrientation()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    loadLoadingGifIfNeeded(view)
    mContext.mCurrentFragment = this
    mContext.setToolbarTitle(resources.getString(R.string.enr_title))
    mContext.setHasOptionsMenu(false)
    mContext.setToolbarBackBtnFragment(true)

    // The search bar stays shown and the content area hidden until setupViewPager or a content
    // reply installs a pager.
    binding!!.searchBar.root.visibility = View.VISIBLE
    binding!!.headerBar.root.visibility = View.GONE
    binding!!.rootLayout.visibility = View.GONE

    tabTitles = ArrayList(resources.getStringArray(R.array.library_content_titles).asList())
    // Only starts the request; the levels arrive later in onResponse.
    presenter!!.loadEnrichmentLevels(mContext.studentToken)
  }

  internal var levels: List<EnrichmentLevel> = ArrayList()
  private var tabTitles: ArrayList<String> = ArrayList()
  private var selectedLevelId = ""

  /**
   * Builds the spinner adapter. An empty list yields a single placeholder item with the no-data
   * text, shown without the level prefix, and disables the spinner so nothing can be picked.
   */
  private fun createLevelAdapter(
      levels: List<EnrichmentLevel>
  ): EnrichmentLevelAdapter {
    if (levels.isEmpty()) {
      val empty = EnrichmentLevel().apply {
        levelName = mContext.getString(R.string.no_data_found)
      }
      val emptyList = app.clicklisteners.AppUtils.singletonList(empty)
      val adapter =
          EnrichmentLevelAdapter(mContext, R.layout.spinner_dropdown_item_selected, emptyList, false)
      binding!!.spinner.isEnabled = false
      return adapter
    }

    val list = levels.toList()
    val adapter = EnrichmentLevelAdapter(mContext, R.layout.spinner_dropdown_item_levels, list, true)
    levelIndexMap = HashMap()

    val levelPrefix = mContext.getString(R.string.enr_level)
    // Only levels that have a name get an index
    var index = 0
    for (level in levels) {
      val levelName = level.levelName
      if (levelName != null) {
        // Keys join the level prefix text, a space and the name. The counter skips unnamed levels,
        // so for names A, null, B the keys for A and B get 0 and 1, although B sits at position 2.
        levelIndexMap!![levelPrefix + " " + levelName] = index
        index++
      }
    }

    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_selected_1)
    return adapter
  }

  /**
   * Placeholder pager used when there is nothing to show: three NoContentFragment pages under the
   * library content titles, after which the content area replaces the search bar.
   */
  private fun setupViewPager() {
    tabTitles = ArrayList(resources.getStringArray(R.array.library_content_titles).asList())
    tabTitles = ArrayList(mContext.resources.getStringArray(R.array.library_content_titles).asList())
    val fraglist = ArrayList<Fragment>()
    fraglist.add(NoContentFragment.newInstance())
    fraglist.add(NoContentFragment.newInstance())
    fraglist.add(NoContentFragment.newInstance())
    tabsAdapter = TabFragmentAdapter(childFragmentManager,
        requireContext(),
        lifecycle,
        fraglist as ArrayList<Any>,
        tabTitles as ArrayList<Any>)
    setPagerAdapter(tabsAdapter!!)
    binding!!.searchBar.root.visibility = View.GONE
    binding!!.rootLayout.visibility = View.VISIBLE
  }

  /**
   * Every tab first gets the light view, then only the tab at position gets the regular page view,
   * so only that tab looks selected. It is called both from the page callback and from tab
   * selection.
   */
  fun selectTab(position: Int) {
    val tabCount = binding!!.tabLayout.tabCount
    for (i in 0 until tabCount) {
      val tab = binding!!.tabLayout.getTabAt(i)
      tab?.setCustomView(null)
      tab?.setCustomView(tabsAdapter?.createLightPageTabView(i))
    }
    binding!!.tabLayout.getTabAt(position)?.setCustomView(null)
    binding!!.tabLayout.getTabAt(position)?.setCustomView(tabsAdapter?.createPageTabView(position))
  }

  private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
  private var tabMediator: TabLayoutMediator? = null

  private fun setPagerAdapter(pagerAdapter: TabFragmentAdapter) {
    // Removing the old callback and mediator first keeps callbacks from piling up when content is
    // reloaded for another level.
    pageChangeCallback?.let { binding!!.viewPager.unregisterOnPageChangeCallback(it) }
    tabMediator?.detach()
    // One off-screen page per title keeps every tab's fragment loaded. A content reply always
    // reaches this point with at least one title.
    binding!!.viewPager.offscreenPageLimit = tabTitles.size
    binding!!.viewPager.adapter = pagerAdapter
    // A lone tab wraps its content; two or more stretch across the width.
    if (tabTitles.size == 1) {
      binding!!.tabLayout.updateLayoutParams { width = ViewGroup.LayoutParams.WRAP_CONTENT }
    } else {
      binding!!.tabLayout.updateLayoutParams { width = ViewGroup.LayoutParams.MATCH_PARENT }
    }
    pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        selectTab(position)
      }
    }
    binding!!.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    // The configuration strategy sets nothing on the tabs, so their look comes only from the
    // custom views set in selectTab.
    tabMediator = TabLayoutMediator(binding!!.tabLayout,
        binding!!.viewPager,
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->

        })
    tabMediator!!.attach()
    binding!!.tabLayout.addOnTabSelectedListener(this)
    // Shows the tab at selectedLevelIndex, 0 by default, both highlighted and as the current page.
    if (tabTitles.isNotEmpty()) {
      selectTab(selectedLevelIndex)
      pagerAdapter.createPageTabView(selectedLevelIndex)
      binding!!.viewPager.setCurrentItem(selectedLevelIndex, true)
    }
    AppUtils.setPagerFlingSpeed(binding!!.viewPager)
  }

  override fun onTabUnselected(tab: Tab?) {
  }

  override fun onTabReselected(tab: Tab?) {
  }

  override fun onTabSelected(tab: Tab?) {
    tab?.let { selectTab(it.position) }
  }

  override fun onClick(v: View) {
  }

  override fun onResponse(response: AppResponse?) {
    super.onResponse(response)
    // Replies that arrive after the fragment is detached are dropped.
    if (!isAdded || mContext == null) return


    // Any missing field reached by the !! operators below raises a NullPointerException that is
    // caught at the end. The trace is printed and the screen stays as it was.
    try {
      response!!.javaClass.toString()
      DebugLog.trace()
      if (response is EnrichmentLevelsResp) {
        levels = response.enrichmentLevels!!.enrichmentLevels!!
        // With no levels, the spinner gets the placeholder and the drop arrow background, the
        // placeholder pager is shown, and no content is requested.
        if (levels.isEmpty()) {
          val adapter = createLevelAdapter(levels)
          binding!!.spinner.adapter = adapter
          val bg = ContextCompat.getDrawable(mContext, R.drawable.drop_arrow)
          binding!!.spinner.background = bg
          setupViewPager()
          return
        }
        binding!!.spinner.adapter = createLevelAdapter(levels)
        // The spinner's current position picks which level's content is loaded first.
        selectedLevelId = levels[binding!!.spinner.selectedItemPosition].enrichmentLevelId!!
        // Every later pick records the level id and requests its content; that reply then rebuilds
        // the tabs.
        binding!!.spinner.setOnItemSelectedListener(
            Spinner.OnItemSelectedListener { parent, view, position, id ->
              selectedLevelId = levels[position].enrichmentLevelId!!
              presenter!!.loadEnrichmentContent(mContext.studentToken,
                  levels[position].enrichmentLevelId!!
              )
            })
        presenter!!.loadEnrichmentContent(mContext.studentToken, selectedLevelId)
      }
      if (response is EnrichmentContentResp) {
        // Titles are rebuilt in step with the fragment list below, so title i names page i.
        tabTitles = ArrayList<String>()
        val contentResp = response as EnrichmentContentResp
        val enrichmentBooks = contentResp.enrichmentContent!!.enrichmentBooks!!
        val enrichmentVideos = contentResp.enrichmentContent.enrichmentVideos!!
        val enrichmentWorksheets = contentResp.enrichmentContent.enrichmentWorksheets!!
        // If all three lists are empty, the screen falls back to the placeholder pager.
        if (enrichmentBooks.isEmpty() &&
            enrichmentVideos.isEmpty() && enrichmentWorksheets.isEmpty()
        ) {
          setupViewPager()
          return
        }

        // Tabs keep a fixed order of books, videos, worksheets, with empty categories left out.
        // For example, no books but some videos and worksheets gives two tabs, with videos at 0.
        val fraglist = ArrayList<Fragment>()
        if (!enrichmentBooks.isEmpty()) {
          tabTitles.add(resources.getString(R.string.title_books_tab))
          fraglist.add(
              BookListFragment.newEnrichmentInstance(selectedLevelId, enrichmentBooks as ArrayList<BookItemObj>)
          )
        }
        if (!enrichmentVideos.isEmpty()
        ) {
          tabTitles.add(resources.getString(R.string.title_videos_tab))
          val args = Bundle()
          args.putParcelableArrayList("videoList", enrichmentVideos)
          args.putBoolean("isFromEnrichment", true)
          val videoListFragment = VideoListFragment().apply { arguments = args }
          fraglist.add(videoListFragment)
        }
        if (!enrichmentWorksheets.isEmpty()
        ) {
          tabTitles.add(resources.getString(R.string.title_worksheets_tab))
          // Worksheets also need the preview URL and the whole content object.
          fraglist.add(
              WorksheetFragment.newInstance(enrichmentWorksheets,
                  contentResp.enrichmentContent.worksheetsPreviewUrl!!,
                  contentResp.enrichmentContent
              )
          )
        }
        // Replaces the previous adapter; setPagerAdapter unhooks the old pager callbacks before
        // attaching this one.
        tabsAdapter =
            TabFragmentAdapter(
                childFragmentManager, requireContext(), lifecycle, fraglist as ArrayList<Any>, tabTitles as ArrayList<Any>)
        setPagerAdapter(tabsAdapter!!)
        binding!!.searchBar.root.visibility = View.GONE
        binding!!.rootLayout.visibility = View.VISIBLE
      }
    } catch (e: NullPointerException) {
      e.printStackTrace()
    }
  }


}
