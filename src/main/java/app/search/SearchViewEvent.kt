package app.search

/**
 * Posted on the event bus when the search view is closed; the screens showing search results
 * hide them.
 */
class SearchViewEvent
package app.search

/**
 * EventBus event: the search view was closed, so the search result pages hide.
 */
class SearchViewEvent
