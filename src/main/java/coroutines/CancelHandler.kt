/*
 * Cancellation callback that releases the presenter. For any type other than 0, it first clears
 * the presenter's field through the shared stateUpdater.
 */
package coroutines

import kotlin.jvm.internal.Lambda

class CancelHandler(val target: DirectMessagesPresenter, val handle: DatePickerConfig, val type: Int) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (type) {
            0 -> {
                target.release()
            }
            else -> {
                // Clear the field held by the updater before releasing
                DirectMessagesPresenter.stateUpdater.set(target, null)

                target.release()
            }
        }
    }
}
