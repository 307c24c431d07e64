package app.books.ui

/**
 * Holds the open library category screen; its requests take their context from view and answer
 * to it. view is lateinit and must be assigned before any call.
 */
class CategoryPresenter {
    lateinit var view: OpenLibraryCategoryFragment
}
