package remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import listeners.RemoteConfigListener

/**
 * Fetches one remote config key and hands its value to the listener:
 * `RemoteConfigUtils.init(context).onCompleteRemoteConfigListener(listener).getRemoteConfig(key)`.
 */
class RemoteConfigUtils private constructor(val context: Context) {
    private var listener: RemoteConfigListener? = null

    fun onCompleteRemoteConfigListener(listener: RemoteConfigListener): RemoteConfigUtils {
        this.listener = listener
        return this
    }

    /**
     * Fetches and activates the config; the listener gets the task and the key's value, or null
     * when the fetch failed.
     */
    fun getRemoteConfig(key: String) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            val value = if (task.isSuccessful) remoteConfig.getString(key) else null
            listener?.onCompleteRemoteConfigListener(task, value)
        }
    }

    companion object {
        fun init(context: Context): RemoteConfigUtils = RemoteConfigUtils(context)
    }
}
