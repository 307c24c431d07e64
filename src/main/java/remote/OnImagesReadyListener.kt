package remote

/**
 * Told when the images that a remote config names have been loaded.
 */
interface OnImagesReadyListener {
    fun onImagesReady()
}
