/*
 * Routes taps from several RecyclerView adapters through one listener, picking the behaviour by an
 * integer action code. Each branch casts the stored adapter and item to the types that action
 * expects, so a mismatched action, adapter or item throws a ClassCastException when the row is
 * clicked. Action 0 drops a chosen filter from the results screen and rebuilds its list. Action 1
 * opens free content from the purchase screen, and action 2 moves the expanded plan. Actions 3 and
 * 4 store a selected cover or book on the fragment before asking its presenter for details, and
 * any other code hands a video item to the video adapter's listener.
 */
package app.clicklisteners

import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.books.BooksImagesList
import air.ltm.Ireadarabic.entities.models.filters.ContentTypeEnum
import air.ltm.Ireadarabic.entities.models.free_content.FreeContentObject
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import air.ltm.Ireadarabic.entities.models.video.VideoItem
import air.ltm.Ireadarabic.library.filters.FiltersResultActivity
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiUtils
import app.callbacks2.FreeContentAdapter
import app.callbacks2.PlanListAdapter
import app.dispatch.ResultsAdapter
import app.filter.level.FilterChoice
import listeners.ApiResponseListener
import logging.DebugLog
import app.draletro.ContentAdapter
import app.ui.books.BookCoversAdapter
import app.ui.books.BooksFragment
import app.ui.video.VideoAdapter

/**
 * Adapter, item, position and action are fixed when the listener is built, so position is the row
 * index at bind time, not at click time.
 */
class DispatchClickListener(
    val holder: RecyclerView.Adapter<*>,
    val item: Any?,
    val position: Int,
    val action: Int
) : View.OnClickListener {

    // 0 = Filter item in the filter results
    // 1 = Item in free contents
    // 2 = Plan in the plans list
    // 3 = Book cover image
    // 4 = Book in BooksFragment (open book)
    // other = Video item

    override fun onClick(v: View?) {
        // Codes 0 to 4 each have a branch. Every other value falls to the default, which casts the
        // adapter to VideoAdapter, casts its listener to ApiResponseListener and passes the item
        // as a VideoItem.
        when (action) {
            0 -> {
            val adapter = holder as ResultsAdapter
            val filterChoice = item as FilterChoice

            // The nullable cast only tolerates a null context2, which skips the whole branch. A
            // non-null context of another type still throws.
            val activity = adapter.context2 as FiltersResultActivity?
            if (activity != null) {

                // The subject is the constant BOOKS, so only the BOOKS branch below is reached.
                when (ContentTypeEnum.BOOKS) {
                    ContentTypeEnum.BOOKS -> {
                        val type: String = filterChoice.getType()
                        val id: String = filterChoice.id
                        val name: String? = filterChoice.name

                        // Each known type removes the id from one list and the name from its
                        // paired list, which keeps the two in step. An unknown type removes
                        // nothing, but the results fragment is still rebuilt. A null filterClass
                        // turns every removal into a no-op through the safe calls.
                        when (type) {
                            "age" -> {
                                activity.filterClass?.group?.remove(id)
                                activity.filterClass?.groupName?.remove(name)
                            }

                            "category" -> {
                                activity.filterClass?.category?.remove(id)
                                activity.filterClass?.categoryName?.remove(name)
                            }

                            "genre" -> {
                                activity.filterClass?.genre?.remove(id)
                                activity.filterClass?.genreName?.remove(name)
                            }

                            "level" -> {
                                activity.filterClass?.level?.remove(id)
                                activity.filterClass?.levelName?.remove(name)
                            }

                            "pyp_theme" -> {
                                activity.filterClass?.pyp_theme?.remove(id)
                                activity.filterClass?.pyp_themeName?.remove(name)
                            }

                            "myp_theme" -> {
                                activity.filterClass?.myp_theme?.remove(id)
                                activity.filterClass?.myp_themeName?.remove(name)
                            }

                            "dp_theme" -> {
                                activity.filterClass?.dp_theme?.remove(id)
                                activity.filterClass?.dp_themeName?.remove(name)
                            }

                            "painter" -> {
                                activity.filterClass?.painter?.remove(id)
                                activity.filterClass?.painterName?.remove(name)
                            }

                            "publisher" -> {
                                activity.filterClass?.publisher?.remove(id)
                                activity.filterClass?.publisherName?.remove(name)
                            }

                            "read_challenge" -> {
                                activity.filterClass?.readChallenge?.remove(id)
                                activity.filterClass?.readChallengeName?.remove(name)
                            }

                            "sustainable" -> {
                                activity.filterClass?.sustainableDevelopmentGoals?.remove(id)
                                activity.filterClass?.sustainableDevelopmentGoalsName?.remove(name)
                            }

                            "videos" -> {
                                activity.filterClass?.video_category?.remove(id)
                                activity.filterClass?.video_categoryName?.remove(name)
                            }

                            else -> {

                            }
                        }

                        activity.isFromLibrary = true

                        // The fragment is rebuilt after the filter lists change, so the new
                        // results reflect the removal.
                        activity.replaceFragment(
                            activity.createResultsFragment(),
                            FiltersResultActivity::class.simpleName.toString()
                        )
                    }

                    else -> {

                    }
                }

                // Position must still be a valid index into filterItems. For example, items [a, b,
                // c] tapped at position 1 leave [a, c]. A stale position removes the wrong chip or
                // throws IndexOutOfBoundsException.
                activity.filterItems.removeAt(position)

                // Removing the last filter hides the chip row and its icon and closes the
                // activity. Any remaining filter keeps both visible.
                if (activity.filterItems.isEmpty()) {
                    activity.binding.list.visibility = View.GONE
                    activity.binding.icon.visibility = View.GONE
                    activity.finish()
                } else {
                    activity.binding.list.visibility = View.VISIBLE
                    activity.binding.icon.visibility = View.VISIBLE
                }

                // A fresh adapter over the shortened list replaces the old one, so rows are
                // rebound with positions that match the new contents.
                val adapter = ResultsAdapter(activity, activity.filterItems, activity)
                activity.binding.list.adapter = adapter

            }




            }

            1 ->{
            // The purchase activity is taken from the adapter's pageHelper target. A target of
            // another type throws here.
            val itemHolder: FreeContentAdapter = holder as FreeContentAdapter
            val activity: PurchaseActivity = itemHolder.pageHelper
                    .target as PurchaseActivity
            val freeContent: FreeContentObject = item as FreeContentObject

            // 1 = read the book, otherwise play the video
            if (position == 1) {
                val booksWebUrl = freeContent.read_url
                // contentSizes supplies the two dimension segments at the end of the reading URL
                // built below.
                val contentSizes = AppUtils.getContentSizes(activity.mContext, true)
                val sdkVersion = AppUtils.getSdkVersion()
                val sessionId: String? = activity.mContext.userInfo?.session_id
                val studentId: String? = activity.mContext.userInfo?.student_id
                // For example, read_url "R/", session "s", student "t", SDK "30" and sizes 1080
                // and 1920 give "R/1/s/t/android/30/0/1080/1920/". A null session or student id is
                // written as the text "null". contentSizes needs at least two entries.
                val url: String? = booksWebUrl +
                        "1/" + sessionId + "/" + studentId + "/android/" + AppUtils.getSdkVersion() + "/0/" + contentSizes[0] + "/" + contentSizes[1] + "/"

                // API levels 19 and 20 open the URL through chromeTabKitkat. Every newer level
                // opens BooksWebPrevActivity with the extras below.
                if (sdkVersion == "19" || sdkVersion == "20") {
                    activity.chromeTabKitkat(url)
                } else {
                    val intent: Intent? =
                        Intent(activity.mContext, BooksWebPrevActivity::class.java)
                    // The extras are passed under fixed string keys. Renaming a key or changing a
                    // value's type, such as the "1" strings or the booleans, breaks whatever reads
                    // them in the receiving activity.
                    intent!!.putExtra(
                        "student_id",
                        activity.studentId,
                    )
                    intent.putExtra("url", url)
                    intent.putExtra("TITLE", activity.getTitle())
                    intent.putExtra(
                        "Book_TITLE",
                        freeContent.getBookTitle(),
                    )
                    intent.putExtra("action", "read")
                    intent.putExtra("is_open_library", "1")
                    intent.putExtra("ORIANTATION", true)
                    intent.putExtra("SHOW_RECORDING", true)
                    intent.putExtra(
                        "FROM_PRODUCT_NAME",
                        "books",
                    )
                    intent.putExtra(
                        "book_id",
                        freeContent.book_id,
                    )
                    intent.putExtra(
                        "IS_ARTICLE_TAG",
                        freeContent.is_article,
                    )
                    intent.putExtra(
                        "AUDIO_ARTICLE_URL_TAG",
                        freeContent.article_audio,
                    )
                    intent.putExtra("isFromPackages", true)
                    intent.putExtra("isFreemium", "1")
                    activity.mContext.startActivity(intent)
                }
            } else {
                // Any position other than 1 plays the item's video, passing the activity token,
                // the video URL and the video id.
                val intent: Intent? =
                    Intent(
                        activity.mContext,
                        VideoPlayerActivityNew::class.java,
                    )
                intent!!.putExtra("token", activity.token)
                intent.putExtra("url", freeContent.video_url)
                intent.putExtra(
                    "video_id_tag",
                    freeContent.video_id,
                )
                activity.startActivity(intent)
            }




            }

            2 -> {
            val planListAdapter = holder as PlanListAdapter

            // Tapping the row that is already selected does nothing. Otherwise selectedIndex moves
            // to the tapped row and both the old and new rows are redrawn. For example, going from
            // index 2 to a tap on 4 notifies rows 2 and 4. Only the tapped item's isExpanded flag
            // is flipped here.
            if (planListAdapter.selectedIndex != position) {
                DebugLog.i()
                val prevExpandedPosition: Int = planListAdapter.selectedIndex
                planListAdapter.selectedIndex = position
                (item as PlanList).isExpanded = !(item as PlanList).isExpanded
                planListAdapter.notifyItemChanged(prevExpandedPosition)
                planListAdapter.notifyItemChanged(position)
            }





            }

            3 -> {

                // Action 3 is the cover-image counterpart of action 4.
                val adapter = holder as BookCoversAdapter
                val list = item as BooksImagesList
                // The fragment is required and the not-null assertion throws if the adapter has
                // none.
                val fragment = adapter.fragment!!

                // A bookItemPosition of -1 alongside a real imagePosition records that the
                // selection came from a cover, not from the book list. Action 4 writes the
                // opposite pair.
                fragment.bookItemPosition = -1
                fragment.selectedImage = list
                fragment.imagePosition = position
                val presenter = fragment.mPresenter
                // With no presenter the selection is still stored, but no details request is made.
                if (presenter != null) {
                    presenter.getBookDetails(
                        fragment.mContext.studentToken, list.bookId, fragment.source, fragment.enrichmentLevelId
                    )
                }
            }

            4 -> {
            // The ContentAdapter's binding field is cast to BooksFragment, so this branch needs
            // that adapter to hold the fragment there.
            val itemHolder = holder as ContentAdapter
            val book = item as Book
            val fragment = itemHolder.binding as BooksFragment

            fragment.bookItemPosition = position
            fragment.selectedBook = book
            fragment.imagePosition = -1
            val bookId = book.book_id
            // A book without an id is still recorded as selected, but no details are requested for
            // it.
            if (bookId != null) {
                val presenter = fragment.mPresenter
                if (presenter != null) {
                    presenter.getBookDetails(
                        fragment.mContext.studentToken, bookId, fragment.source, fragment.enrichmentLevelId
                    )
                }
            }

            }

            else -> {
                ((holder as VideoAdapter).listener as ApiResponseListener).ItemHolderOnClick(item as VideoItem, position)
            }
        }
    }

    /**
     * Builds a plan-list listener with the action fixed to 2, taking the adapter, position and
     * plan in that order.
     */
    constructor(holder: PlanListAdapter, position: Int, item: PlanList) : this( holder, item,
        position, 2)

}
