package settings.password

/**
 * Presenter of the change-password screen; it holds the screen, which sends the request itself.
 */
class ChangePasswordPresenter {
    lateinit var view: ChangePasswordFragment
}
