package app.progress

/** A screen that shows the progress of a story being played. */
interface ProgressListener
