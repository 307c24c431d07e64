package app.rating

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.utilities.AppUtils
import analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.layout.ComposeScreenBinding
import org.greenrobot.eventbus.EventBus
import compat.ColorResolver
import dialogs.BaseDialogFragment

@SuppressLint("ValidFragment")
class FeedbackFragment : BaseDialogFragment(), View.OnClickListener {

    override fun isCancelable(): Boolean = true

    override val isFullScreen: Boolean
        get() = false

    override fun getPreferredHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    private var isSending = false
    private var hasSelection = false
    private var toDestination = false
    private var binding: ComposeScreenBinding? = null

    private var message = ""
    private var activity = ""
    /**
     * "0" means no rating, and "1" to "5" are the chosen hearts. It is sent as text in
     * EnrichmentEvent and analytics.
     */
    private var currentChoice = "0"
    /**
     * "1" only after the dialog is closed without sending; otherwise "0".
     */
    private var skipCount = "0"

    /**
     * Clears all five hearts and greys out submit. The rating taps call this before filling one
     * heart, so at most one stays filled. The large selected-rate image is not touched here.
     */
    private fun resetChoices() {
        // reset every thing to default
        currentChoice = "0"
        binding!!.ivRate1.setImageResource(R.drawable.feedback_unheart1)
        binding!!.ivRate2.setImageResource(R.drawable.feedback_unheart2)
        binding!!.ivRate3.setImageResource(R.drawable.feedback_unheart3)
        binding!!.ivRate4.setImageResource(R.drawable.feedback_unheart4)
        binding!!.ivRate5.setImageResource(R.drawable.feedback_unheart5)

        hasSelection = false
        val color = ColorResolver.resolveColor(requireContext(), R.color.textColorFF999999)
        binding!!.btnSubmit.setBackgroundColor(color)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the heart that is already chosen clears the choice: "0" means no rating and
            // submit goes back to grey. Tapping any other heart replaces the choice.
            R.id.iv_rate_5 -> if (currentChoice == "5") {
                binding!!.ivRate5.setImageResource(R.drawable.feedback_unheart5)
                binding!!.ivSelectedRate.setImageResource(R.drawable.feedback_unheart5)
                currentChoice = "0"
                binding!!.btnSubmit.setBackgroundColor(ColorResolver.resolveColor(requireContext(),R.color.textColorFF999999))
                hasSelection = false
            } else {
                resetChoices()
                binding!!.ivRate5.setImageResource(R.drawable.feedback_heart5)
                binding!!.ivSelectedRate.setImageResource(R.drawable.feedback_heart5)
                binding!!.btnSubmit.setBackgroundColor(ColorResolver.resolveColor(requireContext(),R.color.colorFF10BE93))
                hasSelection = true
                currentChoice = "5"
            }

            R.id.iv_rate_4 -> if (currentChoice == "4") {
                binding!!.ivRate4.setImageResource(R.drawable.feedback_unheart4)
                binding!!.ivSelectedRate.setImageResource(R.drawable.feedback_unheart4)
                currentChoice = "0"
                binding!!.btnSubmit.setBackgroundColor(ColorResolver.resolveColor(requireContext(),R.color.textColorFF999999))
                hasSelection = false
            } else {
                resetChoices()
                binding!!.ivRate4.setImageResource(R.drawable.feedback_heart4)
                binding!!.ivSelectedRate.setImageResource(R.drawable.feedback_heart4)
                binding!!.btnSubmit.setBackgroundColor(ColorResolver.resolveColor(requireContext(),R.color.colorFF10BE93))
                hasSelection = true
                currentChoice = "4"
            }

            R.id.iv_rate_3 -> if (currentChoice == "3") {
                binding!!.ivRate3.setImageResource(R.drawable.feedback_unheart3)
                binding!!.ivSelectedRate.setImageResource(R.drawable.feedback_unheart3)
                currentChoice = "0"
                binding!!.btnSubmit.setBackgroundColor(ColorResolver.resolveColor(requireContext(),R.color.textColorFF999999))
                hasSelection = false
            } else {
                resetChoices()
                binding!!.ivRate3.setImageResource(R.drawable.feedback_heart3)
                binding!!.ivSelectedRate.setImageResource(R.drawable.feedback_heart3)
                binding!!.btnSubmit.setBackgroundColor(ColorResolver.resolveColor(requireContext(),R.color.colorFF10BE93))
                hasSelection = true
                currentChoice = "3"
            }

            R.id.iv_rate_2 -> if (currentChoice == "2") {
                binding!!.ivRate2.setImageResource(R.drawable.feedback_unheart2)
                binding!!.ivSelectedRate.setImageResource(R.drawable.feedback_unheart2)
                currentChoice = "0"
                binding!!.btnSubmit.setBackgroundColor(ColorResolver.resolveColor(requireContext(),R.color.textColorFF999999))
                hasSelection = false
            } else {
                resetChoices()
                binding!!.ivRate2.setImageResource(R.drawable.feedback_heart2)
                binding!!.ivSelectedRate.setImageResource(R.drawable.feedback_heart2)
                binding!!.btnSubmit.setBackgroundColor(ColorResolver.resolveColor(requireContext(),R.color.colorFF10BE93))
                hasSelection = true
                currentChoice = "2"
            }

            R.id.iv_rate_1 -> if (currentChoice == "1") {
                binding!!.ivRate1.setImageResource(R.drawable.feedback_unheart1)
                binding!!.ivSelectedRate.setImageResource(R.drawable.feedback_unheart1)
                currentChoice = "0"
                binding!!.btnSubmit.setBackgroundColor(ColorResolver.resolveColor(requireContext(),R.color.textColorFF999999))
                hasSelection = false
            } else {
                resetChoices()
                binding!!.ivRate1.setImageResource(R.drawable.feedback_heart1)
                binding!!.ivSelectedRate.setImageResource(R.drawable.feedback_heart1)
                binding!!.btnSubmit.setBackgroundColor(ColorResolver.resolveColor(requireContext(),R.color.colorFF10BE93))
                hasSelection = true
                currentChoice = "1"
            }

            // Submit does nothing until a heart is chosen. The first tap sends the rating and
            // shows the thank-you state. Because isSending is then true, a second tap closes the
            // dialog and posts the follow-up event for the activity instead of sending again.
            R.id.btn_submit -> if (hasSelection) {
                if (!isSending) {

                    binding!!.llRating.visibility = View.GONE
                    val str = resources.getText(R.string.thanks_for_sharing_with_us)
                    binding!!.tvTitle.text = str
                    binding!!.tvFeedbackSent.visibility = View.VISIBLE
                    // Set before the events are posted, so any later submit or close tap takes the
                    // dismiss path rather than sending twice.
                    isSending = true
                    binding!!.etFeedback.visibility = View.GONE
                    binding!!.tvFeedbackHint.visibility = View.GONE

                    // Hiding the field above does not clear it, so the typed text is still read
                    // here.
                    val msg = binding!!.etFeedback.text.toString()
                    EventBus.getDefault().post(
                        EnrichmentEvent(currentChoice, skipCount, msg)
                    )
                    AnalyticsEvents.trackActivityFeedback(currentChoice, msg, activity)
                } else {
                    dismiss()
                    // Event 5 is posted only when the caller asked for it through "toDestination".
                    if (activity == "after_sending_record" && toDestination) {
                        EventBus.getDefault().post(GeneralEventBusObject(5))
                    }
                    if (activity == "after_play_game") {
                        EventBus.getDefault().post(GeneralEventBusObject(11))
                    }
                    if (activity == "after_getting_reward") {
                        EventBus.getDefault().post(GeneralEventBusObject(12))
                    }
                }
            }

            // Before sending, closing records a skip: the choice is forced to "0" with skipCount
            // "1" and an empty message. After sending, it only dismisses.
            R.id.iv_close -> {
                if (isSending) {
                    dismiss()
                } else {
                    skipCount = "1"
                    currentChoice = "0"
                    EventBus.getDefault().post(
                        EnrichmentEvent(currentChoice, skipCount, "")
                    )
                    AnalyticsEvents.trackActivityFeedback("Skipped", "", activity)
                    if (activity == "after_sending_record" && toDestination) {
                        EventBus.getDefault().post(GeneralEventBusObject(5))
                    }
                    if (activity == "after_getting_reward") {
                        EventBus.getDefault().post(GeneralEventBusObject(12))
                    }
                    dismiss()
                }
                // This sits outside the if/else, so "after_play_game" posts event 11 whether or
                // not the rating was sent.
                if (activity == "after_play_game") {
                    EventBus.getDefault().post(GeneralEventBusObject(11))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ComposeScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any later use of binding!! (for example a late click) throws until onCreateView runs
        // again.
        this.binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A missing argument turns into the text "null" through toString(), so none of the
        // activity checks in onClick match.
        activity = arguments?.getString("activity").toString()
        message = arguments?.getString("message").toString()
        // A missing flag or missing arguments count as false.
        toDestination = arguments?.getBoolean("toDestination") == true

        binding!!.tvTitle.text = message
        binding!!.btnSubmit.setOnClickListener(this)
        binding!!.ivRate1.setOnClickListener(this)
        binding!!.ivRate2.setOnClickListener(this)
        binding!!.ivRate3.setOnClickListener(this)
        binding!!.ivRate4.setOnClickListener(this)
        binding!!.ivRate5.setOnClickListener(this)
        binding!!.ivClose.setOnClickListener(this)

        // On tablets the submit button gets a fixed, taller height in place of the layout's own
        // value.
        if(AppUtils.isTablet(context)) {
            val layoutParams = binding!!.btnSubmit.layoutParams
            layoutParams.height = resources.getDimension(R.dimen._a80sdp).toInt()
            binding!!.btnSubmit.layoutParams = layoutParams
        }

    }
    override fun getPreferredWidth(): Float {
        val width: Float
        return if (AppUtils.isTablet(context)) {
            // Throws if the fragment is not attached to a context when the width is asked for.
            width = context?.resources?.getDimension(R.dimen._286sdp)!!
            width
        } else {
            super.getPreferredWidth()
        }
    }
    override fun getMaxHeight(): Float {
        return requireContext().resources.getDimension(R.dimen.max_dialog_height)
    }
}
