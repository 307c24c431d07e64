/*
 * Handles two callbacks for a direct-messages screen: scroll events that request the next page of
 * messages, and a picked-file result that is checked and staged as an attachment. The handler
 * keeps no state of its own. It reads and writes paging and attachment fields held on the
 * activity. The scroll path sets isLoading before calling fetchMessages, and nothing here resets
 * it.
 */
package app.directmessages

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.directmessages.DirectMessagesActivity
import android.annotation.SuppressLint
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ActivityResultListener
import errors.IllegalStateCode
import logging.DebugLog
import messages.MessageStyle
import messages.MessageType
import scroll.ScrollChangeListener
import text.StringUtils

class DirectMessagesHandler(val activity: DirectMessagesActivity) : ScrollChangeListener, ActivityResultListener{

    // Loads the next page of messages once the scroll view reaches its bottom
    override fun onScrollChange(view: NestedScrollView, scrollY: Int, oldScrollY: Int) {
        // With no child, there is no content height to measure, so the event is ignored.
        if (view.getChildAt(view.childCount - 1) != null) {
            // The bottom is reached when scrollY is at least the content height minus the viewport
            // height, e.g. 2000 - 800 = 1200. Requiring scrollY > oldScrollY means that moving
            // upward at the bottom does not trigger paging.
            if (scrollY >= view.getChildAt(view.childCount - 1).measuredHeight - view.measuredHeight && scrollY > oldScrollY) {
                var pastVisiblesItems: Int
                val visibleItemCount: Int
                val totalItemCount: Int

                val linearLayoutManager: LinearLayoutManager =
                    activity.binding.listView.layoutManager as LinearLayoutManager? ?: return
                visibleItemCount = activity.binding.listView.layoutManager!!.childCount
                totalItemCount = activity.binding.listView.layoutManager!!.itemCount
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition()

                // True when the last item is on screen, e.g. first visible 15 plus 5 visible
                // equals 20 total.
                if (pastVisiblesItems + visibleItemCount == totalItemCount) {
                    if (!activity.isLoading) {
                        if (activity.currentPage <= activity.pageNumber) {
                            // Set before fetching, so repeated scroll events don't start duplicate
                            // requests while one is pending.
                            activity.isLoading = true
                            activity.messagesAdapter!!.addNewItem()
                            // A failure to get the token, including a null token through !!, is
                            // swallowed, and isLoading stays true.
                            try {
                                val token = activity.mContext.getStudentToken()
                                activity.fetchMessages(token!!)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(data: Any?) {
        // A null result, such as when nothing was picked, skips all handling. Data that is not a
        // Uri throws here.
        val uri = data as Uri?
        if (uri != null) {
            val stream = activity.contentResolver.openInputStream(uri)!!
            // The descriptor's length is preferred. A null descriptor or a negative length falls
            // back to stream.available().
            val fileSizeInBytes = activity.contentResolver.openAssetFileDescriptor(uri, "r")
                ?.use { it.length }?.takeIf { it >= 0 } ?: stream.available().toLong()
            // Integer division runs first, so 1,500,000 bytes becomes 1464 KB and then about 1.43
            // MB.
            val fileSizeInMB = fileSizeInBytes / 1024 / 1024.0
            val fileSizeInKB = (fileSizeInBytes / 1024).toInt()
            DebugLog.trace()
            val cursor: Cursor? = activity.mContext.contentResolver.query(uri, arrayOf(
                OpenableColumns.DISPLAY_NAME), null, null, null)
            var fileName: String? = uri.lastPathSegment
            // With no cursor, no rows or no display name, fileName stays the uri's last segment.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex != -1) {
                    fileName = cursor.getString(columnIndex) ?: fileName
                }
            }
            cursor?.close()
            val mimeType = activity.mContext.contentResolver.getType(uri)
            // A null MIME type gives a null extension, which fails the check below.
            val type = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

            // Accepted only with a supported extension and a size of at most 10 MB
            val result = if (type != null && type.isNotEmpty() && StringUtils.contains(
                    "pdf/docx/dot/dotm/pptx/pptm/ppt/doc/ppt/pot/pps/ppa/jpg/jpeg/png/mp4/xlsx",
                    type, false) && fileSizeInMB <= 10.0) 1 else 0
            when (result) {
                0 -> {
                    // Only a rejected stream is closed here. An accepted one is handed to the
                    // activity still open.
                    stream.close()
                    // The same extension check is repeated to choose the message. If the extension
                    // passed, the size must have been the cause.
                    if (type != null && type.isNotEmpty() && StringUtils.contains(
                            "pdf/docx/dot/dotm/pptx/pptm/ppt/doc/ppt/pot/pps/ppa/jpg/jpeg/png/mp4/xlsx",
                            type, false)) {
                        if (fileSizeInMB <= 10.0) {
                        } else {
                            activity.showGeneralMessage(
                                null,
                                activity.getString(R.string.file_size_exceeds_limit),
                                MessageType.ERROR,
                                activity.getString(R.string.ok),
                                MessageStyle.DEFAULT
                            )
                        }
                    } else {
                        activity.showGeneralMessage(
                            null,
                            activity.getString(R.string.invalid_file_format),
                            MessageType.ERROR,
                            activity.getString(R.string.ok),
                            MessageStyle.DEFAULT
                        )
                    }
                }
                1 -> {
                    // The display name and the open stream are kept on the activity for a later
                    // send.
                    activity.pendingText = fileName
                    activity.inputStream = stream
                    // The search field is swapped for the footer, which shows the chosen file's
                    // name.
                    activity.binding.searchField.visibility = View.GONE
                    activity.binding.footerLayout.visibility = View.VISIBLE
                    // If no display name was found, this is the uri's last segment.
                    val fileName_ = fileName.toString()
                    activity.binding.titleText.text = fileName_
                    activity.isLastPage = true
                    activity.updateToggleIcon(true)
                }
                else -> throw IllegalStateCode(0)
            }
        }
    }
}
