package app.fileopen

import app.remote.RemoteConfigLoader

/**
 * One file download: where it comes from ([url]), where it goes ([directory], [fileName]) and what
 * opens it once it is there ([completion], read by ContentOpenTask as [configLoader]). It is kept
 * in TaskRegistry's requests under [downloadId] until ContentOpenTask has opened the file.
 */
class ContentOpenState {
    var url: String? = null
    var directory: String? = null
    var fileName: String? = null
    /** Connect and read timeout of the download, in milliseconds. */
    var timeout: Int = 0
    var state: Int = defaultState()
    var progressListener: Any? = null
    var configLoader: RemoteConfigLoader? = null
    var completion: RemoteConfigLoader?
        get() = configLoader
        set(value) {
            configLoader = value
        }
    var downloadId: Int = 0
    val requestId: Int
        get() = downloadId
    /** 1 queued, 2 running, 3 done, 4 failed. */
    var status: Int = 0
    var sequence: Int = 0

    companion object {
        @JvmStatic
        fun defaultState(): Int = 0
    }
}
