/*
 * Shows a cancelable dialog that plays an onboarding video with an HTML caption and one action
 * button. onViewCreated reads the AvatarOnboarding argument, records the popup as shown for the
 * session, builds an ExoPlayer fed over HTTP and fills the caption and button. The public binding
 * and player fields are shared with ControllerVisibilityListener, which keeps the player controls
 * hidden. onPause and onStop stop playback, onStop saves the position, and onResume restarts from
 * it. Tapping the button logs an event, opens AvatarWebViewActivity and dismisses the dialog,
 * while cancelling logs a skip event.
 */
package app.avatar2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.avatar.AvatarWebViewActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.avatar.AvatarOnboarding
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils
import analytics.AnalyticsEvents
import app.layout.PlayerControlsBinding

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

class AvatarOnboardingFragment : DialogFragment(), View.OnClickListener {

    /**
     * Placeholder until onViewCreated replaces it with the "avatarOnboarding" argument.
     */
    private var onboarding: AvatarOnboarding = AvatarOnboarding()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: PlayerControlsBinding? = null

    var player: SimpleExoPlayer? = null

    /**
     * Nullable because player?.currentPosition yields null when no player exists, and onResume
     * then skips the seek. Starting at 0 makes the first onResume seek to the beginning.
     */
    private var playbackPosition: Long? = 0L

    /**
     * Runs on back press or an outside touch, both enabled in onCreateDialog. It does not run when
     * sendActionOnElement calls dismiss().
     */
    override fun onCancel(dialog: DialogInterface) {
        AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Skip_Onboarding_Creating_Avatar")
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.actionButton -> sendActionOnElement("Clicked")
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PlayerControlsBinding.inflate(inflater, container, false)

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        if (dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player?.stop()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        player?.setPlayWhenReady(false)
    }

    /**
     * The seek index is the current media item, so only the position within that item is restored.
     */
    override fun onResume() {
        super.onResume()
        player?.let { player ->
            player.setPlayWhenReady(true)
            playbackPosition?.let { position ->
                player.seekTo(player.currentMediaItemIndex, position.toLong())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Tablets get a width of 70% of the screen, for example 1600 px gives 1120 px. Phones keep
        // the default dialog size.
        if (AppUtils.isTablet(requireContext())) {
            val desiredWidth = (resources.displayMetrics.widthPixels * .7).toInt()

            dialog?.window?.setLayout(desiredWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onStop() {
        super.onStop()
        player?.setPlayWhenReady(false)
        playbackPosition = player?.currentPosition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The argument is required, and !! throws before any player is built if it is missing.
        onboarding = arguments?.getParcelable("avatarOnboarding")!!

        AppPreferences.getInstance(requireContext())
            .putBoolean("isAvatarPopupShownForSession", true)

        // Any exception while setting up the player is printed and skipped, so the caption and
        // button below are still set up.
        try {

            player = SimpleExoPlayer.Builder(requireContext()).build()
            binding!!.playerView.setPlayer(player)

            val uri = Uri.parse(onboarding.video)
            val mediaSource = buildMediaSource(uri)

            binding!!.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
            player?.setPlayWhenReady(true)
            // Playback starts at position 0 of item 0. Because playWhenReady is already true, it
            // begins as soon as prepare has buffered enough.
            player?.seekTo(0, 0)
            player?.prepare(mediaSource)

            // The controller starts hidden, and the listener set next hides it again whenever it
            // tries to appear.
            binding!!.playerView.hideController()

            binding!!.playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The two-argument Html.fromHtml overload exists only from API 24 (N). Older devices use
        // the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            binding!!.captionText.text = Html.fromHtml(
                onboarding.description,
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            binding!!.captionText.text = Html.fromHtml(onboarding.description)
        }

        binding!!.actionButton.setOnClickListener(this)
    }

    /**
     * Wraps an HTTP data source, with a user agent built from the package name, in a
     * ProgressiveMediaSource for a single-file stream at uri.
     */
    private fun buildMediaSource(uri: Uri): ProgressiveMediaSource {
        val userAgent = Util.getUserAgent(requireContext(), requireContext().packageName)
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)

        // Sends an empty "token" header with every request
        dataSourceFactory.setDefaultRequestProperties(mapOf("token" to ""))

        val sourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
        val mediaItemBuilder = MediaItem.Builder()
        mediaItemBuilder.setUri(uri)
        return sourceFactory.createMediaSource(mediaItemBuilder.build())
    }

    private fun sendActionOnElement(action: String) {
        // With action "Clicked" this logs the prefix plus "Create_Avatar_Clicked_onboarding".
        AnalyticsEvents.trackEvent(
            AnalyticsEvents.eventPrefix + "Create_Avatar_$action" + "_onboarding"
        )

        if (action == "Clicked") {
            (requireContext() as BaseActivity).setShowAvatarPopupForCurrentUser()
            startActivity(Intent(requireContext(), AvatarWebViewActivity::class.java))

            dismiss()

            player?.release()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
}
