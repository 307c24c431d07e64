package app.avatar2

/** Posted on the event bus when the student's avatar image has changed and should be shown again. */
class AvatarImageEvent
