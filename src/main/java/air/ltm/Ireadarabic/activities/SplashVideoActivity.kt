/*
 * Shows the bundled logo video full screen and closes itself when playback ends or when setup
 * throws. Before inflating the video layout it applies the same orientation check and system-bar
 * hiding as the launch screen.
 */
package air.ltm.Ireadarabic.activities

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import app.layout.VideoBinding

class SplashVideoActivity : BaseActivity() {

    private lateinit var binding: VideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        checkScreenOrientation()

        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window.insetsController
            if (insetsController != null) {
                insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                insetsController.hide(WindowInsets.Type.systemBars())
            }
        } else {
            // Immersive full screen with hidden navigation, translucent navigation bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        binding = VideoBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setHasOptionsMenu(false)

        try {
            val videoPath = "android.resource://" + packageName + "/" + R.raw.logo_video
            val uri = Uri.parse(videoPath)
            binding.videoView.setVideoURI(uri)
            binding.videoView.seekTo(0)
            binding.videoView.requestFocus()
            binding.videoView.setOnCompletionListener {
                finish()
            }
            // Draws the video surface above the window's content, so the activity's own views do
            // not hide it.
            binding.videoView.setZOrderOnTop(true)
            binding.videoView.start()

        } catch (e: Exception) {
            // Any setup failure finishes the activity at once, the same as normal completion.
            finish()
        }
    }
}
