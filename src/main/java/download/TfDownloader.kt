package download

import air.ltm.Ireadarabic.pdf.PdfViewerActivity
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a PDF into the app's "IRA" download folder, sending the student's token in the
 * "token" header, then hands the file to the viewer on the main thread. A failed download leaves
 * no file, so the viewer shows its error state.
 */
class TfDownloader(val context: Context, val activity: PdfViewerActivity, val token: String?) {

    fun execute(url: String, fileName: String) {
        Thread {
            val directory = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath, "IRA")
            directory.mkdirs()
            val file = File(directory, fileName)
            try {
                download(url, file)
            } catch (e: IOException) {
                file.delete()
            }
            Handler(Looper.getMainLooper()).post { activity.renderPdf(file) }
        }.start()
    }

    private fun download(url: String, file: File) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (token != null) connection.setRequestProperty("token", token)
            if (connection.responseCode !in 200..299) throw IOException("HTTP " + connection.responseCode)
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
    }
}
