/*
 * Shows a PDF as a vertical list of pages, opening a cached copy under the app's external
 * Downloads/IRA folder when one exists and otherwise starting a TfDownloader for it. onCreate
 * picks the source: the DRALETRO route downloads by its given file name at once, while the
 * WORKSHEET route takes the file name from the parceled WorksheetDetails and appends it to the
 * serving URL. renderPdf opens the file read-only, builds a PageAdapter over its page count and
 * then asks the server once whether the worksheet is a student assignment. Renderer, descriptor
 * and adapter are shared fields, freed by releasePdfResources before each new render and in
 * onDestroy.
 */
package air.ltm.Ireadarabic.pdf

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.notifications.WorksheetDetails
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import air.ltm.Ireadarabic.MyApplication
import app.layout.ListBinding
import logging.DebugLog
import app.dispatch.CallbackDispatcher
import download.TfDownloader
import app.enrichment.CodeValuePair
import app.enrichment.WorksheetFragment
import org.greenrobot.eventbus.EventBus
import app.clicklisteners.AppUtils
import app.clicklisteners.LazyValueSupplier
import app.adapters.MultiCallback
import app.network.ApiRequest
import app.pdf.PageAdapter
import app.draletro.DraletroFragment2
import java.io.File

class PdfViewerActivity : BaseActivity() {

    private lateinit var binding: ListBinding

    /**
     * Non-null only from a successful open in renderPdf until the next release.
     */
    var pdfRenderer: PdfRenderer? = null
    private var fileDescriptor: ParcelFileDescriptor? = null
    private var pageAdapter: PageAdapter? = null
    private var localFile: File? = null
    var worksheetDetails: WorksheetDetails? = null

    private var contentType: String? = null
    private var fileName: String? = null
    /**
     * Set on the first assignment request, so rendering again in the same activity never sends
     * another.
     */
    private var assignmentChecked = false
    private var isNotCompleted: Boolean? = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps the display awake while pages are read.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        checkScreenOrientation()
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle("")
        setToolbarBackBtn(true)
        addAppBarCorner()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.visibility = View.INVISIBLE
        binding.footer.contentLayout.visibility = View.VISIBLE
        binding.header.content.visibility = View.INVISIBLE

        var urlText = intent?.extras?.getString("SERVING_URL")
        contentType = intent?.extras?.getString("SRC")
        // Bundle.getBoolean gives false for a missing key, but a missing extras bundle leaves this
        // null, which also skips the assignment check.
        isNotCompleted = intent?.extras?.getBoolean("isNotCompleted")

        // The DRALETRO path always downloads and skips the cached-file check below. Both the URL and
        // the file name must be non-null here.
        val isDraletro = contentType == DraletroFragment2::class.java.simpleName
        if (isDraletro) {
            fileName = intent?.extras?.getString("fileName")
            setToolbarTitle(fileName)
            val tfDownloader = TfDownloader(mContext, this, studentToken)
            tfDownloader.execute(urlText!!, fileName!!)
            return
        }

        // For sources that are neither DRALETRO nor WORKSHEET, fileName stays null, so the error
        // state is shown and nothing is downloaded.
        if (intent?.extras?.getString("CONTENT_TYPE") == "WORKSHEET") {

            worksheetDetails = intent?.extras?.getParcelable("CONTENT_ITEM")

            if (!worksheetDetails?.workSheetName.isNullOrEmpty()) {
                setToolbarTitle(worksheetDetails?.workSheetName!!)
            }

            fileName = worksheetDetails?.workSheetFileName
            // The worksheet file name is appended to the serving URL.
            urlText = urlText + fileName
        }

        if (!fileName.isNullOrEmpty()) {

            val folderPath: String? = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath

            val directory = File(folderPath, "IRA")

            localFile = File(directory, fileName!!)

            if (localFile!!.exists()) {
                renderPdf(localFile!!)
            }

            // Posted whenever the WorksheetFragment source has a worksheet id, whether or not the
            // file is cached yet.
            if (contentType == WorksheetFragment::class.java.simpleName && worksheetDetails?.workSheetId != null) {
                EventBus.getDefault().post(CodeValuePair(3, worksheetDetails!!.workSheetId!!))
            }

        } else {
            showErrorState()
        }

        // Stops here when there is no file name, with the error state already shown, or when the
        // cached copy was rendered. Only a file that is not yet cached reaches the download.
        if (fileName.isNullOrEmpty() || localFile?.exists() == true) {
            return
        }

        val tfDownloader = TfDownloader(mContext, this, studentToken)
        tfDownloader.execute(urlText!!, fileName!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePdfResources()
    }

    fun renderPdf(file: File) {
        try {
            showLoadingState()
            // Frees any earlier renderer and descriptor so that calling renderPdf again does not
            // leave the old file open.
            releasePdfResources()

            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            pdfRenderer = PdfRenderer(fileDescriptor!!)
            val pageCount = pdfRenderer?.pageCount ?: 0

            // An empty document hides every view and leaves the renderer open until the next
            // release.
            if (pageCount <= 0) {
                hideAllViews()
                return
            }

            pageAdapter?.release()
            pageAdapter = PageAdapter(LazyValueSupplier(1, this), pageCount)
            binding.recyclerView.adapter = pageAdapter

            checkAssignmentStatus()
        } catch (e: Throwable) {
            DebugLog.error()
            showErrorState()
        }
    }

    private fun checkAssignmentStatus() {
        // Runs at most once, and only when the intent marked the item not completed and the
        // worksheet id is non-empty. A null or empty id, or an isNotCompleted of false or null,
        // sends nothing.
        if (assignmentChecked || isNotCompleted != true || worksheetDetails?.workSheetId.isNullOrEmpty()) {
            return
        }

        assignmentChecked = true
        DebugLog.trace()

        val queryParams = HashMap<String, String>()
        // The id is known to be non-empty here, so toString gives the id itself rather than the
        // text null.
        queryParams["content_id"] = worksheetDetails?.workSheetId.toString()
        queryParams["location"] = "worksheet"
        queryParams["task"] = "worksheet"

        val apiUrl: String = api.ApiUtils.buildApiUrl("Assignment", "checkIfContentAsStudentAssignment", queryParams, currentLanguage)

        val apiRequest = ApiRequest(
            1,
            apiUrl,
            AppResponse::class.java,
            queryParams,
            studentToken,
            CallbackDispatcher(9, this),
            MultiCallback(15)
        )
        MyApplication.getInstance().addToRequestQueue(apiRequest, "TAG")
    }

    private fun showLoadingState() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.footer.contentLayout.visibility = View.INVISIBLE
        binding.header.content.visibility = View.INVISIBLE
    }

    private fun showErrorState() {
        binding.recyclerView.visibility = View.INVISIBLE
        binding.footer.contentLayout.visibility = View.INVISIBLE
        binding.header.content.visibility = View.VISIBLE
    }

    private fun hideAllViews() {
        binding.recyclerView.visibility = View.INVISIBLE
        binding.footer.contentLayout.visibility = View.INVISIBLE
        binding.header.content.visibility = View.INVISIBLE
    }

    /**
     * Each close sits in runCatching so that one failure does not stop the rest. The order
     * reverses the order of creation in renderPdf. Nulling each field makes a second call, such as
     * onDestroy after a render, do nothing.
     */
    private fun releasePdfResources() {
        runCatching { pageAdapter?.release() }
        pageAdapter = null

        runCatching { pdfRenderer?.close() }
        pdfRenderer = null

        runCatching { fileDescriptor?.close() }
        fileDescriptor = null
    }

    private companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }
}
