/*
 * Displays a PDF stored under the app's external Downloads/IRA folder, switching the screen among
 * a PDF view, a loading layout and an empty layout. onCreate reads intent extras to find the file
 * name and the serving URL. For the file list source it only starts a download. Otherwise it takes
 * the name from a parcelled worksheet, opens the local file in the view and downloads it if it is
 * absent. When h() runs and isNotCompleted is true, it sends an assignment-check POST through the
 * shared Volley queue and ignores the reply.
 */
package air.ltm.Ireadarabic.activities

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.notifications.WorksheetDetails
import air.ltm.Ireadarabic.utilities.VolleySingleton

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager

import api.ApiUtils as ApiUrlBuilder

import com.android.volley.Request
import com.android.volley.Response

import databinding.ActivityPdfViewerBinding

import downloads.FileDownloadTask

import files.FileListFragment

import java.io.File
import java.util.HashMap

import app.network.ApiRequest

import q3.a_2
import q3.b_2
import q3.c_2

import enrichment.EnrichmentEvent as WorksheetEvent
import app.enrichment.WorksheetFragment as WorksheetsFragment

class PdfViewerActivity : BaseActivity(), b_2, c_2, a_2 {

    lateinit var binding: ActivityPdfViewerBinding
    /**
     * Set only in the non-file-list branch, to Downloads/IRA/<fileName> under the app's external
     * files directory.
     */
    private var localFile: File? = null
    private var source: String? = null
    private var fileName: String? = null
    private var worksheet: WorksheetDetails? = null
    /**
     * Overwritten in onCreate, which stores false when the extra is missing and null when the
     * intent has no extras; in either case h() sends nothing.
     */
    var isNotCompleted:Boolean? = true

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun showPdfView() {
        binding.pdfView.visibility = View.VISIBLE
        binding.loadingLayout.root.visibility = View.INVISIBLE
        binding.emptyLayout.root.visibility = View.INVISIBLE
    }

    fun showEmptyState() {
        binding.pdfView.visibility = View.INVISIBLE
        binding.loadingLayout.root.visibility = View.INVISIBLE
        binding.emptyLayout.root.visibility = View.VISIBLE
    }

    /**
     * Hides all three layouts, whereas the two helpers above each leave exactly one of them
     * visible.
     */
    override fun d() {
        binding.pdfView.visibility = View.INVISIBLE
        binding.loadingLayout.root.visibility = View.INVISIBLE
        binding.emptyLayout.root.visibility = View.INVISIBLE
    }

    /**
     * The page number is ignored; any call shows the empty layout.
     */
    override fun q(page: Int) {
        showEmptyState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfViewerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        checkScreenOrientation()
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle("")
        setToolbarBackBtn(true)
        addAppBarCorner()

        u6.a_2.a()
        binding.pdfView.visibility = View.INVISIBLE
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.emptyLayout.root.visibility = View.INVISIBLE


        // Declared var because the worksheet branch appends the file name, for example "base/" +
        // "ws1.pdf" gives "base/ws1.pdf".
        var servingUrl = intent?.extras?.getString("SERVING_URL")

        source = intent?.extras?.getString("SRC")
        isNotCompleted = intent?.extras?.getBoolean("isNotCompleted")

        when (source) {
            // Both SERVING_URL and fileName must be present here, or the !! in the download call
            // throws.
            FileListFragment::class.java.simpleName -> {
                fileName = intent?.extras?.getString("fileName")
                setToolbarTitle(fileName)

                FileDownloadTask(mContext, this, studentToken)
                    .execute(servingUrl!!, fileName!!)
            }

            else -> {

                val contentType = intent?.extras?.getString("CONTENT_TYPE")

                // For any other content type, fileName stays null, so control falls through to the
                // empty state.
                if (contentType == "WORKSHEET") {
                    @Suppress("DEPRECATION")
                    worksheet = intent?.extras?.getParcelable<WorksheetDetails>("CONTENT_ITEM")
                    worksheet?.let {
                        it.title?.let {
                            if (it.isNotEmpty()) {
                                // The title is replaced only when it is non-empty; otherwise it
                                // stays the blank title set earlier.
                                setToolbarTitle(worksheet!!.title!!)
                            }
                        }
                    }

                    fileName = worksheet?.fileName
                    servingUrl = servingUrl + fileName


                }

                fileName?.let { it1 ->
                    if (it1.isNotEmpty()) {

                        val path = File(
                            this.mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath,
                            "IRA"
                        )

                        localFile = File(path, it1)
                        showPdfView()
                        // The view is opened on the local path before the download check below, so
                        // the file may not exist yet at this point.
                        binding.pdfView.l(localFile)
                            .apply {
                                d = this@PdfViewerActivity
                                g = true
                                b = this@PdfViewerActivity
                                h = s3.b_2(this@PdfViewerActivity)
                                e = this@PdfViewerActivity
                                c = this@PdfViewerActivity
                            }
                            .a()


                        // This requires a parcelled worksheet with a contentId; both are
                        // force-unwrapped.
                        if (source == WorksheetsFragment::class.java.simpleName) {
                            EventBus.getDefault()
                                .post(WorksheetEvent(3, worksheet!!.contentId!!))
                        }

                        // A download starts only when the file is not already on disk, so a cached
                        // worksheet is not fetched again.
                        if (fileName?.isNotEmpty() == true && localFile?.exists() != true) {
                            FileDownloadTask(mContext, this, studentToken)
                                .execute(servingUrl!!, fileName!!)
                        }

                        // Returning here skips the empty state, which is reached only when
                        // fileName is null or empty.
                        return
                    }
                }

                showEmptyState()
            }
        }
    }

    override fun h() {
        //is viewer student assignment page ?

        if(isNotCompleted==true) {
            u6.a_2.a()
            val params: MutableMap<String, String> = HashMap()
            // A null contentId is sent as the literal string "null".
            params["content_id"] = worksheet?.contentId.toString()
            params["location"] = "worksheet"
            params["task"] = "worksheet"

            // The same params map goes into the URL builder and into the request body.
            val url: String = ApiUrlBuilder.buildApiUrl(
                "Assignment",
                "checkIfContentAsStudentAssignment",
                params,
                currentLanguage
            )
            // Both listeners are empty, so success and failure leave the screen unchanged.
            val request = ApiRequest(
                Request.Method.POST,
                url,
                AppResponse::class.java,
                params,
                studentToken,
                Response.Listener<AppResponse> { },
                Response.ErrorListener { })
            // The tag lets Volley cancel this request by tag.
            request.tag = "TAG"
            VolleySingleton.instance.addToRequestQueue(request)
        }
    }


}
