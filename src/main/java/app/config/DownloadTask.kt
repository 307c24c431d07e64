package app.config

import android.os.Handler
import android.os.Looper
import app.fileopen.ContentOpenState
import app.fileopen.ContentOpenTask
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads [request]'s url into its directory and file name, then has ContentOpenTask open the
 * file on the main thread. A failed download leaves no file, which ContentOpenTask shows as an
 * error.
 */
class DownloadTask(private val request: ContentOpenState) : Runnable {

    override fun run() {
        val target = File(request.directory, request.fileName ?: "")
        try {
            val connection = URL(request.url).openConnection() as HttpURLConnection
            connection.connectTimeout = request.timeout
            connection.readTimeout = request.timeout
            try {
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    connection.inputStream.use { input -> target.outputStream().use { input.copyTo(it) } }
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            target.delete()
        }
        Handler(Looper.getMainLooper()).post(ContentOpenTask(request, 0))
    }
}
