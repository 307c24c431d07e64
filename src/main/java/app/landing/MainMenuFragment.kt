/*
 * Builds the main navigation menu and routes its selections. onViewCreated turns the host's
 * main_menu list into SimpleItem rows shown by a DrawerAdapter in a vertical RecyclerView, and the
 * adapter calls onItemSelected with a position and a module string. onItemSelected maps the chosen
 * item's id to a screen. Most branches set the host's showStarsAndPrize flag, send an analytics
 * event and ask the host to replace the current fragment under a fixed tag, while "logout" and
 * "rating" call the host or open a bottom sheet instead. The private putString extension at the
 * end attaches titles to new fragments and returns them for chaining.
 */
package app.landing

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.drawer.SimpleItem
import air.ltm.Ireadarabic.entities.models.general.MenuItemApi
import air.ltm.Ireadarabic.landingpage.LandingPageFragment
import air.ltm.Ireadarabic.utilities.AppPreferences
import analytics.AnalyticsEvents
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.layout.RecyclerFrameBinding
import app.books.ui.BookTabsFragment
import app.books.ui2.LevelFragment
import app.assignment.TabsFragment
import app.games.GamesTabsFragment
import app.enrichment.EnrichmentFragment
import app.tabs.BookTabsFragment as FavoritesFragment
import app.draletro.DraletroReportFragment
import app.reports.ReportsFragment
import app.settings.SettingsFragment
import app.studentactivity.StudentActivitiesFragment
import app.transform.RatingBottomSheet
import app.ui.HelpTabsFragment
import app.ui.video.VideoListFragment
import R.StudentDashboardFragment
import app.drawer.OnDrawerItemSelectedListener
import app.drawer.DrawerAdapter
import io.realm.RealmList

class MainMenuFragment : BaseFragment(), OnDrawerItemSelectedListener {

    //recycler view
    private var drawerItems: ArrayList<SimpleItem>? = null
    private lateinit var drawerAdapter: DrawerAdapter
    private lateinit var binding: RecyclerFrameBinding
    /**
     * Holds only a copy of the timestamp stored in AppPreferences; the stored value is the one
     * that decides throttling across fragment instances.
     */
    private var lastLogEventTime = 0L
    lateinit var menuItemList:RealmList<MenuItemApi>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        RecyclerFrameBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onItemSelected(position: Int, module: String) {
        // Falls back to userInfo when no student info is loaded, before any branch runs.
        if (mContext.iraStudentInfoDB == null) {
            mContext.iraStudentInfoDB = mContext.userInfo
        }
        // The position indexes the adapter's own list, so it must match the items built in
        // onViewCreated; the cast throws if the entry is not a SimpleItem.
        val selectedItem: SimpleItem = drawerAdapter.items[position] as SimpleItem
        // The fragment currently in fragment_container; only the "games" branch reads it.
        val fragmentByTag = childFragmentManager.findFragmentById(R.id.fragment_container)
        when (selectedItem.id) {

            "home" ->{
                mContext.showStarsAndPrize = true
                // Ignore repeated home taps within 8 seconds
                lastLogEventTime = AppPreferences.getInstance(mContext).getLong("mLastLogEventTime")
                val currentMillis = System.currentTimeMillis()
                // Example: with 100000 stored, a tap at 105000 gives 5000 < 8000 and returns
                // without updating the stored time, while a tap at 108000 proceeds. The window
                // therefore counts from the last accepted tap, and showStarsAndPrize is already
                // true even for ignored taps.
                if (currentMillis - lastLogEventTime < 8000L) {
                    return
                }
                AppPreferences.getInstance(mContext).putLong2("mLastLogEventTime", currentMillis)
                AnalyticsEvents.trackHomePageClicked()
                mContext.replaceFragment(LandingPageFragment().putString("title", ""), "mainLandingPageFragment", false)
            }

            "assignments" -> {
                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackAssignmentsClicked(module)
                setHasOptionsMenu(false)
                mContext.replaceFragment(
                    TabsFragment()
                        .putString("title", selectedItem.title),
                    "mainAssignmentFragment",
                    false
                )
            }

            "reports" -> {
                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackReportsClicked(module)
                mContext.replaceFragment(
                    ReportsFragment().putString(
                        "title",
                        selectedItem.title
                    ), "mainReportsFragment", false
                )
                setHasOptionsMenu(false)
            }

            "games" -> {
                // Games opened while LevelFragment is shown get a different tag from games opened
                // elsewhere.
                val mFragment = if (fragmentByTag is LevelFragment) {
                    "levelGamesFragment"
                } else {
                    "mainGamesFragment"
                }
                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackGamesClicked(module)
                mContext.replaceFragment(
                    GamesTabsFragment()
                        .putString("title", selectedItem.title),
                    mFragment,
                    false
                )

                // The options menu is rebuilt after the flag changes so the host can show the
                // stars; onResume of this fragment resets the flag to false.
                mContext.showStars =true
                mContext.invalidateOptionsMenu()
            }

            "my_books" -> {
                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackMyLevelClicked(module)
                mContext.replaceFragment(
                    LevelFragment().putString("title", getString(R.string.nav_my_book)),
                    "mainMyLevelFragment", false
                )
                mContext.showStars =true
                mContext.invalidateOptionsMenu()
            }

            "videos_portal" -> {

                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackVideosClicked(module)
                setHasOptionsMenu(false)

                mContext.replaceFragment(
                    VideoListFragment.newCategoryInstance(null, true, false, selectedItem.title),
                    "mainVideosFragment",
                    false
                )
            }

            "open_library" -> {
                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackOpenLibraryClicked(module)
                mContext.replaceFragment(
                    BookTabsFragment().putString(
                        "title",
                        selectedItem.title
                    ), "mainMyLibraryFragment", false
                )
            }

            "help" -> {
                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackHelpClicked(module)
                mContext.replaceFragment(
                    HelpTabsFragment().putString(
                        "title",
                        selectedItem.title
                    ), "mainInquiriesFragment", false

                )
            }

            "enrichment" -> {
                mContext.showStarsAndPrize = false

                mContext.replaceFragment(
                    EnrichmentFragment().putString("title", selectedItem.title),
                    "mainEnrichmentFragment", false
                )
            }


            "favorite" -> {
                mContext.showStarsAndPrize = false
                setHasOptionsMenu(false)
                // Unlike the other screens, this fragment gets no title argument.
                mContext.replaceFragment(app.tabs.BookTabsFragment(), "mainFavoritesFragment", false)
            }


            "draletro_category" -> {
                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackDraletroClicked(module)
                setHasOptionsMenu(false)
                mContext.replaceFragment(
                    DraletroReportFragment()
                        .putString("title", selectedItem.title),
                    "mainDraletroFragment",
                    false
                )
            }


            "settings" -> {
                mContext.showStarsAndPrize = false
                AnalyticsEvents.trackSettingsClicked(module)
                mContext.replaceFragment(
                    SettingsFragment.newInstance(selectedItem.title),
                    "mainSettingsFragment",
                    false
                )
            }

            "logout" -> {
                mContext.logout()
            }

            "rating" -> {
                var template = "Menu"
                var show = true
                // Uses the activity's fragment manager rather than childFragmentManager, so the
                // sheet does not belong to this fragment.
                val fm = mContext.supportFragmentManager
                val bottomSheetFragment =
                    RatingBottomSheet(mContext, show, template)
                bottomSheetFragment.show(fm, "ShareStoryBottomSheetFragment")
            }


            "activity" -> {
                mContext.showStarsAndPrize = false
                val mTitle = selectedItem.title
                mContext.replaceFragment(
                    StudentActivitiesFragment().putString(
                        "title",
                        mTitle
                    ), "mainStudentActivitesFragment", false
                )
                setHasOptionsMenu(false)
            }


            "parent_corner" -> {
                mContext.showStarsAndPrize = false
                val mTitle = selectedItem.title
                mContext.replaceFragment(
                    StudentDashboardFragment().putString(
                        "title",
                        mTitle
                    ), "mainParentCornerFragment", false
                )
                setHasOptionsMenu(false)

            }

        }

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so stars turned on by "games" or "my_books" are switched off when
        // this menu comes back.
        mContext.showStars =false
        mContext.setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        loadLoadingGifIfNeeded(view)
        mCurrentFragment = this
        mContext.setToolbarTitle(getString(R.string.nav_home))

        // Without student info the adapter is never created and the list stays empty, so no
        // selections can arrive.
        if (mContext.iraStudentInfoDB ==null) { return}

        drawerItems = ArrayList()
        if (mContext.iraStudentInfoDB !=null) {
            menuItemList = mContext.iraStudentInfoDB.main_menu
            for(i in 0 until menuItemList.size){
                var itemIn = menuItemList[i]
                // Keeps non-null entries whose show value is anything but "0", including null, and
                // whose key is not "home". Example: key "reports" with show "1" is kept, and the
                // same key with show "0" is dropped.
                if (itemIn!==null && itemIn.show != "0" && itemIn.main_menu_key!="home") {
                    var item =
                        SimpleItem(itemIn.main_menu_key, itemIn.getTitle(mContext)!!, itemIn.icon_link, mContext)
                            .withIconTint(ContextCompat.getColor(mContext, R.color.black87))
                            .withTextTint(ContextCompat.getColor(mContext, R.color.black87))
                            .withSelectedIconTint(ContextCompat.getColor(mContext, R.color.colorAccent))
                            .withSelectedTextTint(ContextCompat.getColor(mContext, R.color.colorAccent))
                            .withBackground(ContextCompat.getColor(mContext, R.color.white))
                            .withSelectedBackground(ContextCompat.getColor(mContext, R.color.hover_menu))

                    drawerItems?.add(
                        item
                    )
                }

            }
        }



        // Safe to unwrap because drawerItems was assigned a new list above.
        drawerAdapter = DrawerAdapter(mContext, mContext.studentToken, drawerItems!!).apply {
            listener = this@MainMenuFragment
        }
        binding.recyclerView.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = drawerAdapter

    }
}

/**
 * Puts a string into the fragment's arguments, creating them when there are none, and returns the
 * fragment.
 */
private fun <T : Fragment> T.putString(key: String, value: String?): T {
    // Adds to the existing bundle when there is one, so earlier keys survive; writing the same key
    // again overwrites its value.
    arguments = (arguments ?: Bundle()).apply { putString(key, value) }
    return this
}
