/*
 * Shows a two-button dialog with an icon, cancelable by touching outside it. The primary button
 * posts code 15 and the secondary button code 14 on the default EventBus, each after dismissing,
 * while the icon only dismisses. The binding has the same lifetime as in HelpFragment: set in
 * onCreateView, read in onViewCreated, cleared in onDestroyView. On tablets the dialog keeps the
 * base width, on other devices it takes the image card width.
 */
package app.books.ui2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.utilities.AppUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dialogs.BaseDialogFragment
import app.layout.TwoButtonBinding
import org.greenrobot.eventbus.EventBus

@SuppressLint("ValidFragment")
class OptionsFragment : BaseDialogFragment(), View.OnClickListener {

    private var binding: TwoButtonBinding? = null

    override val isCancelableOnOutsideTouch: Boolean
        get() = true

    override val isFullScreen: Boolean
        get() = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.primaryButton -> {
                dismissDialog()
                EventBus.getDefault().post(GeneralEventBusObject(15))
            }
            // Tapping the icon closes the dialog without posting any event.
            R.id.iconImage -> dismissDialog()
            R.id.secondaryButton -> {
                dismissDialog()
                EventBus.getDefault().post(GeneralEventBusObject(14))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_options_layout, container, false)
        val binding = TwoButtonBinding.bind(view)
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView having set binding; a null binding here throws
        // NullPointerException.
        with(binding!!) {
            secondaryButton.setOnClickListener(this@OptionsFragment)
            primaryButton.setOnClickListener(this@OptionsFragment)
            iconImage.setOnClickListener(this@OptionsFragment)
        }
    }

    override val layoutHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    fun getCaptionHeight(): Float {
        return  requireContext().resources.getDimension(R.dimen.dialog_caption_height)
    }

    override val dialogWidth: Float get() {
        // Tablets keep the base class width; other devices use the image_card_width dimension, in
        // pixels.
        return if(AppUtils.isTablet(requireContext()))
            super.dialogWidth
        else requireContext().resources.getDimension(R.dimen.image_card_width)
    }
}
