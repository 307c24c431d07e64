/*
 * Lists the student's saved books in a grid and lets the user delete them. Loading starts from
 * SavedBooksLoader on resume and on pull-to-refresh, and both paths call loadBookMarks.
 * BookMarkClickListener stores the chosen bookMark and position here before a delete is confirmed
 * through an EventBus event. Every server reply arrives in onResponse, which switches on the
 * response type to fill the list, reload after a favourite toggle, or drop the deleted row. The
 * bookMark and position pair is shared by the listener, the delete subscriber and the removal
 * branch, and it is reset to null and -1 after a removal.
 */
package app.savedbooks

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.books.ToggleFavoriteBookResponse
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.save_books.BookMark
import air.ltm.Ireadarabic.entities.models.save_books.SavedBooksResponse
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.mylevel.GeneralEventBusObject
import air.ltm.Ireadarabic.saved_books.RefreshFavoriteBooksEventBusObject
import air.ltm.Ireadarabic.utilities.AppUtils
import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.ContentAdapter
import app.layout.SwipeRefreshGridBinding
import app.network.ApiRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.realm.Realm
import app.clicklisteners.AppUtils as SignatureUtils
import api.ApiUtils

class SavedBooksFragment : BaseFragment() {
    /**
     * Bookmark picked by the last click, and null when no delete is pending.
     */
    var bookMark: BookMark? = null
    lateinit var binding: SwipeRefreshGridBinding
    var adapter: ContentAdapter? = null
    lateinit var presenter: SavedBooksPresenter
    var studentInfo: IRAStudentInfoDB? = null
    var bookMarks: ArrayList<BookMark> = arrayListOf()
    /**
     * Row of the picked bookmark; -1 means no row is selected, and removal only runs when the
     * value is above -1.
     */
    var position: Int = -1
    /**
     * Fixed at 1, so every load asks for the first page only.
     */
    val page: Int = 1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwipeRefreshGridBinding.inflate(layoutInflater, null)
        return binding.root
    }

    override fun onDestroy() {
        // Pairs with the guarded register in onViewCreated, so the subscription lasts for the
        // whole fragment instance, not just its view.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Opens the default Realm only for this transaction, and use closes it afterwards. Because
        // the transaction triggers a bookmark load, the list reloads on every resume.
        Realm.getDefaultInstance().use { it.executeTransaction(SavedBooksLoader(this)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        presenter = SavedBooksPresenter()
        presenter.view = this
        // Registering twice with greenrobot EventBus throws. The view can be created again while
        // this instance, still registered until onDestroy, stays alive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Starts on the empty-state view until the first reply chooses between the list and the
        // no-books footer.
        binding.recyclerView.setVisibility(View.GONE)
        binding.emptyState.root.setVisibility(View.VISIBLE)
        binding.toolbar.root.setVisibility(View.GONE)
        binding.footer.root.setVisibility(View.GONE)
        // The column count is one less than the device type, so a value of 3 gives a two-column
        // grid.
        val layoutManager: GridLayoutManager = GridLayoutManager(mContext, AppUtils.getDeviceType(mContext) - 1)
        binding.recyclerView.setLayoutManager(layoutManager)
        // The adapter starts with no items and onResponse fills it. The fragment is passed as the
        // adapter's extra, which BookMarkClickListener casts back.
        adapter = ContentAdapter(mContext, ArrayList<BookMark>(), mContext.getStudentToken(), this)

        binding.recyclerView.setAdapter(adapter)

        val pageRefreshListener: SavedBooksLoader = SavedBooksLoader(this)
        binding.refreshLayout.setOnRefreshListener(pageRefreshListener)

    }

    fun showList() {
        binding.refreshLayout.setRefreshing(false)
        binding.recyclerView.setVisibility(View.VISIBLE)
        binding.emptyState.root.setVisibility(View.GONE)
        binding.toolbar.root.setVisibility(View.GONE)
        binding.footer.root.setVisibility(View.GONE)
    }

    /**
     * The no-books text is shown in the footer, and the emptyState view is hidden as well.
     */
    fun showEmpty() {
        binding.recyclerView.setVisibility(View.GONE)
        binding.emptyState.root.setVisibility(View.GONE)
        binding.toolbar.root.setVisibility(View.GONE)
        binding.footer.root.setVisibility(View.VISIBLE)
        binding.footer.text.setText(getString(R.string.msg_no_saved_books))
    }

    fun loadBookMarks() {
        val studentToken: String = mContext.getStudentToken()
        val requestMap: HashMap<String, String?> = HashMap()
        requestMap["page"] = page.toString()
        // The signature is computed before it is put in the map, so it covers only page. For
        // example, {page=1} is signed, and then the signature is added next to it.
        requestMap["signature"] = SignatureUtils.computeSignature(requestMap as Map<String, String>)
        val url: String = ApiUtils.buildApiUrl("Book", "getBookMark", requestMap, ApiUtils.getApiKey(presenter.view.mContext))
        val request = ApiRequest(0, url, SavedBooksResponse::class.java, requestMap, ApiUtils.getAppSecret(presenter.view.mContext), presenter.view, presenter.view)
        request.applyRetryPolicy()
        // The request is tagged with the fragment's class name.
        MyApplication.getInstance().addToRequestQueue(request, SavedBooksFragment::class.java.getSimpleName())
    }

    @Subscribe
    fun subscribeBookPreview(event: GeneralEventBusObject?) {
        if (event != null) {
            // Only value 2, the value the delete message carries, triggers a deletion, and nothing
            // is sent without a stored bookMark.
            if (event.value == 2) {
                if (bookMark != null) {
                    val book_id: String = bookMark!!.book_id
                    val type: String? = bookMark!!.action
                    val studentToken: String = mContext.getStudentToken()
                    val requestMap: HashMap<String, String?> = hashMapOf("type" to type, "book_id" to book_id)
                    requestMap["type"] = type
                    // Signed over type and book_id before the signature itself is inserted.
                    requestMap["signature"] = SignatureUtils.computeSignature(requestMap as Map<String, String>)
                    val url: String = ApiUtils.buildApiUrl("Book", "deleteBookMark", requestMap, ApiUtils.getApiKey(presenter.view.mContext))
                    val request = ApiRequest(3, url, AppResponse::class.java, requestMap, ApiUtils.getAppSecret(presenter.view.mContext), presenter.view, presenter.view)
                    request.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(request, SavedBooksFragment::class.java.getSimpleName())
                }
            }
        }
    }

    @Subscribe
    fun subscribeRefreshAfterToggleFavoriteBook(event: RefreshFavoriteBooksEventBusObject?) {
        if (event != null) {
            // Reacts only to code 2. This fragment posts code 1 after its own toggle, so that post
            // does not loop back into another reload here.
            if (event.code == 2) {
                loadBookMarks()
            }
        }
    }
    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        // Replies can arrive after the fragment is detached, when getString and view updates no
        // longer apply.
        if (!isAdded) {
            return
        }
        when (response) {
            is SavedBooksResponse -> {
                val resp: SavedBooksResponse = response
                // A null data object, a null list or an empty list all fall through to showEmpty.
                if (resp.data?.books_markList != null && resp.data.books_markList.size>0) {
                    showList()
                    bookMarks = resp.data.books_markList
                    adapter?.let {
                        it.items = resp.data.books_markList as ArrayList<Any?>
                        it.notifyDataSetChanged()
                    }
                } else {
                    showEmpty()
                }
            }
            is ToggleFavoriteBookResponse -> {
                EventBus.getDefault().post(RefreshFavoriteBooksEventBusObject(1))
                loadBookMarks()
                // Tracked only when the selected bookmark's book_is_favorite is 0.
                if(bookMark!=null && bookMark!!.book_is_favorite == 0) {
                    AnalyticsEvents.trackFavoritesClicked("saved books")
                }
            }
            else -> {
                // Happens when deleting bookmark
                if(bookMark != null && position>-1) {
                    // Needs a bookMark and position set by a click. For example, position 2
                    // removes the third entry and notifies that slot, then the pair resets to null
                    // and -1 so a later reply cannot remove a second row.
                    bookMarks.removeAt(position)
                    adapter?.notifyItemRemoved(position)
                    bookMark = null
                    position = -1
                    // The view is chosen from the adapter count after removal, and zero shows the
                    // no-books footer.
                    if (adapter?.getItemCount() == 0) {
                        showEmpty()
                    }else{
                        showList()
                    }
                }
            }
        }
    }
}
