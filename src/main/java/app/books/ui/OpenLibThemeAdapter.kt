package app.books.ui

import air.ltm.Ireadarabic.base.BaseActivity

/**
 * The themed ("theme_3") list of an open library sub-category: the same rows and clicks as
 * OpenLibCategoryAdapter.
 */
class OpenLibThemeAdapter(context: BaseActivity, items: ArrayList<Any>) : OpenLibCategoryAdapter(context, items)
