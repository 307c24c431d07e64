/*
 * Shows one popup image in a dialog, with an optional action button. On dismissal it runs one of
 * three callbacks, chosen by dismissReason. The buttons and cancellation set the reason before the
 * dialog goes away. onDismiss then dispatches on the reason and resets it, so every dismissal
 * starts from NONE. onStart sizes the window to a fixed aspect ratio that fits the usable screen.
 */
package app.popup

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.entities.models.image_popup.PopupItem
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.callbacks.ClickHandler
import app.dispatch.ClickActionListener
import images.ImageLoader
import com.bumptech.glide.Glide
import kotlin.math.min

class PopupDialogFragment : DialogFragment() {

    /**
     * This callback runs for OUTSIDE dismissals, and closeAction runs for CLOSE.
     */
    var dismissAction: PopupCallback? = null
    var linkAction: PopupLinkHandler? = null
    var closeAction: PopupCallback? = null

    var dismissReason: PopupDismissReason = PopupDismissReason.NONE
    /**
     * Besides holding an id, this field carries the button link from closePopup to onDismiss.
     */
    var popupId: String? = null
    var buttonLink: String? = null

    /**
     * The close button's way out: the reason set by the caller decides the callback.
     */
    fun dismissPopup() {
        dismiss()
    }

    /**
     * The action button's way out: its link is handed to linkAction when the dialog goes away.
     */
    fun closePopup() {
        // The link is moved into popupId because onDismiss only passes popupId to linkAction.
        popupId = buttonLink
        dismissReason = PopupDismissReason.LINK
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling by back or by an outside touch only marks OUTSIDE when no reason was set
        // earlier. A reason chosen by a button therefore wins.
        if (dismissReason == PopupDismissReason.NONE) {
            dismissReason = PopupDismissReason.OUTSIDE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        when (dismissReason) {
            PopupDismissReason.CLOSE -> closeAction?.invoke()
            PopupDismissReason.OUTSIDE -> dismissAction?.invoke()
            PopupDismissReason.LINK -> popupId?.let { id -> linkAction?.invoke(id) }
            else -> {}
        }
        // The reset means a later dismissal with no new reason runs no callback.
        dismissReason = PopupDismissReason.NONE
        popupId = null
    }

    override fun onStart() {
        super.onStart()
        // The preference flag is written each time the dialog starts, even when no window is
        // available.
        AppPreferences.getInstance(requireContext()).putBoolean2("IsImagePopupShownForSession", true)
        val dialogWindow = dialog?.window ?: return
        val activity = activity ?: return
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

        val (screenWidth, screenHeight) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = activity.windowManager
            val metrics = windowManager.currentWindowMetrics
            val windowInsets = metrics.windowInsets
            val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            val bounds = metrics.bounds
            Pair(
                bounds.width() - insets.left - insets.right,
                bounds.height() - insets.top - insets.bottom
            )
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val resources = activity.resources
            val navBarHeightResId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val statusBarHeightResId = resources.getIdentifier("status_bar_height", "dimen", "android")

            // A resource id of 0 means the bar dimension is absent, so that bar counts as 0 px.
            val navBarHeight = if (navBarHeightResId > 0) resources.getDimensionPixelSize(navBarHeightResId) else 0
            val statusBarHeight = if (statusBarHeightResId > 0) resources.getDimensionPixelSize(statusBarHeightResId) else 0

            Pair(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels - navBarHeight - statusBarHeight
            )
        }

        val density = activity.resources.displayMetrics.density
        val isTablet = activity.resources.configuration.smallestScreenWidthDp >= 600

        val maxWidthDp = if (isTablet) 680f else 352f
        val maxWidthPx = (maxWidthDp * density).toInt()
        // Example: a usable width of 1000 px at density 3 gives min(850, 1056) = 850.
        val widthPx = min((screenWidth * 0.850242f).toInt(), maxWidthPx)

        // Height-to-width ratio of the popup
        val imageAspectRatio = 1.3888888f
        val heightPx = (widthPx * imageAspectRatio).toInt()
        // The margin is truncated to an int before it is doubled. At density 3 on a phone, 1200 −
        // 48 × 2 = 1104 px are available.
        val availableHeight = screenHeight - ((if (isTablet) 24f else 16f) * density).toInt() * 2

        val finalWidth: Int
        val finalHeight: Int

        // Continuing the example, heightPx 1180 is more than 1104, so the height becomes 1104 and
        // the width becomes 1104 / 1.3888888 = 794.
        if (heightPx > availableHeight) {
            finalHeight = availableHeight
            finalWidth = (finalHeight / imageAspectRatio).toInt()
        } else {
            finalWidth = widthPx
            finalHeight = heightPx
        }

        dialogWindow.setLayout(finalWidth.toInt(), finalHeight.toInt())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.PopupDialog)
        dialog.setContentView(R.layout.dialog_popup)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // The arguments must hold a PopupItem under "arg_item". A missing or other value makes the
        // cast throw.
        val item = requireArguments().getParcelable<Parcelable>("arg_item") as PopupItem
        val image = dialog.findViewById<ImageView>(R.id.imgPopup)
        val close = dialog.findViewById<View>(R.id.btnClose)
        val action = dialog.findViewById<CustomButton>(R.id.btnAction)

        Glide.with(this).load(item.image).into(image)

        close.setOnClickListener(ClickHandler(1, this))

        // The action button stays visible only when has_button is set, a button exists and its
        // link is not blank. The early return skips the GONE below.
        if (item.has_button && item.button != null) {
            val link = item.button?.link
            if (link != null && !link.isBlank()) {
                action.visibility = View.VISIBLE
                action.text = item.button?.name ?: ""
                val bg = item.button?.color
                val textColor = item.button?.text_color
                // A color that fails to parse returns null, so the button keeps its default color.
                val bgColor = ImageLoader.parseColor(bg)
                bgColor?.let { action.setBackgroundColor(it.toInt()) }
                val txtColor = ImageLoader.parseColor(textColor)
                txtColor?.let { action.setTextColor(it.toInt()) }
                action.setOnClickListener(ClickActionListener(this, 1, item))
                return dialog
            }
        }
        action.visibility = View.GONE

        return dialog
    }
}
