package app.settings2

/**
 * Holds the delete-account screen: its context builds the request, it receives the reply, and its
 * class name tags the request.
 */
class DeleteAccountPresenter {
    lateinit var view: DeleteAccountFragment
}
