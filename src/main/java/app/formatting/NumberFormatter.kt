package app.formatting

/**
 * Shows a number without a fraction when it is whole (40f gives "40"), else as it is (40.5f gives
 * "40.5").
 */
object NumberFormatter {
    @JvmStatic
    fun formatNumber(value: Float): String = if (value % 1f == 0f) value.toInt().toString() else value.toString()

    @JvmStatic
    fun format(value: Float): String = formatNumber(value)
}
