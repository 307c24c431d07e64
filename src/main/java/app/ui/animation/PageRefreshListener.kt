package app.ui.animation

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A page that reloads its list when the user pulls it down. The pages name their reload in several
 * ways; each name is declared here, and a pull (onRefresh) reaches whichever of them the page
 * overrides: onRefresh calls retry, which calls reload, then refreshPage, markAllAsRead and
 * refreshList, the last doing nothing.
 */
interface PageRefreshListener : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = retry()
    fun retry() = reload()
    fun reload() = refreshPage()
    fun refreshPage() = markAllAsRead()
    fun markAllAsRead() = refreshList()
    fun refreshList() {}
}
