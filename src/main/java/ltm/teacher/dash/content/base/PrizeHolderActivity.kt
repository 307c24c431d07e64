package ltm.teacher.dash.content.base

import air.ltm.Ireadarabic.base.BaseActivity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.dispatch.PrizeTabsFragment

/**
 * Shows the prizes screen (the prize tabs) on its own, from the prize buttons of other screens.
 */
class PrizeHolderActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, PrizeTabsFragment()).commit()
        }
    }
}
