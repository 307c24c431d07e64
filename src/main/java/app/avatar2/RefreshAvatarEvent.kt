package app.avatar2

/** Posted on the event bus to have the home page load the student's avatar again. */
class RefreshAvatarEvent
