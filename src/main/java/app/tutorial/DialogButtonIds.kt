package app.tutorial

/**
 * Ids of a date dialog's buttons, the platform's dialog button ids, so that ClickHandler(6) can
 * tell which button was clicked.
 */
object DialogButtonIds {
    const val datePositiveButton = android.R.id.button1
    const val dateNegativeButton = android.R.id.button2
    const val dateNeutralButton = android.R.id.button3
}
