package app.studentactivity

/** Where the playing of an item's recording stands. */
enum class PlaybackState {
    PLAYING, PAUSED, STOPPED
}
