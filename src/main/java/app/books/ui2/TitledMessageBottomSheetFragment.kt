/*
 * Shows a bottom sheet with a title, a message, two buttons and a close icon, and posts a
 * GeneralEventBusObject with code 2 or 3 on the default EventBus when a button is pressed.
 * onCreateView inflates double_button and requires six children before building the binding; the
 * first absent one ends the method with an exception naming it. onViewCreated then copies the
 * "title" and "message" arguments into the two text views and registers this fragment for clicks,
 * which needs the binding from onCreateView. onDestroyView sets the binding back to null. The
 * overrides set corner radius, wrap-content height, a visible handle and no swipe dismissal for
 * BaseDialogFragment.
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
import app.layout.DoubleButtonBinding
import org.greenrobot.eventbus.EventBus
import dialogs.BaseDialogFragment

@SuppressLint("ValidFragment")
class TitledMessageBottomSheetFragment: BaseDialogFragment(), View.OnClickListener
{
    // Filled from the "title" argument in onViewCreated and shown in secondaryText.
    private var title: String = ""
    private var message: String = ""
    // Non-null only from onCreateView until onDestroyView.
    private var binding: DoubleButtonBinding?= null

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

    // Swipe dismissal is off, leaving the onClick handlers to close the sheet.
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
        val rootView = inflater.inflate(R.layout.double_button, container, false)
        val root = rootView as ConstraintLayout
        // Holds the first missing id, in lookup order imageView, primaryButton, captionText,
        // decorImage, secondaryButton, secondaryText.
        var missingId: Int
        val imageView = rootView.findViewById<ImageView>(R.id.imageView)
        if (imageView != null) {
            val primaryButton = rootView.findViewById<CustomButton>(R.id.primaryButton)
            if (primaryButton != null) {
                // The captionText view is bound under the name primaryText and later receives the
                // message, not the title.
                val primaryText = rootView.findViewById<CustomTextView>(R.id.captionText)
                if (primaryText != null) {
                    // decorImage must be present, although the binding does not keep a reference
                    // to it.
                    val decorImage = rootView.findViewById<ImageView>(R.id.decorImage)
                    if (decorImage != null) {
                        val secondaryButton = rootView.findViewById<CustomButton>(R.id.secondaryButton)
                        if (secondaryButton != null) {
                            val secondaryText = rootView.findViewById<CustomTextView>(R.id.secondaryText)
                            if (secondaryText != null) {
                                // The constructor takes root first here, unlike the argument order
                                // used by the other two sheets.
                                binding = DoubleButtonBinding(root, imageView, primaryButton, primaryText, secondaryButton, secondaryText)
                                return root
                            } else {
                                missingId = R.id.secondaryText
                            }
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
        // The exception names the resource of the first child that was not found.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view references once the hierarchy is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing "title" or "message" argument becomes the text "null" through toString.
        title = arguments?.getString("title").toString()
        message = arguments?.getString("message").toString()
        // The title goes to secondaryText and the message to primaryText, the view found under
        // captionText.
        binding!!.secondaryText.text = title
        binding!!.primaryText.text = message
        binding!!.primaryButton.setOnClickListener(this)
        binding!!.secondaryButton.setOnClickListener(this)
        binding!!.imageView.setOnClickListener(this)
    }
}
