package app.books.ui

/**
 * Holds the level strip screen; its requests take their context from view and answer to it.
 * view is lateinit and must be assigned before any call.
 */
class LevelListPresenter {
    lateinit var view: LevelListFragment
}
