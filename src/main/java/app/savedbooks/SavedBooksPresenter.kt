package app.savedbooks

/**
 * Holds the saved-books screen; its requests take their context from view and answer to it.
 * view is lateinit and must be assigned before any call.
 */
class SavedBooksPresenter {
    lateinit var view: SavedBooksFragment
}
