package app.sorting

import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem

/**
 * Orders the sub-categories of an open-library category by their "order" number (kind 2); an
 * order that is missing or no number sorts last.
 */
class SortComparator(val kind: Int) : Comparator<OpenLibSubItem> {
    override fun compare(a: OpenLibSubItem, b: OpenLibSubItem): Int =
        compareValues(a.order?.toIntOrNull() ?: Int.MAX_VALUE, b.order?.toIntOrNull() ?: Int.MAX_VALUE)
}
