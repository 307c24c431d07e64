/*
 * Shows a bottom sheet with a caption, two buttons and a close icon, and reports which button was
 * pressed by posting a GeneralEventBusObject with code 2 or 3 on the default EventBus.
 * onCreateView inflates button_pair, checks that every required child exists and builds the
 * binding. onViewCreated then fills the caption from the "message" argument and the secondary
 * button label from the "send" argument, and attaches this fragment as click listener, so it
 * depends on the binding already being set. onDestroyView clears the binding again. The overrides
 * give BaseDialogFragment its corner radius, wrap-content height, handle and no swipe dismissal.
 */
package app.books.ui2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.ButtonPairBinding
import org.greenrobot.eventbus.EventBus
import dialogs.BaseDialogFragment

@SuppressLint("ValidFragment")
class MessageBottomSheetFragment: BaseDialogFragment(), View.OnClickListener
{
    // Holds "" only until onViewCreated fills it from the arguments.
    private var message: String = ""
    // Set in onCreateView and cleared in onDestroyView, and the !! calls in onViewCreated need it
    // set.
    private var binding: ButtonPairBinding?= null

    override fun onClick(view: View?) {
        // Each button dismisses the sheet before calling EventBus with code 2 (primary) or 3
        // (secondary). The close icon only dismisses.
        when(view?.id) {
            R.id.primaryButton -> {
                dismissBottomSheet()
                EventBus.getDefault().post(GeneralEventBusObject(2))
            }
            R.id.secondaryButton -> {
                dismissBottomSheet()
                EventBus.getDefault().post(GeneralEventBusObject(3))
            }
            R.id.imageView -> { dismissBottomSheet() }
        }
    }

    override fun getCornerRadius(): Float =
        requireContext().resources.getDimension(R.dimen.regular_corner_radius)

    // Swiping is switched off, so the sheet closes through the handlers in onClick.
    override fun isDismissibleOnSwipe(): Boolean = false

    override fun getPreferredHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun shouldShowHandle(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Return the layout of the bottom sheet dialog
        val rootView = inflater.inflate(R.layout.button_pair, container, false)
        val root = rootView as ConstraintLayout
        // Keeps the id of the first absent child, checked in order imageView, primaryButton,
        // captionText, decorImage, secondaryButton.
        var missingId: Int
        val imageView = rootView.findViewById<ImageView>(R.id.imageView)
        if (imageView != null) {
            val primaryButton = rootView.findViewById<CustomButton>(R.id.primaryButton)
            if (primaryButton != null) {
                val captionText = rootView.findViewById<CustomTextView>(R.id.captionText)
                if (captionText != null) {
                    // decorImage is required even though the binding does not hold it.
                    val decorImage = rootView.findViewById<ImageView>(R.id.decorImage)
                    if (decorImage != null) {
                        val secondaryButton = rootView.findViewById<CustomButton>(R.id.secondaryButton)
                        if (secondaryButton != null) {
                            binding = ButtonPairBinding(primaryButton, secondaryButton, captionText, imageView, root)
                            return root
                        } else {
                            missingId = R.id.secondaryButton
                        }
                    } else {
                        missingId = R.id.decorImage
                    }
                } else {
                    missingId = R.id.captionText
                }
            } else {
                missingId = R.id.primaryButton
            }
        } else {
            missingId = R.id.imageView
        }
        // Thrown only when one lookup came back null, and the message names that id's resource.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed views so the fragment does not keep them.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An absent "message" argument becomes the caption text "null" through toString.
        message = arguments?.getString("message").toString()
        binding!!.captionText.text = message
        // No toString is applied here, so a missing "send" argument passes null as the label
        // instead of the text "null".
        binding!!.secondaryButton.text = arguments?.getString("send")
        binding!!.primaryButton.setOnClickListener(this)
        binding!!.secondaryButton.setOnClickListener(this)
        binding!!.imageView.setOnClickListener(this)
    }
}
