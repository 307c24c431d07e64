/*
 * Shows a dialog that asks the user to rate an activity with five heart icons and an optional
 * text, then reports the result over EventBus and analytics. Heart taps set currentChoice and
 * hasSelection, which control whether the main button does anything. The main button works in two
 * steps: the first press with a rating posts RateDetailEvent and switches to a thanks view, and
 * the next press dismisses the dialog. The close icon either skips the rating or, after sending,
 * just dismisses. Both exit paths may post a GeneralEventBusObject whose code depends on the
 * "activity" argument.
 */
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
import androidx.core.content.ContextCompat
import app.layout.ComposeScreenBinding
import org.greenrobot.eventbus.EventBus
import dialogs.BaseDialogFragment

@SuppressLint("ValidFragment")
class FeedbackFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Returning true lets the dialog be closed by back or an outside tap, which skips the
     * close-icon path, so no skip event is posted then.
     */
    override fun isCancelable(): Boolean = true

    override val isFullScreen: Boolean
        get() = false

    /**
     * Wrapping the content lets the dialog shrink after sending, once the body and input are
     * hidden.
     */
    override fun getPreferredHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Set by the first button press with a rating; after that, both the button and the close icon
     * only dismiss and post follow-up events.
     */
    private var isSending = false
    /**
     * Kept equal to whether currentChoice is not "0"; the button ignores presses while it is
     * false.
     */
    private var hasSelection = false
    /**
     * Read from the arguments; posting GeneralEventBusObject(5) also needs activity to be
     * "after_sending_record".
     */
    private var toDestination = false
    /**
     * Non-null only between onCreateView and onDestroyView, so each binding!! here assumes the
     * view exists.
     */
    private var binding: ComposeScreenBinding? = null

    private var message = ""
    /**
     * The key from the arguments that picks which GeneralEventBusObject codes are posted on exit.
     */
    private var activity = ""
    /**
     * "0" means no rating, and "1" to "5" are the chosen hearts. It is sent as text in
     * RateDetailEvent and analytics.
     */
    private var currentChoice = "0"
    /**
     * "1" only after the close icon skips the rating; the button path always sends "0".
     */
    private var skipCount = "0"

    /**
     * Clears all five small hearts before a new one is filled, so at most one stays selected; the
     * large icon is left for the caller to set.
     */
    private fun resetChoices() {
        // reset every thing to default
        currentChoice = "0"
        binding!!.badgeIcon.setImageResource(R.drawable.feedback_unheart1)
        binding!!.shareIcon.setImageResource(R.drawable.feedback_unheart2)
        binding!!.likeIcon.setImageResource(R.drawable.feedback_unheart3)
        binding!!.moreIcon.setImageResource(R.drawable.feedback_unheart4)
        binding!!.saveIcon.setImageResource(R.drawable.feedback_unheart5)

        hasSelection = false
        // The grey color marks the button as inactive, matching hasSelection being false.
        val color = ContextCompat.getColor(requireContext(), R.color.textColorFF999999)
        binding!!.button.setBackgroundColor(color)
    }

    /**
     * Each heart acts as a toggle. For example, from "0" a tap on like_icon resets all hearts and
     * sets "3"; tapping it again matches "3" and returns to "0"; tapping save_icon instead resets
     * the like heart and sets "5".
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the heart that is already chosen clears the rating without calling
            // resetChoices, since only this heart was filled.
            R.id.save_icon -> if (currentChoice == "5") {
                binding!!.saveIcon.setImageResource(R.drawable.feedback_unheart5)
                binding!!.icon.setImageResource(R.drawable.feedback_unheart5)
                currentChoice = "0"
                binding!!.button.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.textColorFF999999))
                hasSelection = false
            } else {
                // The reset runs before the new heart is filled, otherwise the previous choice
                // would stay drawn.
                resetChoices()
                binding!!.saveIcon.setImageResource(R.drawable.feedback_heart5)
                binding!!.icon.setImageResource(R.drawable.feedback_heart5)
                binding!!.button.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorFF10BE93))
                hasSelection = true
                currentChoice = "5"
            }

            R.id.more_icon -> if (currentChoice == "4") {
                binding!!.moreIcon.setImageResource(R.drawable.feedback_unheart4)
                binding!!.icon.setImageResource(R.drawable.feedback_unheart4)
                currentChoice = "0"
                binding!!.button.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.textColorFF999999))
                hasSelection = false
            } else {
                resetChoices()
                binding!!.moreIcon.setImageResource(R.drawable.feedback_heart4)
                binding!!.icon.setImageResource(R.drawable.feedback_heart4)
                binding!!.button.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorFF10BE93))
                hasSelection = true
                currentChoice = "4"
            }

            R.id.like_icon -> if (currentChoice == "3") {
                binding!!.likeIcon.setImageResource(R.drawable.feedback_unheart3)
                binding!!.icon.setImageResource(R.drawable.feedback_unheart3)
                currentChoice = "0"
                binding!!.button.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.textColorFF999999))
                hasSelection = false
            } else {
                resetChoices()
                binding!!.likeIcon.setImageResource(R.drawable.feedback_heart3)
                binding!!.icon.setImageResource(R.drawable.feedback_heart3)
                binding!!.button.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorFF10BE93))
                hasSelection = true
                currentChoice = "3"
            }

            R.id.share_icon -> if (currentChoice == "2") {
                binding!!.shareIcon.setImageResource(R.drawable.feedback_unheart2)
                binding!!.icon.setImageResource(R.drawable.feedback_unheart2)
                currentChoice = "0"
                binding!!.button.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.textColorFF999999))
                hasSelection = false
            } else {
                resetChoices()
                binding!!.shareIcon.setImageResource(R.drawable.feedback_heart2)
                binding!!.icon.setImageResource(R.drawable.feedback_heart2)
                binding!!.button.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorFF10BE93))
                hasSelection = true
                currentChoice = "2"
            }

            R.id.badge_icon -> if (currentChoice == "1") {
                binding!!.badgeIcon.setImageResource(R.drawable.feedback_unheart1)
                binding!!.icon.setImageResource(R.drawable.feedback_unheart1)
                currentChoice = "0"
                binding!!.button.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.textColorFF999999))
                hasSelection = false
            } else {
                resetChoices()
                binding!!.badgeIcon.setImageResource(R.drawable.feedback_heart1)
                binding!!.icon.setImageResource(R.drawable.feedback_heart1)
                binding!!.button.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorFF10BE93))
                hasSelection = true
                currentChoice = "1"
            }

            // With no rating selected, presses are ignored and the dialog stays open.
            R.id.button -> if (hasSelection) {
                // The first press sends the rating and turns the dialog into a thanks screen;
                // isSending makes the next press dismiss instead.
                if (!isSending) {

                    binding!!.bodyLayout.visibility = View.GONE
                    binding!!.title.text = resources.getText(R.string.thanks_for_sharing_with_us)
                    binding!!.footer.visibility = View.VISIBLE
                    isSending = true
                    binding!!.inputField.visibility = View.GONE
                    binding!!.subtitle.visibility = View.GONE

                    // The text is read before anything is posted; hiding the field does not clear
                    // it.
                    val msg = binding!!.inputField.text.toString()
                    EventBus.getDefault().post(
                        RateDetailEvent(currentChoice, skipCount, msg)
                    )
                    AnalyticsEvents.trackActivityFeedback(currentChoice, msg, activity)
                } else {
                    // The dialog is dismissed before the follow-up events are posted, so listeners
                    // act after it closes.
                    dismiss()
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

            // Before sending, closing counts as a skip and sends rating "0" with skipCount "1";
            // after sending, it only dismisses.
            R.id.close_icon -> {
                if (isSending) {
                    dismiss()
                } else {
                    // Any heart chosen before closing is dropped, so a skip never carries a
                    // rating.
                    skipCount = "1"
                    currentChoice = "0"
                    EventBus.getDefault().post(
                        RateDetailEvent(currentChoice, skipCount, "")
                    )
                    // Analytics gets the text "Skipped" instead of the choice, while
                    // RateDetailEvent still gets "0".
                    AnalyticsEvents.trackActivityFeedback("Skipped", "", activity)
                    if (activity == "after_sending_record" && toDestination) {
                        EventBus.getDefault().post(GeneralEventBusObject(5))
                    }
                    if (activity == "after_getting_reward") {
                        EventBus.getDefault().post(GeneralEventBusObject(12))
                    }
                    dismiss()
                }
                // This check sits outside the if/else, so the code 11 event is posted whether or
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
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = ComposeScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means it does not hold the old view after it is destroyed.
        this.binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // If the arguments or the key are missing, the null becomes the text "null", which matches
        // none of the activity checks.
        activity = arguments?.getString("activity").toString()
        message = arguments?.getString("message").toString()
        // Comparing with true makes missing arguments count as false.
        toDestination = arguments?.getBoolean("toDestination") == true

        binding!!.title.text = message
        binding!!.button.setOnClickListener(this)
        binding!!.badgeIcon.setOnClickListener(this)
        binding!!.shareIcon.setOnClickListener(this)
        binding!!.likeIcon.setOnClickListener(this)
        binding!!.moreIcon.setOnClickListener(this)
        binding!!.saveIcon.setOnClickListener(this)
        binding!!.closeIcon.setOnClickListener(this)

        // On tablets the button gets a taller fixed height from a dimension resource.
        if(AppUtils.isTablet(requireContext())) {
            val layoutParams = binding!!.button.layoutParams
            layoutParams.height = resources.getDimension(R.dimen._a80sdp).toInt()
            binding!!.button.layoutParams = layoutParams
        }

    }
    /**
     * Tablets use a fixed width from a dimension resource, and other devices fall back to the base
     * dialog width.
     */
    override fun getPreferredWidth(): Float {
        val width: Float
        return if (AppUtils.isTablet(requireContext())) {
            width = context?.resources?.getDimension(R.dimen._286sdp)!!
            width
        } else {
            super.getPreferredWidth()
        }
    }
    /**
     * Caps the dialog height with a shared dimension, while getPreferredHeight still asks for wrap
     * content.
     */
    override fun getMaxHeight(): Float {
        return requireContext().resources.getDimension(R.dimen.max_dialog_height)
    }
}
