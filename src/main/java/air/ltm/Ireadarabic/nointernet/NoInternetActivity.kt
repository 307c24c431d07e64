/*
 * Shows a screen with a header button and a toolbar whose title comes from the launching intent.
 * onCreate inflates the layout and builds the binding by hand from the root and its required
 * header. It then sets up the toolbar and registers click and back handling, both pointing back to
 * this activity.
 */
package air.ltm.Ireadarabic.nointernet

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.callbacks.ClickHandler
import app.layout.ButtonPanelBinding
import app.layout.ContainerBinding
import app.streak.ui.ActivityBackPressedCallback
import android.os.Bundle

class NoInternetActivity : BaseActivity() {

    private lateinit var binding: ContainerBinding
    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_no_internet, null, false)
        // The header is required; the layout cannot be bound without it
        val headerView: View = ViewBindings.findChildViewById(view, R.id.no_internet_header)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.no_internet_header)
            )
        binding = ContainerBinding(view as ConstraintLayout, ButtonPanelBinding.bind(headerView))
        setContentView(binding.root)

        // Without a TITLE extra the title stays empty, so the toolbar shows no text.
        if (intent.hasExtra("TITLE")) {
            title = intent.getStringExtra("TITLE").toString()
        }
        checkScreenOrientation()
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle(title)
        setToolbarBackBtn(true)

        binding.header.button.setOnClickListener(ClickHandler(3, this))
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

    }

    /**
     * Initialized during construction, before onCreate runs, so it already exists when onCreate
     * registers it.
     */
    private val backPressedCallback = ActivityBackPressedCallback(3, this)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
