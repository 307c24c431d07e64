/*
 * Shows one announcement, taken from the "announcements" argument, as an always-expanded bottom
 * sheet. It shows RTL or English text, an optional close icon, a thumbnail from a URL or a preset
 * type, and an optional grid of buttons. onViewCreated builds fragmentTag from the announcement's
 * type and id and looks itself up in the activity's fragment manager under that tag to set
 * cancelability, so the sheet must be added with exactly that tag. markAsShown writes preference
 * flags either at once or from onClick, and onClick then dismisses the sheet through the same tag
 * lookup.
 */
package app.story

import app.layout.ItemListBinding
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.Announcements
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.Buttons
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bumptech.glide.Glide

class AnnouncementsSheet : SuperBottomSheetFragment(), View.OnClickListener,
    Response.Listener<Any?>, Response.ErrorListener {

    /**
     * Set in onCreateView; every later access uses !!, so nothing may touch it before the view is
     * inflated.
     */
    var binding: ItemListBinding? = null
    /**
     * Replaced in onViewCreated by the parcelable argument; the default instance only fills the
     * gap until then.
     */
    var announcement: Announcements = Announcements()
    /**
     * Built once; the null check in onViewCreated reuses an existing adapter, keeping the first
     * buttons list it was given.
     */
    var buttonsAdapter: ButtonsAdapter? = null
    /**
     * Example: type "update" and id 7 give "GeneralAnnouncementsMessageFragment_update_7".
     */
    var fragmentTag = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ItemListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the arguments or the "announcements" key are missing.
        announcement = arguments?.getParcelable<Announcements>("announcements")!!
        fragmentTag = "GeneralAnnouncementsMessageFragment_" + announcement.type + "_" + announcement.id

        var hasMultiSpan = false
        var canCancel = false
        // Only the exact string "1" makes the sheet cancelable; null, empty or any other value
        // leaves it non-cancelable.
        if (announcement.can_cancel != null && announcement.can_cancel!!.isNotEmpty() && announcement.can_cancel == "1") {
            canCancel = true
        }

        // INVISIBLE rather than GONE keeps the close icon's space in the layout.
        if (canCancel){
            binding!!.icon.visibility = View.VISIBLE
        }else binding!!.icon.visibility = View.INVISIBLE

        var text: String?

        if ((context as BaseActivity).isRtl){
            text = announcement.text_ar
        }else text = announcement.text_en

        binding!!.title.text = text
        // The action button is hidden for every announcement.
        binding!!.actionButton.visibility = View.GONE

        // icon_size is in dp and sets only the height; for example 48 at density 2.0 gives 96 px.
        if (announcement.icon_size > 0){
            val params = binding!!.thumbnail.layoutParams
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                announcement.icon_size,
                (context as BaseActivity).resources.displayMetrics
            )
            params.height = px.toInt()
            binding!!.thumbnail.layoutParams = params
        }else{
            // The sheet records itself as shown right away only when icon_size is not positive and
            // it cannot be closed; otherwise recording waits for a click.
            if (!canCancel){
                markAsShown()
            }
        }

        // With no icon_type, the icon URL is loaded by Glide, or the thumbnail is hidden when
        // there is no URL. Otherwise the type is matched case-insensitively, and an unknown type
        // leaves the layout's image.
        if (announcement.icon_type == null || announcement.icon_type!!.isEmpty()) {
            if (announcement.icon != null && announcement.icon!!.isNotEmpty()) {
                Glide.with((requireContext() as BaseActivity))
                    .load(announcement.icon)
                    .thumbnail(1.0f)
                    .into(binding!!.thumbnail)
            } else binding!!.thumbnail.visibility = View.GONE
        }else{
            when(announcement.icon_type!!.uppercase()){
                "SUCCESS" -> binding!!.thumbnail.setImageResource(R.drawable.ic_success)
                "INFO" -> binding!!.thumbnail.setImageResource(R.drawable.ic_info)
                "WARNING" -> binding!!.thumbnail.setImageResource(R.drawable.ic_warning)
                "ERROR" -> binding!!.thumbnail.setImageResource(R.drawable.ic_error)
                "DELETE" -> binding!!.thumbnail.setImageResource(R.drawable.ic_delete)
            }
        }

        // With null buttons, the list keeps whatever visibility the layout gives it.
        if (announcement.buttons != null){
            binding!!.list.visibility = View.VISIBLE
            val context: BaseActivity = this.context as BaseActivity
            if (buttonsAdapter == null){
                buttonsAdapter = ButtonsAdapter(
                    context,
                    (this.context as BaseActivity).isRtl,
                    announcement.buttons as ArrayList<Buttons>,
                    this
                )
            }


            // Two columns on a tablet with at least two buttons, or on a phone with at least
            // three; a phone with two buttons gets one column.
            if ((AppUtils.isTablet(requireContext()) && announcement.buttons!!.size >= 2) ||
                (!AppUtils.isTablet(requireContext()) && announcement.buttons!!.size > 2)){
                hasMultiSpan = true
            }
            val layoutManager = GridLayoutManager(this.context, (if (hasMultiSpan) 2 else 1))
            layoutManager.spanSizeLookup = SpanSizeLookup(0, this)
            binding!!.list.setLayoutManager(layoutManager)
            binding!!.list.adapter = buttonsAdapter
        }

        ((requireContext() as BaseActivity).supportFragmentManager.findFragmentByTag(fragmentTag) as SuperBottomSheetFragment).setCancelable(canCancel)

        binding!!.actionButton.setOnClickListener(this)
        binding!!.icon.setOnClickListener(this)
    }

    // Remembers that this announcement was shown so it is not offered again
    fun markAsShown(){
        // Any case of "update" stores the tag and the android version under the force-update keys,
        // then goes on to set the shown flags below.
        if (announcement.type.equals("update", ignoreCase = true)){
            (context as BaseActivity).appPreferences!!.putString2("ANNOUNCEMENTS_FORCE_UPDATE_TAG", fragmentTag)
            (context as BaseActivity).appPreferences!!.putString2("ANNOUNCEMENTS_FORCE_UPDATE_VERSION", announcement.android)
        }
        // Only the exact case "FORCE_UPDATE" returns here without writing a shown flag.
        if (announcement.type == "FORCE_UPDATE") return
        // For id 7, repeated "0" sets ANNOUNCEMENTS_SHOWN_BEFORE_7; any other value, null
        // included, sets ANNOUNCEMENTS_REPEATED_SHOWN_BEFORE_7.
        if (announcement.repeated == "0"){
            AppPreferences.getInstance(context).putBoolean2("ANNOUNCEMENTS_SHOWN_BEFORE_" + announcement.id, true)
        }else{
            AppPreferences.getInstance(context).putBoolean2("ANNOUNCEMENTS_REPEATED_SHOWN_BEFORE_" + announcement.id, true)
        }
    }

    /**
     * The action button and the close icon both land here; a FORCE_UPDATE type in any case stays
     * open after recording.
     */
    override fun onClick(view: View) {
        markAsShown()
        if (!announcement.type.equals("FORCE_UPDATE", ignoreCase = true))
        ((requireContext() as BaseActivity).supportFragmentManager.findFragmentByTag(fragmentTag) as SuperBottomSheetFragment).dismiss()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResponse(response: Any?) {
        val appResponse = response as AppResponse
    }

    override fun onErrorResponse(error: VolleyError) {}

    /**
     * WRAP_CONTENT sizes the sheet to its content.
     */
    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Touching outside never closes the sheet, whatever canCancel is.
     */
    override fun isSheetCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun getDim(): Float {
        return requireContext().resources.getDimension(R.dimen.bottom_sheet_padding_2)
    }

    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.bottom_sheet_padding_bottom)
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

}
