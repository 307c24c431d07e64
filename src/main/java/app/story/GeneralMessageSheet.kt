/*
 * Shows a message bottom sheet from its arguments: an optional coloured title, a MessageType icon,
 * the message and one action button. The Parcelable "eventBusObject" argument is the channel back
 * to callers. onClick chooses, from the tapped view and the object's runtime class, whether and in
 * what state to post that object on EventBus. It then dismisses the fragment tagged
 * "GeneralMessageFragment", so the sheet must be shown under that tag. onDismiss runs on every
 * dismissal and posts follow-up StoriesActions for action types 2 and 3.
 */
package app.story

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.games.GamesEventbus
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.stories.common.StoriesActions
import android.os.Bundle
import android.os.Parcelable
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.layout.ItemListBinding
import messages.MessageStyle
import messages.MessageType
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.android.volley.Response
import com.android.volley.VolleyError
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus

class GeneralMessageSheet : SuperBottomSheetFragment(), View.OnClickListener,
    Response.Listener<Any?>, Response.ErrorListener {

    var binding: ItemListBinding? = null
    /**
     * Its runtime class (GeneralEventBusObject, GamesEventbus, SuccessEventBus or StoriesActions)
     * decides what clicks and dismissal post.
     */
    var eventBusObject: Parcelable? = null
    var icon: MessageType? = null
    var width: MessageStyle? = null
    var hasTitle = false
    var title = ""
    var titleTextColor = 0
    var message = ""
    var textbutton = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ItemListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        eventBusObject = arguments?.getParcelable<Parcelable>("eventBusObject")
        // toString on a missing string gives the text "null", and the same holds for buttonText
        // and title.
        message = arguments?.getString("message").toString()
        icon = arguments?.getSerializable("icon") as MessageType?
        textbutton = arguments?.getString("buttonText").toString()
        width = arguments?.getSerializable("width") as MessageStyle?
        hasTitle = arguments?.getBoolean("hasTitle") == true
        title = arguments?.getString("title").toString()
        // getInt returns 0 for a missing key; 0 means the title colour is left alone.
        titleTextColor = arguments?.getInt("titleTextColor") ?: 0

        if (hasTitle) {
            binding!!.subtitle.visibility = View.VISIBLE
            binding!!.subtitle.text = title
        }
        // titleTextColor holds a colour resource id, resolved through ContextCompat, not a colour
        // value.
        if (titleTextColor != 0){
            binding!!.subtitle.setTextColor(ContextCompat.getColor(requireContext(), titleTextColor))
        }

        binding!!.title.text = message
        binding!!.actionButton.text = textbutton
        when (icon) {
            MessageType.INFO  -> binding!!.thumbnail.setImageResource(R.drawable.ic_info)
            MessageType.WARNING  -> binding!!.thumbnail.setImageResource(R.drawable.ic_warning)
            MessageType.ERROR  -> binding!!.thumbnail.setImageResource(R.drawable.ic_error)
            MessageType.SUCCESS  -> binding!!.thumbnail.setImageResource(R.drawable.ic_success)
            MessageType.DELETE  -> binding!!.thumbnail.setImageResource(R.drawable.ic_delete)
            // A null icon leaves the layout's image in place.
            null -> {}
        }

        // Both views share onClick, which tells them apart by comparing the view reference.
        binding!!.actionButton.setOnClickListener(this)
        binding!!.icon.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A GeneralEventBusObject is marked enabled before any post, whichever view was tapped.
        if (eventBusObject is GeneralEventBusObject) {
            (eventBusObject as GeneralEventBusObject).enabled = true
        }
        // Close icon only: a GamesEventbus gets flag 4, and a GeneralEventBusObject with value 5
        // becomes 10. Each is passed to EventBus at that point.
        if (binding!!.icon == view) {
            if (eventBusObject is GamesEventbus) {
                (eventBusObject as GamesEventbus).flag = 4
                EventBus.getDefault().post(eventBusObject)
            }
            if (eventBusObject is GeneralEventBusObject) {
                if ((eventBusObject as GeneralEventBusObject).value == 5) {
                    (eventBusObject as GeneralEventBusObject).value = 10
                    EventBus.getDefault().post(eventBusObject)
                }
            }
        }
        // Posts on an action button tap, or on any tap when the object is a SuccessEventBus or a
        // GeneralEventBusObject with value 1. A close-icon tap that changed value 5 to 10 does not
        // post again here.
        if (binding!!.actionButton == view || (eventBusObject is GeneralEventBusObject && ((eventBusObject as GeneralEventBusObject?)!!.value == 1)) || eventBusObject is SuccessEventBus) {
            if (eventBusObject != null) {
                if (eventBusObject is SuccessEventBus) {
                    (eventBusObject as SuccessEventBus).viewId = (if (view != null) view.id else null)!!
                }
                EventBus.getDefault().post(eventBusObject)
            }
        }
        ((requireContext() as BaseActivity).supportFragmentManager.findFragmentByTag("GeneralMessageFragment") as SuperBottomSheetFragment).dismiss()
    }

    /**
     * The binding is released here, so it must not be used after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Type 2 posts a new StoriesActions(4, same data) and type 3 posts (5, same data);
        // actionData must be non-null or the !! throws.
        if (eventBusObject is StoriesActions) {
            if ((eventBusObject as StoriesActions).actionType == 2) {
                EventBus.getDefault().post(StoriesActions(4, (eventBusObject as StoriesActions?)!!.actionData!!))
            }
            if ((eventBusObject as StoriesActions).actionType == 3) {
                EventBus.getDefault().post(StoriesActions(5, (eventBusObject as StoriesActions?)!!.actionData!!))
            }
        }
    }

    override fun onResponse(response: Any?) {
        val appResponse = response as AppResponse
    }

    override fun onErrorResponse(error: VolleyError) {}

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Touching outside never closes the sheet.
     */
    override fun isSheetCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun getDim(): Float {
        // A null width falls to the else branch and uses the same dimension as SMALL.
        return when (width) {
            MessageStyle.SMALL -> requireContext().resources.getDimension(R.dimen.bottom_sheet_padding_4)
            MessageStyle.MEDIUM -> requireContext().resources.getDimension(R.dimen.bottom_sheet_padding_2)
            MessageStyle.LARGE -> requireContext().resources.getDimension(R.dimen.bottom_sheet_padding_3)
            else -> requireContext().resources.getDimension(R.dimen.bottom_sheet_padding_4)
        }
    }

    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.bottom_sheet_padding_bottom)
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

}
