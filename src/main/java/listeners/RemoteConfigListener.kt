package listeners

import com.google.android.gms.tasks.Task

/**
 * Receives the outcome of a remote config fetch: the fetch-and-activate task and the value fetched
 * for the requested key, or null when there is none.
 */
interface RemoteConfigListener {
    fun onCompleteRemoteConfigListener(task: Task<Boolean>, value: String?)
}
