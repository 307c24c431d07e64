/*
 * Shows a small dialog, cancelable by touching outside it, with a caption, two buttons and an
 * image, and turns each click into a dismiss followed by an event posted on the default EventBus.
 * The primary button and the image post code 4, the secondary button posts code 9, and subscribers
 * elsewhere act on them. The view binding lives from onCreateView to onDestroyView, and
 * onViewCreated fills the caption and the primary button label from it.
 */
package app.books.ui2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dialogs.BaseDialogFragment
import app.layout.DoubleButtonImageBinding
import org.greenrobot.eventbus.EventBus

@SuppressLint("ValidFragment")
class HelpFragment : BaseDialogFragment(), View.OnClickListener {

    private var title: String = ""
    private var activityName: String = ""
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onViewCreated rely on
     * that order.
     */
    private var binding: DoubleButtonImageBinding? = null

    override val isCancelableOnOutsideTouch: Boolean
        get() = true

    override val isFullScreen: Boolean
        get() = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageView,
            R.id.primaryButton -> {
                dismissDialog()
                EventBus.getDefault().post(GeneralEventBusObject(4))
            }
            R.id.secondaryButton -> {
                dismissDialog()
                EventBus.getDefault().post(GeneralEventBusObject(9))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_help_layout, container, false)
        val binding = DoubleButtonImageBinding.bind(view)
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment keeps no reference to the destroyed view tree.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The primary button's label comes from the "activity" argument set by whoever creates the
        // dialog.
        activityName = arguments?.getString("activity").toString()
        title = view.context.getString(R.string.how_to_get_your_level_test)
        binding!!.captionText.text = title

        with(binding!!) {
            secondaryButton.setOnClickListener(this@HelpFragment)
            primaryButton.setOnClickListener(this@HelpFragment)
            imageView.setOnClickListener(this@HelpFragment)
            primaryButton.text = activityName
        }
    }

    override val layoutHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    fun getCaptionHeight(): Float {
        // getDimension returns the size in pixels for the current screen density, as a Float.
        return  requireContext().resources.getDimension(R.dimen.dialog_caption_height)
    }

    override val dialogWidth: Float get() {
        // When the is_app_on boolean resource is true the book reader width is used, otherwise the
        // base width; context!! throws if the fragment is not attached.
        return if(context!!.resources.getBoolean(R.bool.is_app_on))
            context?.resources?.getDimension(R.dimen.book_reader_dialog_width)!!
        else super.dialogWidth
    }
}
