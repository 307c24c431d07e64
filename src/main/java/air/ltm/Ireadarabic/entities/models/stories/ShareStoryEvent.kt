package air.ltm.Ireadarabic.entities.models.stories

/**
 * Posted when the student chooses to share a story of a category; the screen that receives it
 * sends the story to the server.
 */
class ShareStoryEvent(val story_type: String?, val story_id: String?)
