/*
 * Suspend extension on RemoteConfigLoader that passes all its arguments unchanged to execute.
 */
package air.ltm.Ireadarabic.utilities

import config.RemoteConfigLoader

internal suspend fun RemoteConfigLoader.ServiceCallContinuation(vararg mParams: Any?) {

    execute(*mParams)
}
