package streakui

import air.ltm.Ireadarabic.gamification.streak.StreakActivity

/**
 * Holds the streak screen that the streak requests answer to; set [activity] before any request.
 */
class StreakPresenter {
    lateinit var activity: StreakActivity
}
