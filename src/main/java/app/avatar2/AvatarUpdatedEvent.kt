package app.avatar2

/**
 * Posted on the event bus once the student's avatar has been changed, so the screens that show it
 * load it again.
 */
class AvatarUpdatedEvent
