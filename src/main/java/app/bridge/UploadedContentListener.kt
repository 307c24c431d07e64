/*
 * Handles server replies for an uploaded assignment file in one of two modes. In mode 0 it takes
 * the download link from a GetFile reply and prepares a download record under the app's downloads
 * folder, with a RemoteConfigLoader attached for the same path and file name. It registers that
 * record in TaskRegistry under an id derived from the link and target, then submits a DownloadTask
 * to the shared executor. Any other mode sends an addNotification request for the content's
 * teacher, and its replies go to ModeDispatchCallback.
 */
package app.bridge

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.activities.UploadedContentViewerActivity
import air.ltm.Ireadarabic.entities.models.assignments.GetFile
import air.ltm.Ireadarabic.entities.models.assignments.UploadedContent
import android.os.Environment
import api.ApiUtils
import app.config.DownloadTask
import app.config.NetworkConfig
import app.config.TaskRegistry
import app.fileopen.ContentOpenState
import app.handlers.DispatchHandler
import app.handlers.ExecutorHolder
import logging.DebugLog
import app.network.ApiRequest
import app.remote.RemoteConfigLoader
import com.android.volley.Request
import com.android.volley.Response
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class UploadedContentListener(
    val activity: UploadedContentViewerActivity,
    val content: UploadedContent,
    val mode:Int
): Response.Listener<Any?> {
     override fun onResponse(response: Any?) {
       when(mode){
           0->{
                val downloadUrl: String? = (response as GetFile).data?.downloadLink
                // A null or empty link shows the activity's error and queues no download.
                if (downloadUrl == null || downloadUrl.length == 0) {
                    activity.showError()
                } else {
                    val root: File? = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    val dir: File = File(root, "IRA-Assignments")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val path: String = dir.absolutePath
                    val fileName: String? = content.filePath
                    val downloadTask =
                        ContentOpenState()
                    downloadTask.url = downloadUrl
                    downloadTask.directory = path
                    downloadTask.fileName = fileName
                    val config = NetworkConfig.INSTANCE
                    // Sets a 20000 default timeout only once. The check is repeated inside the
                    // lock on the NetworkConfig class, so if two threads both see 0, only one
                    // writes the value. A nonzero value is left as configured.
                    if (config.connectTimeout == 0) {
                        synchronized(NetworkConfig::class.java) {
                            if (config.connectTimeout == 0) {
                                config.connectTimeout = 20000
                            }
                        }
                    }
                    downloadTask.timeout = config.connectTimeout
                    downloadTask.state = ContentOpenState.defaultState()
                    downloadTask.progressListener = null
                    downloadTask.configLoader =
                        RemoteConfigLoader(
                            path,
                            fileName,
                            activity,
                            content
                        )
                    // The download id is the hash of the MD5 hex of url and target path
                    val hashSource = "${downloadTask.url}${File.separator}$path${File.separator}$fileName"
                    val digest: ByteArray
                    try {
                        digest = MessageDigest.getInstance("MD5").digest(hashSource.toByteArray(charset("UTF-8")))
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException("NoSuchAlgorithmException", e)
                    } catch (e: UnsupportedEncodingException) {
                        throw RuntimeException("UnsupportedEncodingException", e)
                    }
                    // Each byte becomes two zero-padded hex digits: byte 0x0a gives "0a" and 0xff
                    // gives "ff". The 16-byte MD5 therefore becomes 32 characters before
                    // String.hashCode turns it into the Int id.
                    val hex = StringBuilder(digest.size * 2)
                    for (b in digest) {
                        val value = b.toInt() and 0xff
                        if (value < 16) {
                            hex.append("0")
                        }
                        hex.append(Integer.toHexString(value))
                    }
                    downloadTask.requestId = hex.toString().hashCode()
                    // Equal url, directory and file name give the same id, so a repeat
                    // registration replaces the earlier entry in the requests map.
                    val registry = TaskRegistry.getInstance()
                    (registry.requests as ConcurrentHashMap<Int, ContentOpenState>).put(downloadTask.requestId, downloadTask)
                    downloadTask.status = 1
                    // Each registered download takes the next value of the registry's shared
                    // counter.
                    downloadTask.sequence = (registry.sequenceCounter as AtomicInteger).incrementAndGet()
                    (DispatchHandler.getInstance()!!.payload as ExecutorHolder).executor.submit(
                        DownloadTask(
                            downloadTask
                        )
                    )
                }
            }
          else->{
              DebugLog.trace()
              DebugLog.trace()
              val params = hashMapOf<String?, String?>()
              // If a field is null, it is sent as the text "null" rather than the key being
              // dropped.
              params.put("receiver_id", content.teacherId.toString() + "")
              params.put("content_id", content.id.toString() + "")
              params.put("file", content.file.toString() + "")
              params.put("notification_type", "uploaded_content")
              params.put("notification_subtype", "0")
              // The activity's currentLanguage goes in the token argument of buildApiUrl.
              // studentToken goes to the request in the session-token position.
              val url = ApiUtils.buildApiUrl(
                  "Notification",
                  "addNotification",
                  params, activity.currentLanguage
              )
              // Success and error both go to ModeDispatchCallback, with codes 2 and 3.
              val add_notification_request =
                  ApiRequest(
                      Request.Method.POST,
                      url, Any::class.java,
                      params, activity.studentToken,
                      ModeDispatchCallback(2),
                      ModeDispatchCallback(3)
                  )

              add_notification_request.applyRetryPolicy()
              // Queued under the tag "TAG", not under the activity's name.
              MyApplication.getInstance().addToRequestQueue(add_notification_request, "TAG")
          }
       }
    }

}
