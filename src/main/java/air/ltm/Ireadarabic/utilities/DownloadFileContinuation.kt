/*
 * Downloads the file at strings[0] with HTTP GET, sending the loader's authToken in a "token"
 * header, and saves it as strings[1] inside an IRA folder under the app's external Downloads
 * directory. The outcome is stored in the loader's downloadedFilePath: the saved file's absolute
 * path on success, or an empty string when the response is not HTTP_OK or any exception occurs. An
 * existing file with the same name is deleted first, and both streams are closed in finally on
 * every path.
 */
package air.ltm.Ireadarabic.utilities

import android.os.Environment
import config.RemoteConfigLoader
import logging.DebugLog
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

suspend fun RemoteConfigLoader.DownloadFileContinuation(vararg strings: Any?) {
    var downloadPath: String = ""
    val objects = strings //download  url, file name,

    var destinationFile: File? = null
    var remoteInputStream: InputStream? = null
    var outputStream: FileOutputStream? = null
    try {
        //Create download URL & iRA directory to save the downloaded file
        val url = URL(objects[0] as String)
        val externalFilesPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
        val documentsFolder = File(externalFilesPath, "IRA")
        if (!documentsFolder.exists()) {
            documentsFolder.mkdir()
        }
        //Save file
        val fileName = objects[1] as String
        destinationFile = File(documentsFolder, fileName)
        if (destinationFile.exists()) {
            destinationFile.delete()
        }
        val urlConnection = url.openConnection() as HttpURLConnection
        urlConnection.requestMethod = "GET"
        urlConnection.setRequestProperty("token", authToken)
        urlConnection.connect()
        remoteInputStream = urlConnection.inputStream
        val responseCode = urlConnection.responseCode
        if (responseCode == HttpURLConnection.HTTP_OK) {
            outputStream = FileOutputStream(destinationFile)
            val buffer = ByteArray(4096)
            var bytesRead: Int

            while (remoteInputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
        } else {
            // A failed response leaves an empty result path
            downloadedFilePath = downloadPath
            return
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Deleting the partly written file and nulling the reference keeps a failed download from
        // reporting a path.
        destinationFile?.delete()
        destinationFile = null
    } finally {
        // Close failures are ignored
        try {
            remoteInputStream?.close()
        } catch (e: Throwable) {
        }
        try {
            outputStream?.close()
        } catch (e: Throwable) {
        }
    }

    if (destinationFile != null) {
        destinationFile.absolutePath
    }
    DebugLog.logDebug()
    destinationFile?.absolutePath?.let { downloadPath = it }

    downloadedFilePath = downloadPath
}
