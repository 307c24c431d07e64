/*
 * Keeps the fragment's player controls hidden by hiding the controller each time it turns visible;
 * it does nothing once the binding is cleared.
 */
package app.avatar2

import android.view.View

import com.google.android.exoplayer2.ui.PlayerControlView

class ControllerVisibilityListener(private val fragment: AvatarOnboardingFragment) : PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) {
        fragment.binding?.let { binding ->
            if (visibility == View.VISIBLE) {
                binding.playerView.hideController()
            }
        }
    }
}
