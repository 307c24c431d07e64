package app.search

/**
 * Posted on the event bus when the search view is closed; the screens showing search results
 * hide them.
 */
class SearchViewEvent
