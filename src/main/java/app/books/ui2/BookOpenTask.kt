/*
 * Opens a tapped book from a books list. The task reads the owning adapter's fragment and, only
 * when the user's book landing page setting is "1", derives a source label and a category id from
 * the fragment's flags. It writes openLibraryFlag, source and sometimes subCategoryKey back onto
 * the fragment. It then replaces the current screen with a book summary fragment and records an
 * analytics event. On every run, even when the setting is not "1", it hides the row view of the
 * shared filters result activity if one is set.
 */
package app.books.ui2

import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.library.filters.FiltersResultActivity
import analytics.AnalyticsEvents
import android.view.View
import app.clicklisteners.AppUtils
import app.search.SearchFilterResultFragment

class BookOpenTask(
    val owner: BooksAdapter,
    val book: Book,
    val position: Int,
    val defaultValue: String,
    val type: String,
    val fromFavorites: Boolean,
    val user_id: String,
    val bookCategory2: Boolean,
    val currentTabName: Boolean,
    val activityName: String
) : Runnable {
    override fun run() {
        val ownerInstance = owner
        if (ownerInstance.fragment.mContext.getUserInfo().getBook_landing_page() == "1") {
            var categoryId: String?
            var source: String

            // Source resolution order is level, search, DRALETRO category, library category,
            // enrichment, favorites, my library, and finally blank. Only the first match applies.
            if (ownerInstance.fragment.source == LevelFragment::class.java.getSimpleName()) {
                // A level screen always opens with an empty category id and skips every later
                // source check.
                source = "level"
                categoryId = ""
            } else {
                // This is only a placeholder: outside the search branch it is replaced by
                // finalSource further down.
                source = "search"
                if (ownerInstance.fragment.source == SearchFilterResultFragment::class.java.getSimpleName() || ownerInstance.fragment.source == "search") {
                    categoryId = ""
                } else {
                    categoryId = ownerInstance.fragment.draletroCategoryId
                    // The my-library branch sets only categoryId, so a my-library book keeps this
                    // default, e.g. source "openlibrary" with category id "".
                    var finalSource = "openlibrary"

                    if (categoryId != null) {
                        finalSource = "draletro"
                    } else {
                        categoryId = ownerInstance.fragment.libraryCategoryId

                        if (categoryId != null) {
                            finalSource = "openlibrary"
                            // The "by_level" key set here can still be replaced by the theme_4
                            // rule below.
                            val rvFrag = ownerInstance.fragment.isFromSupportiveResources
                            if (rvFrag) {
                                ownerInstance.fragment.subCategoryKey = "by_level"
                            }
                        } else {
                            if (!ownerInstance.fragment.isFromEnrichment) {
                                if (ownerInstance.fragment.isFromFavorites) {
                                    finalSource = "favorites"
                                    categoryId = ""
                                } else if (ownerInstance.fragment.isFromMyLibrary) {
                                    categoryId = ""
                                } else {
                                    finalSource = ""
                                    categoryId = ""
                                }
                            } else {
                                finalSource = "enrichment"
                                // enrichmentLevel may be null here; the elvis on finalCategoryId
                                // below turns that into "".
                                categoryId = ownerInstance.fragment.enrichmentLevel
                            }
                        }
                    }
                    source = finalSource
                }
            }


            // This compares the raw source before the null check below, so a null source gets flag
            // "1".
            if (ownerInstance.fragment.source == LevelFragment::class.java.getSimpleName()) {
                ownerInstance.fragment.openLibraryFlag = "0"
            } else {
                ownerInstance.fragment.openLibraryFlag = "1"
            }

            // Normalised here so later reads of fragment.source, including currentSource, never
            // see null.
            if (ownerInstance.fragment.source == null) {
                ownerInstance.fragment.source = ""
            }

            // theme_4 overrides whatever category the branches above chose. For example, a library
            // category "12" combined with a book whose book_category_id is "7" opens with "7". The
            // sub-category key becomes the book's category name, or "by_category" when that name
            // is null or empty.
            if (ownerInstance.fragment.openLibSubItem != null &&
                ownerInstance.fragment.openLibSubItem!!.getTheme_type() == "theme_4"
            ) {
                val categoryName = book.book_category_name
                if (categoryName != null && !categoryName.isEmpty()) {
                    ownerInstance.fragment.subCategoryKey = book.book_category_name
                } else {
                    ownerInstance.fragment.subCategoryKey = "by_category"
                }
                categoryId = book.book_category_id
            }

            val finalCategoryId = categoryId ?: ""
            val enrichmentLevel = ownerInstance.fragment.enrichmentLevel ?: ""
            val subCategoryKey = ownerInstance.fragment.subCategoryKey ?: ""
            val isFromEnrichment = ownerInstance.fragment.isFromEnrichment
            val currentSource = ownerInstance.fragment.source
            val openLibraryFlag = ownerInstance.fragment.openLibraryFlag

            // book_id is force-unwrapped, so a book without an id throws here. Note that source is
            // the derived label, while currentSource is the fragment's own source string.
            ownerInstance.fragment.mContext.replaceFragment(
                AppUtils.createBookFragment(
                    book.book_id!!,
                    source,
                    enrichmentLevel,
                    subCategoryKey,
                    finalCategoryId,
                    book,
                    defaultValue,
                    type,
                    fromFavorites,
                    false,
                    user_id,
                    bookCategory2,
                    currentTabName,
                    activityName,
                    currentSource.orEmpty(), openLibraryFlag.orEmpty(),
                    isFromEnrichment,
                    ownerInstance.fragment.module.orEmpty(),
                    false
                ), "BooksSummaryFragment", true
            )
            AnalyticsEvents.trackBookSummaryClicked(book, ownerInstance.fragment.module.orEmpty())
        }

        // Runs regardless of the landing page setting.
        val filtersResultActivity: FiltersResultActivity? = BookListFragment.filtersResultActivity

        if (filtersResultActivity != null) {
            filtersResultActivity.binding.row?.visibility = View.GONE
        }
    }
}
