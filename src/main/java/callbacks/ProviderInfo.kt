package callbacks

/** A screen part that can blank its icon: the icon view stays but shows nothing. */
interface ProviderInfo {
    fun showTransparentIcon()
}
