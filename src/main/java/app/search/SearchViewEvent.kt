package app.search

/**
 * EventBus event: the search view was closed, so the search result pages hide.
 */
class SearchViewEvent
