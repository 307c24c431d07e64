package app.enums

/** The constants of an enum class, in declaration order, as a list. */
interface EnumEntries : List<Enum<*>>
