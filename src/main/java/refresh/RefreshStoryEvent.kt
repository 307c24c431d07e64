package refresh

/**
 * Posted on the event bus when the student's story details are to be loaded again.
 */
class RefreshStoryEvent
