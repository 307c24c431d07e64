/*
 * Hosts a ViewPager2 with a TabLayout above it, titled from the allOptions string array.
 * onViewCreated builds a TabPagerAdapter over those titles, links the pager to the tabs and styles
 * tab 0 as selected. Each later selection goes from onTabSelected to selectTab, which rebuilds
 * every tab's view. The binding exists only between onCreateView and onDestroyView, so every
 * binding!! access must fall inside that span.
 */
package app.assignment

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.utilities.AppUtils
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapters.PageChangeDispatcher
import app.dispatch.TabPagerAdapter
import app.layout.TabPagerBinding2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabsFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * tree after its view is destroyed.
     */
    var binding: TabPagerBinding2? = null
    var pagerAdapter: TabPagerAdapter? = null
    var titles = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabPagerBinding2.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all pages each time the fragment resumes, including the first resume right after
        // onViewCreated.
        pagerAdapter?.notifyDataSetChanged()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // Registers this fragment as the host activity's current one and sets the toolbar title
        // from the "title" argument, which is null when no arguments were passed.
        mContext.mCurrentFragment = this
        mContext.setToolbarTitle(arguments?.getString("title"))
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(false)

        val tabLayout = binding!!.tabLayout
        titles = resources.getStringArray(R.array.allOptions).toCollection(ArrayList())

        pagerAdapter = TabPagerAdapter(childFragmentManager, requireActivity() as BaseActivity, titles as ArrayList<Any>, lifecycle, 3)
        // The adapter must be set before TabLayoutMediator.attach, which throws when the pager has
        // no adapter.
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.viewPager.offscreenPageLimit = 3
        binding!!.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(12, this))
        TabLayoutMediator(tabLayout, binding!!.viewPager) { _, _ -> }.attach()
        // The listener is added after attach, so the initial selection of tab 0 does not reach
        // onTabSelected; the block below styles tab 0 by hand instead.
        tabLayout.addOnTabSelectedListener(this)
        if (titles.isNotEmpty()) {
            selectTab(0)
            pagerAdapter?.createTabView(0)
            binding!!.viewPager.setCurrentItem(0, true)
        }
        AppUtils.setPagerFlingSpeed(binding!!.viewPager)
    }

    fun selectTab(position: Int) {
        val tabCount = binding?.tabLayout?.tabCount

        // Every tab first gets a plain title view in colorPrimary on white with the Avenir Light
        // asset font, so a previously selected tab loses its selected look.
        for (i in 0 until tabCount!!) {
            binding!!.tabLayout.getTabAt(i)?.apply{
                customView = null
                pagerAdapter?.apply{
                    val inflater = LayoutInflater.from(host)
                    val tabView = inflater.inflate(R.layout.view_tab_item, null)
                    val titleText = tabView.findViewById<View>(R.id.titleText) as CustomTextView
                    titleText.text = tabs[i].toString()
                    titleText.setTextColor(ContextCompat.getColor(host, R.color.colorPrimary))
                    titleText.setBackgroundColor(ContextCompat.getColor(host, R.color.white))
                    titleText.typeface = Typeface.createFromAsset(host.assets, "fonts/avenir_light.ttf")
                    customView = tabView
                }
            }
        }
        // Only the chosen tab then gets the adapter's createTabView view in place of the plain
        // one.
        binding!!.tabLayout.getTabAt(position)?.apply{
            customView = null
            customView = pagerAdapter?.createTabView(position)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { selectTab(it.position) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
