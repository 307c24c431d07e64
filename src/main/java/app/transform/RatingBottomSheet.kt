package app.transform

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import app.rating.RateEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * Bottom sheet that asks the student to rate the app with up to five stars. Submitting posts a
 * [RateEvent] with the stars; closing posts a skip. [template] names the screen that opened it.
 * It travels in the arguments, so the system can re-create the sheet after a rotation.
 */
class RatingBottomSheet() : BottomSheetDialogFragment() {

    constructor(mContext: Context, show: Boolean, template: String) : this() {
        arguments = Bundle().apply { putString("template", template) }
    }

    val template: String get() = requireArguments().getString("template", "")

    private var answered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mContext = requireContext()
        val root = LinearLayout(mContext)
        root.orientation = LinearLayout.VERTICAL
        val pad = (16 * mContext.resources.displayMetrics.density).toInt()
        root.setPadding(pad, pad, pad, pad)
        val title = TextView(mContext)
        title.text = template
        root.addView(title)
        val stars = RatingBar(mContext)
        stars.numStars = 5
        stars.stepSize = 1f
        root.addView(stars, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val submit = Button(mContext)
        submit.text = "OK"
        submit.setOnClickListener {
            if (stars.rating > 0f) {
                answered = true
                EventBus.getDefault().post(RateEvent(stars.rating.toInt().toString(), "0"))
                x()
            }
        }
        root.addView(submit)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A rotation re-creates the sheet, which is not yet closed.
        if (!answered && !requireActivity().isChangingConfigurations) {
            answered = true
            EventBus.getDefault().post(RateEvent("0", "1"))
        }
    }

    /** Closes the sheet, allowing it to go even after the state is saved. */
    fun x() {
        dismissAllowingStateLoss()
    }
}
