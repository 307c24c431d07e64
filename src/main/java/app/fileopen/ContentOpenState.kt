package app.fileopen

import app.remote.RemoteConfigLoader

/**
 * One download of an uploaded file: from [url] into [directory]/[fileName], within [timeout] ms.
 * It is registered in TaskRegistry under [requestId] while it runs; when it ends, ContentOpenTask
 * opens the file through [configLoader].
 */
class ContentOpenState {
    var url: String? = null
    var directory: String? = null
    var fileName: String? = null
    var timeout: Int = 0
    var state: Int = 0
    var progressListener: Any? = null
    var configLoader: RemoteConfigLoader? = null
    var requestId: Int = 0
    var status: Int = 0
    var sequence: Int = 0

    companion object {
        /** The state a new download starts in: queued. */
        @JvmStatic
        fun defaultState(): Int = 0
    }
}
