package app.books.ui

import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem

/**
 * Posted on the event bus to open a library category in the book list: its title, its id and,
 * for a sub-category, the sub-category item.
 */
class LibraryEventBusObject(
    val title: String?,
    val categoryId: String?,
    val openLibSubItem: OpenLibSubItem?
)
