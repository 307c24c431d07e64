package app.player

/** A screen that plays a student's story. */
interface MiStoryPlayerListener
