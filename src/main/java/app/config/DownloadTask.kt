package app.config

import android.os.Handler
import android.os.Looper
import app.fileopen.ContentOpenState
import app.fileopen.ContentOpenTask
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads [request]'s url into its directory and file name on the calling (executor) thread,
 * then hands the request to ContentOpenTask on the main thread, which opens the file or, when the
 * download failed and no file is there, shows the viewer's error.
 */
class DownloadTask(private val request: ContentOpenState) : Runnable {
    override fun run() {
        request.status = 2
        val file = File(request.directory, request.fileName ?: "")
        try {
            val connection = URL(request.url).openConnection() as HttpURLConnection
            connection.connectTimeout = request.timeout
            connection.readTimeout = request.timeout
            try {
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            request.status = 3
        } catch (e: Exception) {
            // A partly written file would be opened as if it were whole, so it is removed.
            file.delete()
            request.status = 4
        }
        Handler(Looper.getMainLooper()).post(ContentOpenTask(request, 0))
    }
}
