/*
 * Lists an enrichment's worksheets in a grid, one column on phones and two on tablets, and opens a
 * chosen worksheet in either a preview activity or a PDF viewer. Arguments built by newInstance
 * are read in onCreate, and onViewCreated then builds a WorksheetItemAdapter that calls back into
 * open with the tapped item and its position. open records that item and position. The EventBus
 * handler and onResponse later use them to set the worksheet's takeProgress to 1 and redraw only
 * that row. The fragment stays registered on EventBus from onCreate to onDestroy, outliving its
 * view.
 */
package app.enrichment

import air.ltm.Ireadarabic.activities.WorksheetPrevActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentContent
import air.ltm.Ireadarabic.entities.models.enrichment.WorksheetItemListener
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.notifications.WorksheetDetails
import air.ltm.Ireadarabic.pdf.PdfViewerActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.layout.DoubleListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WorksheetFragment : BaseFragment(), WorksheetItemListener {

    /**
     * Bundle keys shared by newInstance and onCreate; if one side is renamed alone, onCreate finds
     * nothing under the old key.
     */
    private val WORKSHEETS = "param1"
    private val SERVING_URL = "param2"
    private val CONTENT = "param3"

    var binding: DoubleListBinding? = null
    var worksheets: ArrayList<EnrichmentContent.EnrichmentWorksheetItem>? = ArrayList()
    var servingUrl = ""
    var adapter: WorksheetItemAdapter? = null
    var enrichment: EnrichmentContent? = null
    /**
     * Stays -1 until open runs; notifyItemChanged uses it to redraw only the selected row.
     */
    var selectedPosition = -1
    /**
     * Assigned only in open, so the event and response handlers expect a worksheet to have been
     * opened first.
     */
    lateinit var selectedWorksheet: EnrichmentContent.EnrichmentWorksheetItem

    companion object {
        /** A page of the given worksheets, under the argument keys onCreate reads. */
        fun newInstance(worksheets: ArrayList<EnrichmentContent.EnrichmentWorksheetItem>, servingUrl: String,
                        content: EnrichmentContent?) = WorksheetFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(WORKSHEETS, worksheets)
                putString(SERVING_URL, servingUrl)
                putParcelable(CONTENT, content)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            worksheets = it.getParcelableArrayList(WORKSHEETS)
            // toString turns a missing value into the text null rather than an empty string.
            servingUrl = it.getString(SERVING_URL).toString()
            // The content argument is required here, because a missing value throws at the
            // non-null assertion.
            enrichment = it.getParcelable<Parcelable>(CONTENT)!! as EnrichmentContent
        }
        // Registers only when not registered yet; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding =
            DoubleListBinding.inflate(inflater, container, false)
        binding = viewBinding
        val view = viewBinding.root


        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Reacts only to a pair with code 4 and a non-empty value. For example, code 4 with value done
     * sets takeProgress to 1 on the last opened worksheet and rebinds its row, which the adapter
     * then draws with white cards.
     */
    @Subscribe
    fun onEnrichmentEvent(event: CodeValuePair?) {

        val message = event?.value
        if (message != null && (!message.isEmpty()) && event?.code == 4) {

            selectedWorksheet.takeProgress = "1"
            adapter?.notifyItemChanged(selectedPosition)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        loadLoadingGifIfNeeded(view)

        mContext.userInfo?.student_id

        // The empty-state layout appears only for a null or empty list.
        if (worksheets.isNullOrEmpty()) {
            binding!!.contentLayout.visibility = LinearLayout.VISIBLE
        } else {
            binding!!.contentLayout.visibility = LinearLayout.GONE
        }

        var spanCount = 1
        if (AppUtils.isTablet(mContext)) spanCount = 2

        val layoutManager = GridLayoutManager(mContext, spanCount)
        binding!!.recyclerView.setLayoutManager(layoutManager)

        // The fragment itself is passed as the listener, so taps on cards arrive in open.
        adapter = WorksheetItemAdapter(
            mContext,
            worksheets,
            servingUrl,
            mContext.studentToken,
            this
        )
        binding!!.recyclerView.setAdapter(adapter)
        adapter?.notifyDataSetChanged()
    }

    override fun open(item: EnrichmentContent.EnrichmentWorksheetItem, position: Int) {


        var worksheetDetail = WorksheetDetails()
        selectedPosition = position
        selectedWorksheet = item

        worksheetDetail.setContentId(item.workSheetId)
        worksheetDetail.setLang(item.langWorksheetTitle)
        worksheetDetail.mauthorId = item.mauthorId
        worksheetDetail.workSheetId = item.workSheetId
        worksheetDetail.workSheetName = item.worksheetTitle
        worksheetDetail.workSheetFileName = item.workSheetFileName


        // A mauthorId that is neither empty nor 0 sends the worksheet to WorksheetPrevActivity,
        // which gets DOMAIN only when a preview URL exists. Any other value opens
        // PdfViewerActivity with the worksheet serving URL. Both paths need enrichment to have
        // been read from the arguments.
        if(!worksheetDetail.mauthorId.isNullOrEmpty() && worksheetDetail.mauthorId != "0") {
            val intent = Intent(mContext, WorksheetPrevActivity::class.java)
            intent.putExtra("CONTENT_ITEM", worksheetDetail)
            intent.putExtra("Module", "Enrichment")
            val previewUrl = enrichment!!.worksheetsPreviewUrl
            if(!previewUrl.isNullOrEmpty()){
                intent.putExtra("DOMAIN", enrichment!!.worksheetsPreviewUrl)
            }

            mContext.startActivity(intent)
        }else {
            val intent = Intent(mContext, PdfViewerActivity::class.java)
            intent.putExtra("CONTENT_ITEM", worksheetDetail)
            intent.putExtra("SRC", WorksheetFragment::class.java.simpleName)
            intent.putExtra("CONTENT_TYPE", "WORKSHEET")
            intent.putExtra("SERVING_URL", enrichment!!.worksheetServingUrl)
            mContext.startActivity(intent)
        }

    }


    override fun onResponse(result: AppResponse) {
        super.onResponse(result)
        // Returns early once the fragment is detached, so no row is touched without a host.
        if (!isAdded || mContext == null) return

        try {
            selectedWorksheet.takeProgress = "1"
            adapter?.notifyItemChanged(selectedPosition)
        }catch(e: NullPointerException) {
            e.printStackTrace()
        }

    }

}
