package app.grades

import air.ltm.Ireadarabic.base.BaseActivity

/**
 * Holds the screen that updates the student's name or class; the screen's requests are sent on
 * its behalf and their answers go back to it.
 */
class StudentUpdatePresenter {
    var activity: BaseActivity? = null
}
