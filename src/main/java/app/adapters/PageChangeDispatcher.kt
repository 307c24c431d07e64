package app.adapters

import analytics.AnalyticsEvents
import app.assignment.TabsFragment
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import R.StudentDashboardFragment
import app.enrichment.EnrichmentFragment
import app.enrichment.EnrichmentFragment2
import app.games.GamesTabsFragment
import com.google.android.material.tabs.TabLayout
import app.studentactivity.StudentActivitiesFragment
import app.draletro.DraletroReportFragment
import app.dispatch.PrizeTabsFragment
import app.books.ui2.LevelFragment
import app.search.SearchResultsFragment
import app.tabs.BookTabsFragment
import app.clicklisteners.BookDetailsFragment

import air.ltm.Ireadarabic.books_summary.studentownstory.RateStudentStoryActivity
import air.ltm.Ireadarabic.entities.models.filters.ContentTypeEnum
import air.ltm.Ireadarabic.gamification.leaderboard.LeaderboardActivity
import air.ltm.Ireadarabic.notifications.NotificationsActivity
import air.ltm.Ireadarabic.search.FilterActivity

import java.util.ArrayList
import java.util.ConcurrentModificationException

import org.json.JSONObject

/**
 * Page-change callback whose behaviour is selected by [kind]; kind 13 forwards every event
 * to the callbacks held in [target].
 */
class PageChangeDispatcher(
    val kind: Int,
    val target: Any?
) : OnPageChangeCallback() {

    /**
     * The no-arg form is the kind 13 fan-out with an empty callback list, which grows past its
     * initial capacity of 3 as needed.
     */
    constructor() : this(13, ArrayList<OnPageChangeCallback>(3))

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            13 -> {
                try {
                    // ArrayList's iterator detects, on a best-effort basis, a callback being added
                    // or removed mid-loop. The exception is rethrown as IllegalStateException, and
                    // callbacks later in the list miss this event.
                    for (callback in target as ArrayList<OnPageChangeCallback>) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            else -> super.onPageScrollStateChanged(state)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            2 -> {
                // Base handling runs first, then the indicator receives the position and
                // fractional offset.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                (target as TabLayout).setScrollPosition(position, positionOffset, true)
            }
            13 -> {
                try {
                    for (callback in target as ArrayList<OnPageChangeCallback>) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            else -> super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    /**
     * The target is cast per kind, so a target of the wrong type throws ClassCastException. Kind
     * 2, and any kind outside 0–19, does nothing on selection.
     */
    override fun onPageSelected(position: Int) {
        val host = target
        when (kind) {
            0 -> {
                val activity = host as LeaderboardActivity
                // Only positions 0 and 1 send an event, each carrying the current star count.
                // updateTabs runs for every position.
                when (position) {
                    0 -> {
                        AnalyticsEvents.mixpanel
                        val properties = JSONObject()
                        properties.put("Number of stars", activity.stars)
                        AnalyticsEvents.trackEventWithProperties( AnalyticsEvents.eventPrefix + "Scoreboard_WeeklyFilter_clicked", properties)
                    }
                    1 -> {
                        AnalyticsEvents.mixpanel
                        val properties = JSONObject()
                        properties.put("Number of stars", activity.stars)
                        AnalyticsEvents.trackEventWithProperties( AnalyticsEvents.eventPrefix + "Scoreboard_YearlyFilter_clicked", properties)
                    }
                }
                LeaderboardActivity.DEFAULT_TAB
                activity.updateTabs(position)
            }
            1 -> (host as PrizeTabsFragment).selectTab(position)
            3 -> {
                // Only positions 0 and 1 are tracked, but the tab update still runs for any
                // position.
                when (position) {
                    0 -> {
                        AnalyticsEvents.mixpanel
                        AnalyticsEvents.trackEvent( AnalyticsEvents.eventPrefix + "DRALETRO_Content_Tab_Clicked")
                    }
                    1 -> {
                        AnalyticsEvents.mixpanel
                        AnalyticsEvents.trackEvent( AnalyticsEvents.eventPrefix + "DRALETRO_Reports_Clicked")
                    }
                }
                (host as DraletroReportFragment).updateTabs(position)
            }
            4 -> {
                val frag = host as app.books.ui.BookTabsFragment
                frag.selectTab(position)
                // The selection time is stored on every change. Positions 0 and 1 switch the
                // filter to books or videos, and other positions keep the previous filter.
                frag.timestamp = System.currentTimeMillis()
                @Suppress("UNUSED_VARIABLE")
                val selectedAt = frag.timestamp
                when (position) {
                    0 -> frag.filterType = ContentTypeEnum.BOOKS.type
                    1 -> frag.filterType = ContentTypeEnum.VIDEOS.type
                }
            }
            5 -> {
                val search = host as BookDetailsFragment
                search.updateTabViews()
                // Tab views refresh before tracking. Only positions 0–2 map to a search event.
                when (position) {
                    0 -> AnalyticsEvents.trackSearchTabClicked("Books")
                    1 -> AnalyticsEvents.trackSearchTabClicked("Videos")
                    2 -> AnalyticsEvents.trackSearchTabClicked("Games")
                }
            }
            6 -> (host as LevelFragment).updateTabViews(position)
            7 -> {
                // Position 0 counts as viewing notifications, and every other position counts as
                // opening a sent one.
                if (position != 0) {
                    AnalyticsEvents.mixpanel
                    AnalyticsEvents.trackEvent( AnalyticsEvents.eventPrefix + "Sent_Notification_Opened")
                } else {
                    AnalyticsEvents.mixpanel
                    AnalyticsEvents.trackEvent( AnalyticsEvents.eventPrefix + "Notification_Viewed")
                }
                NotificationsActivity.DEFAULT_INDEX
                (host as NotificationsActivity).updateTabSelection(position)
            }
            8 -> (host as StudentDashboardFragment).let { frag ->
                frag.currentTabIndex = position
                frag.setTabIcons(position)
            }
            10 -> (host as FilterActivity).let {
                it.selectedTab = position
                it.selectTab(position)
            }
            11 -> {
                val search = host as SearchResultsFragment
                search.refreshTabs()
                when (position) {
                    0 -> AnalyticsEvents.trackSearchTabClicked("Books")
                    1 -> AnalyticsEvents.trackSearchTabClicked("Videos")
                    2 -> AnalyticsEvents.trackSearchTabClicked("Games")
                }
            }
            12 -> {
                // Position 0 sends no event, while positions 1 and 2 do. selectTab still runs for
                // every position.
                when (position) {
                    1 -> {
                        AnalyticsEvents.mixpanel
                        AnalyticsEvents.trackEvent( AnalyticsEvents.eventPrefix + "Assignment_Done_Viewed")
                    }
                    2 -> {
                        AnalyticsEvents.mixpanel
                        AnalyticsEvents.trackEvent( AnalyticsEvents.eventPrefix + "Assignment_Incomplete_Viewed")
                    }
                }
                (host as TabsFragment).selectTab(position)
            }
            13 -> {
                try {
                    for (callback in host as ArrayList<OnPageChangeCallback>) {
                        callback.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            // When list is null the selection is ignored.
            14 -> (host as RateStudentStoryActivity).binding.list?.scrollToPosition(position)
            15 -> {
                val enrichment = host as EnrichmentFragment
                // The index is stored before selectTab, so the tab sees the new value. Only
                // positions 0–2 are tracked.
                enrichment.selectedTabIndex = position
                enrichment.selectTab(position)
                when (position) {
                    0 -> AnalyticsEvents.trackEnrichmentClicked("books")
                    1 -> AnalyticsEvents.trackEnrichmentClicked("Videos")
                    2 -> AnalyticsEvents.trackEnrichmentClicked("worksheets")
                }
            }
            16 -> (host as EnrichmentFragment2).let { frag ->
                frag.selectedLevelIndex = position
                frag.selectTab(position)
            }
            17 -> {
                val frag = host as StudentActivitiesFragment
                frag.selectTab(position)
                // Elapsed time is measured before any branch. The reading event fires at most once
                // per 5000 ms. For example, with a last log at 10000 and selection at 13000, 3000
                // ms have elapsed and the event is skipped. Only the reading tab resets the clock,
                // while the other tabs always log.
                val elapsed = System.currentTimeMillis() - frag.lastUpdateTime
                when (position) {
                    0 -> {
                        if (elapsed >= 5000L) {
                            frag.lastUpdateTime = System.currentTimeMillis()
                            AnalyticsEvents.mixpanel
                            val properties = JSONObject()
                            AnalyticsEvents.trackEventWithProperties( AnalyticsEvents.eventPrefix + "My_Activities_Reading", properties)
                        }
                    }
                    1 -> {
                        AnalyticsEvents.mixpanel
                        val properties = JSONObject()
                        AnalyticsEvents.trackEventWithProperties( AnalyticsEvents.eventPrefix + "My_Activities_Listening", properties)
                    }
                    2 -> {
                        AnalyticsEvents.mixpanel
                        val properties = JSONObject()
                        AnalyticsEvents.trackEventWithProperties( AnalyticsEvents.eventPrefix + "My_Activities_Quiz", properties)
                    }
                    3 -> {
                        AnalyticsEvents.mixpanel
                        val properties = JSONObject()
                        AnalyticsEvents.trackEventWithProperties( AnalyticsEvents.eventPrefix + "My_Activities_Recording", properties)
                    }
                }
            }
            18 -> (host as BookTabsFragment).selectTab(position)
            19 -> (host as GamesTabsFragment).selectTab(position)
        }
    }
}
