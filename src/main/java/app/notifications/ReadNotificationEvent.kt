package app.notifications

import air.ltm.Ireadarabic.entities.models.notifications.NotificationItem

/** Posted on the event bus when a notification has been read; the lists showing it restyle it. */
class ReadNotificationEvent(val item: NotificationItem?)
