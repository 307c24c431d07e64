/*
 * Opens a downloaded upload once its download step has finished, and picks how to show it from the
 * extension of the upload's recorded path. Kind 0 checks that the file exists on disk and then
 * goes one of two ways. A PDF is opened read-only and rendered page by page into the activity's
 * recycler view. Any other file is recorded as downloaded locally and announced with a success
 * message. Afterwards the owner's config loader is cleared and the owner's request id is removed
 * from the pending map in TaskRegistry.
 */
package app.fileopen

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.UploadedContentViewerActivity
import air.ltm.Ireadarabic.entities.models.assignments.UploadedContent
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.clicklisteners.LazyValueSupplier
import app.config.TaskRegistry
import logging.DebugLog
import messages.MessageStyle
import messages.MessageType
import app.pdf.PageAdapter
import java.io.File
import java.util.Locale

/**
 * The owner supplies the shared configLoader and requestId, and kind picks which branch of run
 * executes.
 */
class ContentOpenTask(@JvmField val owner: ContentOpenState, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Opens the downloaded file: PDFs are rendered in place, other files are reported as saved
            0 -> {
                val configLoader = owner.configLoader
                if (configLoader != null) {
                    DebugLog.begin()
                    // A null file name becomes an empty string, so building the File never gets a
                    // null child.
                    val fileName = (configLoader.fileName as String?) ?: ""
                    val dir = configLoader.directory as String?
                    val file = File(dir, fileName)
                    val exists = file.exists()
                    val activity = configLoader.activity as UploadedContentViewerActivity
                    // A missing file shows the error state and then still falls through to the
                    // cleanup at the end of this branch.
                    if (!exists) {
                        activity.showError()
                    } else {
                        val uploadedContent = configLoader.uploadedContent as UploadedContent
                        val filePath = uploadedContent.filePath
                        // The extension is taken from the upload's filePath, not from the local
                        // file name. Lowercasing with Locale.ROOT makes "Report.PDF" match ".pdf"
                        // whatever the device locale is. A null path becomes "" and lands in the
                        // final else branch.
                        val lowerPath = (filePath ?: "").lowercase(Locale.ROOT)
                        if (lowerPath.endsWith(".pdf")) {
                            UploadedContentViewerActivity.REQUEST_NONE
                            try {
                                activity.showContent()
                                // Release runs before new values are stored in fileDescriptor and
                                // pdfRenderer, so whatever it frees is gone before those fields
                                // are overwritten.
                                activity.releaseResources()
                                activity.fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                                val renderer = PdfRenderer(activity.fileDescriptor!!)
                                activity.pdfRenderer = renderer
                                val pageCount = renderer.pageCount
                                // A PDF with zero pages gets no adapter and the activity hides
                                // everything instead.
                                if (pageCount <= 0) {
                                    activity.hideAll()
                                } else {
                                    // The previous adapter is released before the new one takes
                                    // its place in pdfRenderJob and on the recycler view.
                                    activity.pdfRenderJob?.release()
                                    val pageAdapter = PageAdapter(LazyValueSupplier(3, activity), pageCount)
                                    activity.pdfRenderJob = pageAdapter
                                    activity.binding.recyclerView.adapter = pageAdapter
                                    val isNotCompleted = activity.isNotCompleted
                                    // isNotCompleted is nullable, so null counts the same as false
                                    // here.
                                    if (isNotCompleted == true) {
                                        activity.checkIfStudentAssignment(uploadedContent)
                                    }
                                }
                            } catch (th: Throwable) {
                                DebugLog.error()
                                activity.showError()
                            }
                        } else if (lowerPath.endsWith(".doc") || lowerPath.endsWith(".docx") || lowerPath.endsWith(".ppt") || lowerPath.endsWith(".pptx")) {
                            val isNotCompleted2 = activity.isNotCompleted
                            if (isNotCompleted2 == true) {
                                activity.checkIfStudentAssignment(uploadedContent)
                            }
                            activity.downloadedFileLocally = file.absoluteFile
                            activity.showContent()
                            val context = activity.mContext
                            val messageType = MessageType.SUCCESS
                            context.showGeneralMessage(
                                SuccessEventBus(messageType),
                                activity.getString(R.string.file_saved_to) + "\n Downloads/IRA-Assignments/" + file.absoluteFile.name,
                                messageType,
                                activity.getString(R.string.button_ok),
                                MessageStyle.DEFAULT
                            )
                        } else {
                            activity.downloadedFileLocally = file.absoluteFile
                            activity.showContent()
                            val context2 = activity.mContext
                            val messageType2 = MessageType.SUCCESS
                            context2.showGeneralMessage(
                                SuccessEventBus(messageType2),
                                activity.getString(R.string.file_saved_to) + "\n Downloads/IRA-Assignments/" + file.absoluteFile.name,
                                messageType2,
                                activity.getString(R.string.button_ok),
                                MessageStyle.DEFAULT
                            )
                        }
                    }
                }
                // This cleanup runs even when configLoader was already null, so the pending entry
                // for requestId is always dropped after a kind 0 run that reaches it.
                owner.configLoader = null
                TaskRegistry.instance().pending.remove(owner.requestId)
                return
            }
            // Any kind other than 0 only touches owner and returns without opening anything.
            1 -> {
                owner.javaClass
                return
            }
            else -> {
                owner.javaClass
                return
            }
        }
    }
}
