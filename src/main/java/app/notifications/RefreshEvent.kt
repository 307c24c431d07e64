package app.notifications

/**
 * Posted on the EventBus when a book opened from a notification comes back with a result; the
 * notification list reloads on it.
 */
class RefreshEvent
