/*
 * Displays one uploaded content item passed in the intent under "CONTENT_ITEM". onCreate sets the
 * toolbar title from the file name, then posts a downloadFile request for the item's id; the
 * response goes to an UploadedContentListener built with this activity. While the activity is
 * started it is registered on EventBus. A SuccessEventBus of type SUCCESS closes the screen and
 * opens downloadedFileLocally in an external app through FileProvider. PDF objects held in fields
 * are closed in onDestroy.
 */
package air.ltm.Ireadarabic.activities

import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.assignments.GetFile
import air.ltm.Ireadarabic.entities.models.assignments.UploadedContent
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import app.bridge.ModeDispatchCallback
import app.bridge.UploadedContentListener
import api.ApiUtils
import app.dispatch.CallbackDispatcher
import app.layout.ListBinding
import app.network.ApiRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import messages.MessageType
import logging.DebugLog
import app.pdf.PageAdapter
import com.android.volley.Request
import java.io.File
import java.util.HashMap
import air.ltm.Ireadarabic.MyApplication

class UploadedContentViewerActivity : BaseActivity() {
    lateinit var binding: ListBinding

    companion object {
        const val REQUEST_NONE = 0
    }

    /**
     * Guards checkIfStudentAssignment. It is set before the request is queued, so a second call
     * while it is true returns at once. A call for content with no id returns without setting it.
     */
    var isChecking = false

    fun checkIfStudentAssignment(uploadedContent: UploadedContent) {
        if (isChecking) return
        val contentId = uploadedContent.id ?: return

        isChecking = true
        DebugLog.log()

        // The same map is used twice: once to build the URL and once as the POST body of the
        // request.
        val params = HashMap<String, String>()
        params["content_id"] = contentId.toString()
        params["location"] = "uploaded_content"
        params["task"] = "uploaded_content"

        val requestUrl: String =
            ApiUtils.buildApiUrl("Assignment", "checkIfContentAsStudentAssignment", params, currentLanguage)

        val request = ApiRequest(Request.Method.POST,
            requestUrl, Any::class.java, params, getStudentToken(),
            UploadedContentListener(this, uploadedContent, 1),
            ModeDispatchCallback(1))

        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "TAG")
    }

    /**
     * The three methods below are the screen states: content, nothing, and error (header only).
     * The footer is visible only in the initial state that onCreate sets.
     */
    fun showContent() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.footer.root.visibility = View.INVISIBLE
        binding.header.root.visibility = View.INVISIBLE
    }

    fun hideAll() {
        binding.recyclerView.visibility = View.INVISIBLE
        binding.footer.root.visibility = View.INVISIBLE
        binding.header.root.visibility = View.INVISIBLE
    }

    fun showError() {
        binding.recyclerView.visibility = View.INVISIBLE
        binding.footer.root.visibility = View.INVISIBLE
        binding.header.root.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)

        setContentView(binding.root)
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle("")
        setToolbarBackBtn(true)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.visibility = View.INVISIBLE
        binding.footer.root.visibility = View.VISIBLE
        binding.header.root.visibility = View.INVISIBLE

        // If the key is missing, getBoolean gives false. If the intent has no extras, the safe
        // calls give null and the default true is overwritten.
        isNotCompleted = intent?.extras?.getBoolean("isNotCompleted")

        var uploadedContent: UploadedContent? = null

        uploadedContent = intent?.extras?.getParcelable<UploadedContent>("CONTENT_ITEM")
        // The title is set before the checks below, so an item without a path still shows its name
        // above the error view.
        if (uploadedContent != null && !uploadedContent.fileName.isNullOrEmpty()) {
            setToolbarTitle(uploadedContent.fileName)
        }
        // A null uploadedContent also takes this branch, because isNullOrEmpty on the null result
        // of the safe call is true.
        if (uploadedContent?.filePath.isNullOrEmpty()) {
            showError()
            return
        }

        val id = uploadedContent?.id
        if (id == null) {
            showError()
            return
        }

        val params = HashMap<String, String>()
        params["id"] = id.toString()
        val requestUrl: String =
            ApiUtils.buildApiUrl("UploadedContent", "downloadFile", params, currentLanguage)
        val appResponseRequest = ApiRequest(Request.Method.POST,
            requestUrl, GetFile::class.java, params, getStudentToken(),
            UploadedContentListener(this, uploadedContent, 0),
            CallbackDispatcher(15, this))

        appResponseRequest.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(appResponseRequest, "TAG")
    }

    var pdfRenderer: PdfRenderer? = null
    var fileDescriptor: ParcelFileDescriptor? = null
    var pdfRenderJob: PageAdapter? = null
    /**
     * Must hold a file before a SUCCESS event is handled. Reading it uninitialized throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadedFileLocally: File

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    /**
     * Each close has its own try, so a failure in one still lets the later ones run. The fields
     * are nulled afterwards, so a second call does nothing.
     */
    fun releaseResources() {
        try {
            pdfRenderJob?.release()
        } catch (_: Throwable) {
        }
        pdfRenderJob = null

        try {
            pdfRenderer?.close()
        } catch (_: Throwable) {
        }
        pdfRenderer = null

        try {
            fileDescriptor?.close()
        } catch (_: Throwable) {
        }
        fileDescriptor = null
    }

    var isNotCompleted: Boolean? = true

    /**
     * The cast throws ClassCastException for any non-null response that is not an AppResponse. A
     * null response is passed on to the base class as null.
     */
    @JvmName("onAnyResponse") fun onResponse(response: Any?) {
        super.onResponse(response as AppResponse?)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so this checks first. Paired
        // with onStop, events are received only while the activity is started.
        if (!EventBus.getDefault()
                .isRegistered(this)
        ) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun subscribeSuccessEventBus(successEventBus: SuccessEventBus?) {
        successEventBus?.let {

            when (successEventBus.messageTypeEnum) {
                MessageType.SUCCESS -> {
                    // Open the file with an external viewer (e.g., PDF reader, Word viewer)
                    mContext.onBackPressed()
                    // onBackPressed is called before the viewer starts, so this screen is leaving
                    // as the external app opens.
                    val intent = Intent(Intent.ACTION_VIEW)

                    // This authority must match a FileProvider declared for this package.
                    // Otherwise getUriForFile throws IllegalArgumentException.
                    val authority = "${mContext.packageName}.provider"
                    val fileUri: Uri =
                        FileProvider.getUriForFile(mContext, authority, downloadedFileLocally)
                    intent.setDataAndType(fileUri, "application/*")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(intent)
                }

                else -> {
                }
            }
        }
    }
}
