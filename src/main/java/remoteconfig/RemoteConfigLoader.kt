package remoteconfig

import android.app.Activity
import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import listeners.RemoteConfigListener

/**
 * Fetches one remote config key for a screen: fetch(key) (or its other names) fetches and
 * activates [remoteConfig] and hands the task and the key's value (null when the fetch failed) to
 * the listeners set on it, each once.
 */
class RemoteConfigLoader() {
    var context: Context? = null
    var activity: Activity? = null
    var listener: RemoteConfigListener? = null
    var remoteListener: RemoteConfigListener? = null
    var observer: RemoteConfigListener? = null
    var remoteConfig: FirebaseRemoteConfig? = null

    constructor(activity: Activity, listener: RemoteConfigListener) : this() {
        remoteConfig(activity, listener)
    }

    constructor(activity: Activity, listener: RemoteConfigListener, remoteConfig: FirebaseRemoteConfig) : this(activity, listener) {
        this.remoteConfig = remoteConfig
    }

    /** Sets the activity, the listener and the app's FirebaseRemoteConfig; returns this loader. */
    fun remoteConfig(activity: Activity, listener: RemoteConfigListener): RemoteConfigLoader {
        this.activity = activity
        this.context = activity
        this.listener = listener
        this.remoteConfig = FirebaseRemoteConfig.getInstance()
        return this
    }

    fun setUpRemoteConfig(activity: Activity, listener: RemoteConfigListener) {
        remoteConfig(activity, listener)
    }

    fun fetch(key: String) {
        val config = remoteConfig ?: FirebaseRemoteConfig.getInstance().also { remoteConfig = it }
        config.fetchAndActivate().addOnCompleteListener { task ->
            val value = if (task.isSuccessful) config.getString(key) else null
            for (each in listOfNotNull(listener, remoteListener, observer).distinct()) {
                each.onCompleteRemoteConfigListener(task, value)
            }
        }
    }

    fun load(key: String) = fetch(key)
    fun configLoad(key: String) = fetch(key)
    fun fetchConfig(key: String) = fetch(key)
    fun fetchRemoteConfig(key: String) = fetch(key)
}
