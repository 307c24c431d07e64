/*
 * Runs a full-screen onboarding screen whose theme is chosen by Firebase Remote Config. onCreate
 * hides the status bar, binds the layout and lets content extend behind the system bars. onStart
 * builds a RemoteConfigLoader with this activity as its listener and requests the theme key. The
 * result arrives in onCompleteRemoteConfigListener, which places the matching theme fragment
 * through replaceFragment.
 */
package air.ltm.Ireadarabic.onboarding

import air.ltm.Ireadarabic.R
import androidx.viewbinding.ViewBindings
import listeners.RemoteConfigListener
import remoteconfig.RemoteConfigLoader
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.onboarding.themes.theme1.Theme1Fragment
import air.ltm.Ireadarabic.onboarding.themes.theme2.Theme2Fragment
import air.ltm.Ireadarabic.onboarding.themes.theme3.Theme3Fragment
import app.layout.DualContainerBinding
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class OnBoardingActivity : BaseActivity(), RemoteConfigListener {
    private lateinit var binding: DualContainerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val view = layoutInflater.inflate(R.layout.activity_onboarding, null, false)
        // The fragment container is required even though the binding does not keep it
        if (ViewBindings.findChildViewById(view, R.id.onboarding_container) as FrameLayout? == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.onboarding_container)
            )
        }
        val layout = view as ConstraintLayout
        // The same root layout fills both binding slots, so there is no separate container view.
        binding = DualContainerBinding(layout, layout)
        setContentView(binding.root)
        setContext(this)
        applyGlobalBottomInset()
        checkScreenOrientation()

        makeStatusBarTransparent(binding.container)
    }



    /**
     * These flags lay content out as if the status and navigation bars were hidden, so it draws
     * behind them, while LAYOUT_STABLE keeps insets steady as the bars show or hide.
     */
    private fun makeStatusBarTransparent(container: View) {
        container.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the screen builds a new loader and loads the
        // theme again.
        val remoteConfigLoader = RemoteConfigLoader().apply {
            remoteListener = this@OnBoardingActivity
            listener = this@OnBoardingActivity
            remoteConfig = FirebaseRemoteConfig.getInstance()
        }
        // Within 3600 seconds (one hour) of the last fetch, Remote Config serves cached values
        // instead of fetching anew.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        (remoteConfigLoader.remoteConfig as FirebaseRemoteConfig?)?.setConfigSettingsAsync(configSettings)
        remoteConfigLoader.configLoad(REMOTE_THEME)
    }

    companion object {
        private const val REMOTE_THEME = "current_onboarding_theme_android"
        const val THEME_1 = "theme1"
        const val THEME_2 = "theme2"
        const val THEME_3 = "theme3"
    }

    /**
     * An empty or null theme, and any value other than theme2 or theme3, falls back to
     * Theme1Fragment. For example, theme2 gives Theme2Fragment.newInstance("theme2", "theme2").
     */
    override fun onCompleteRemoteConfigListener(task: Task<Boolean>, theme: String?) {
        if (theme.isNullOrEmpty()) {
            replaceFragment(Theme1Fragment.newInstance(), "Theme1Fragment", false)
        } else if (theme == THEME_3) {
            replaceFragment(Theme3Fragment.newInstance(), "Theme3Fragment", false)
        } else if (theme == THEME_2) {
            replaceFragment(Theme2Fragment.newInstance(theme, theme), "Theme2Fragment", false)
        } else {
            replaceFragment(Theme1Fragment.newInstance(), "Theme1Fragment", false)
        }
    }

    override fun onOptionsMenuClosed(menu: Menu) {

    }

    fun setCurrentFragment() {

    }


}
