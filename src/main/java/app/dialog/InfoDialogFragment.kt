/*
 * Shows a cancelable dialog with a title and a message in two text views, closed by tapping its
 * image view. The text comes from the "title" and "message" arguments when present, otherwise from
 * the title and message properties set before the dialog is shown.
 */
package app.dialog

import air.ltm.Ireadarabic.R
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dialogs.BaseDialogFragment
import app.layout.TwoTextBinding

@SuppressLint("ValidFragment")
class InfoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    var title = ""
    var message = ""

    /**
     * WRAP_CONTENT is the flag value -2, returned here as a float rather than as a pixel width.
     */
    override fun getPreferredWidth() = ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()

    override fun getElevation() = requireContext().resources.getDimension(R.dimen.popup_elevation)

    override val isFullScreen = false

    override fun isCancelable() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = TwoTextBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument keeps the text already set through the properties.
        title = arguments?.getString("title") ?: title
        message = arguments?.getString("message") ?: message
        binding!!.firstText.text = title
        binding!!.secondText.text = message

        binding!!.imageView.setOnClickListener(this)
    }

    var binding: TwoTextBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the image view is wired to this listener; any other id falls through the when and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageView -> dismiss()
        }
    }

}
