/*
 * Shows a dialog where the user picks one of five rating icons, then submits the vote or closes.
 * onViewCreated routes every clickable view to the single onClick, which keeps rateValue,
 * hasRating and isSubmitted in step with the icon images and the submit button colour. Tapping the
 * selected icon clears it, while tapping another icon first calls resetSelection and then
 * highlights the new one, mirroring it in iconSix. The first submit with a rating posts a
 * RateEvent, logs the vote and shows a footer message; after that, both submit and close only
 * dismiss. Closing before submitting posts a skip event and dismisses.
 */
package app.rating

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.utilities.AppUtils

import analytics.AnalyticsEvents

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import app.layout.ButtonIconGridBinding

import dialogs.BaseDialogFragment

import org.greenrobot.eventbus.EventBus


@SuppressLint("ValidFragment")
class RateFragment constructor() : BaseDialogFragment(), View.OnClickListener {
    /**
     * "0" means no icon is picked; the icon branches set "1" to "5".
     */
    private var rateValue = "0"
    /**
     * Becomes "1" only when the dialog is closed before submitting, so every posted vote carries
     * "0".
     */
    private var skipValue = "0"
    /**
     * Flips to true once, on the first accepted submit; from then on the button and the close
     * image just dismiss.
     */
    private var isSubmitted = false
    /**
     * Gates the submit button: it is true only while an icon is highlighted and the button shows
     * its enabled colour.
     */
    private var hasRating = false
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in the click handler
     * relies on clicks arriving inside that window.
     */
    private var binding: ButtonIconGridBinding? = null
    private var str: String = ""

    override val layoutHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val isFullWidth: Boolean
        get() = true


    /**
     * Outside taps cannot close the dialog, so the close image and the second submit tap are the
     * only exits handled here.
     */
    override val isCancelableOnOutsideTouch: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base result is not returned; the layout inflated below is the view actually shown.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.button_icon_grid, container, false)
        binding = ButtonIconGridBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getString("activity")
        str = view.context.getString(R.string.csat_title)
        binding!!.captionText.text = str
        // All seven listeners point at this fragment, and onClick tells them apart by view id.
        binding!!.button.setOnClickListener(this)
        binding!!.iconOne.setOnClickListener(this)
        binding!!.iconTwo.setOnClickListener(this)
        binding!!.iconThree.setOnClickListener(this)
        binding!!.iconFour.setOnClickListener(this)
        binding!!.iconFive.setOnClickListener(this)
        binding!!.imageView.setOnClickListener(this)
    }

    /**
     * Tablets use the content_width dimension; other devices keep the base dialog width.
     */
    override val dialogWidth: Float
        get() = when {
            AppUtils.isTablet(requireContext()) -> {
                val context = context
                if (context != null) {
                    context.resources?.getDimension(R.dimen.content_width)
                } else {
                    null
                }!!
            }
            else -> super.dialogWidth
        }

    /**
     * The height is a fixed dimension on every device.
     */
    override val dialogHeight: Float
        get() = requireContext().resources.getDimension(R.dimen.cash_nudge_popup_height)

    // Clears the rating and shows every icon unselected with the submit button disabled.
    private fun resetSelection() {
        this.rateValue = "0"
        // iconSix is left alone here; each selecting branch overwrites it right after this call.
        binding!!.iconOne.setImageResource(R.drawable.ic_rate_unselect_1)
        binding!!.iconTwo.setImageResource(R.drawable.ic_rate_unselect_2)
        binding!!.iconThree.setImageResource(R.drawable.ic_rate_unselect_3)
        binding!!.iconFour.setImageResource(R.drawable.ic_rate_unselect_4)
        binding!!.iconFive.setImageResource(R.drawable.ic_rate_unselect_5)
        this.hasRating = false
        // Selecting branches replace this colour and hasRating straight away, so for them the
        // lasting effect is only clearing the other icons.
        val colorInt = ContextCompat.getColor(requireContext(), R.color.disable_button_color)
        binding!!.button.setBackgroundColor(colorInt)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button -> {
                // With no icon picked, a submit tap does nothing.
                if (hasRating) {
                    // A second tap after a submit closes the dialog instead of sending the vote
                    // again.
                    if (isSubmitted) {
                        dismissDialog()
                        return
                    }
                    // Swaps the rating controls for the footer message, so the dialog now reads as
                    // a thank-you.
                    binding!!.bottomLayout.visibility = View.GONE
                    val textOne = this.resources.getText(R.string.csat_footer)
                    binding!!.captionText.text = textOne
                    binding!!.footerText.visibility = View.VISIBLE
                    // This is set before posting, so a later tap on the button or the close image
                    // only dismisses and sends no second event.
                    isSubmitted = true
                    // For example, picking iconThree and submitting posts RateEvent("3", "0") and
                    // tracks "3".
                    EventBus.getDefault().post(RateEvent(rateValue, skipValue))
                    AnalyticsEvents.trackCsatVote(rateValue)
                }
            }
            // Each icon branch toggles: tapping the icon already selected clears it, and any other
            // icon replaces the current choice.
            R.id.iconOne -> {
                if (rateValue == "1") {
                    binding!!.iconOne.setImageResource(R.drawable.ic_rate_unselect_1)
                    // iconSix shows the same image as the icon being toggled.
                    binding!!.iconSix.setImageResource(R.drawable.ic_rate_unselect_1)
                    rateValue = "0"
                    val colorInt = ContextCompat.getColor(requireContext(), R.color.disable_button_color)
                    binding!!.button.setBackgroundColor(colorInt)
                    hasRating = false
                } else {
                    // Clearing first keeps a single highlighted icon. For example, with rateValue
                    // "2", tapping iconFour turns iconTwo back to its unselected image, highlights
                    // iconFour and sets rateValue to "4".
                    resetSelection()
                    binding!!.iconOne.setImageResource(R.drawable.ic_csat_1)
                    binding!!.iconSix.setImageResource(R.drawable.ic_csat_1)
                    val colorInt = ContextCompat.getColor(requireContext(), R.color.button_color_blue_light)
                    binding!!.button.setBackgroundColor(colorInt)
                    hasRating = true
                    rateValue = "1"
                }
            }
            // Same toggle as iconOne, for value "2".
            R.id.iconTwo -> {
                if (rateValue == "2") {
                    binding!!.iconTwo.setImageResource(R.drawable.ic_rate_unselect_2)
                    binding!!.iconSix.setImageResource(R.drawable.ic_rate_unselect_2)
                    rateValue = "0"
                    val colorInt = ContextCompat.getColor(requireContext(), R.color.disable_button_color)
                    binding!!.button.setBackgroundColor(colorInt)
                    hasRating = false
                } else {
                    resetSelection()
                    binding!!.iconTwo.setImageResource(R.drawable.ic_csat_2)
                    binding!!.iconSix.setImageResource(R.drawable.ic_csat_2)
                    val colorInt = ContextCompat.getColor(requireContext(), R.color.button_color_blue_light)
                    binding!!.button.setBackgroundColor(colorInt)
                    hasRating = true
                    rateValue = "2"
                }
            }
            // Same toggle as iconOne, for value "3".
            R.id.iconThree -> {
                if (rateValue == "3") {
                    binding!!.iconThree.setImageResource(R.drawable.ic_rate_unselect_3)
                    binding!!.iconSix.setImageResource(R.drawable.ic_rate_unselect_3)
                    rateValue = "0"
                    val colorInt = ContextCompat.getColor(requireContext(), R.color.disable_button_color)
                    binding!!.button.setBackgroundColor(colorInt)
                    hasRating = false
                } else {
                    resetSelection()
                    binding!!.iconThree.setImageResource(R.drawable.ic_csat_3)
                    binding!!.iconSix.setImageResource(R.drawable.ic_csat_3)
                    val colorInt = ContextCompat.getColor(requireContext(), R.color.button_color_blue_light)
                    binding!!.button.setBackgroundColor(colorInt)
                    hasRating = true
                    rateValue = "3"
                }
            }
            // Same toggle as iconOne, for value "4".
            R.id.iconFour -> {
                if (rateValue == "4") {
                    binding!!.iconFour.setImageResource(R.drawable.ic_rate_unselect_4)
                    binding!!.iconSix.setImageResource(R.drawable.ic_rate_unselect_4)
                    rateValue = "0"
                    val colorInt = ContextCompat.getColor(requireContext(), R.color.disable_button_color)
                    binding!!.button.setBackgroundColor(colorInt)
                    hasRating = false
                } else {
                    resetSelection()
                    binding!!.iconFour.setImageResource(R.drawable.ic_csat_4)
                    binding!!.iconSix.setImageResource(R.drawable.ic_csat_4)
                    val colorInt = ContextCompat.getColor(requireContext(), R.color.button_color_blue_light)
                    binding!!.button.setBackgroundColor(colorInt)
                    hasRating = true
                    rateValue = "4"
                }
            }
            // Same toggle as iconOne, for value "5".
            R.id.iconFive -> {
                if (rateValue == "5") {
                    binding!!.iconFive.setImageResource(R.drawable.ic_rate_unselect_5)
                    binding!!.iconSix.setImageResource(R.drawable.ic_rate_unselect_5)
                    rateValue = "0"
                    val colorInt = ContextCompat.getColor(requireContext(), R.color.disable_button_color)
                    binding!!.button.setBackgroundColor(colorInt)
                    hasRating = false
                } else {
                    resetSelection()
                    binding!!.iconFive.setImageResource(R.drawable.ic_csat_5)
                    binding!!.iconSix.setImageResource(R.drawable.ic_csat_5)
                    val colorInt = ContextCompat.getColor(requireContext(), R.color.button_color_blue_light)
                    binding!!.button.setBackgroundColor(colorInt)
                    hasRating = true
                    rateValue = "5"
                }
            }
            // This is the close image; once a vote has been submitted it only dismisses.
            R.id.imageView -> {
                if (isSubmitted) {
                    dismissDialog()
                    return
                }
                // Closing without a vote is reported as a skip.
                skipValue = "1"
                // A picked but unsubmitted rating is discarded, so the skip event always carries
                // rating "0".
                rateValue = "0"
                // Posts RateEvent("0", "1").
                EventBus.getDefault().post(RateEvent(rateValue, skipValue))
                // Analytics receives the literal "Skipped" rather than a rating value.
                AnalyticsEvents.trackCsatVote("Skipped")
                dismissDialog()
            }
        }
    }
}
