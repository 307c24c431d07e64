package app.notificationsettings

/**
 * Ties the notification settings requests to their screen: the fetch in onViewCreated and the save
 * of ClickHandler kind 19 build their URLs from view's context and deliver to view as both
 * listeners. view must be assigned before either runs.
 */
class NotificationSettingsPresenter {
    lateinit var view: NotificationSettingsFragment
}
