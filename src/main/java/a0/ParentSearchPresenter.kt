package a0

import air.ltm.Ireadarabic.search.ParentSearchFragment
import presenters.SearchPresenter

/**
 * The search presenter of the parent's search screen: the same requests as [SearchPresenter],
 * answered to [fragment].
 */
class ParentSearchPresenter(fragment: ParentSearchFragment) : SearchPresenter() {
    init {
        setFragment(fragment)
    }

    fun getContentCount() = getContentSearchCount()

    fun getSuggestions() = getSuggestionsTags()

    fun cancelRequests() = cancelRequest()
}
