package app.enums

/** The constants of an enum class as an unmodifiable list over their array. */
class EnumValuesList(private val entries: Array<Enum<*>>) : AbstractList<Enum<*>>(), EnumEntries {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): Enum<*> = entries[index]
}
