package app.notifications

/** Posted on the event bus when a book's state changed and the lists showing it should reload. */
class RefreshEvent
