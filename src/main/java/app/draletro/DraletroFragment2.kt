/*
 * Shows a grid of Draletro categories loaded from the server, and opens a worksheet preview when a
 * success event arrives. onViewCreated creates the presenter, registers with EventBus and picks a
 * two- or four-column grid. onResume, the try-again button and the no-internet event all call
 * loadDraletro, which shows the loading header and queues a request. onResponse then fills the
 * date labels and the adapter, or shows the empty footer. The binding is cleared in onDestroyView,
 * but the EventBus registration lasts until onDestroy.
 */
package app.draletro

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.WorksheetPrevActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.books.DraletroCategory
import air.ltm.Ireadarabic.entities.models.books.DraletroResp
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUtils
import app.layout.ScrollListBinding3
import messages.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.NoInternetEvent
import app.network.ApiRequest
import org.greenrobot.eventbus.ThreadMode

class DraletroFragment2 : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every method here dereferences it with !!,
     * so calls are only valid between those two callbacks.
     */
    var binding: ScrollListBinding3? = null
    /**
     * Assigned in onViewCreated; loadDraletro reads presenter.view, so loading before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: DraletroPresenter
    var adapter: MultiTypeStoryAdapter? = null
    var categories: ArrayList<DraletroCategory>? = null
    var selectedQuiz: DraletroCategory? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.scroll_list3, parent, false)

        binding = ScrollListBinding3.bind(view)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onViewCreated, which can run again for the same instance
        // when the view is recreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Retries with the same load that onResume performs.
            R.id.try_again -> loadDraletro(mContext.studentToken)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent) {
        // The fragment stays registered after onDestroyView, so binding must be checked before
        // loadDraletro dereferences it.
        if (isAdded && mContext != null && binding != null) {
            loadDraletro(mContext.studentToken)
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the worksheet preview fetches the categories
        // again.
        loadDraletro(mContext.studentToken)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)

        mContext.mCurrentFragment = this
        presenter = DraletroPresenter()
        presenter.view = this
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(false)

        // The guard matters because EventBus throws when the same subscriber registers twice,
        // which a recreated view would otherwise do.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // Phones get two columns; tablets replace this manager with a four-column one.
        var layoutManager: GridLayoutManager = GridLayoutManager(mContext, 2)
        binding!!.list.layoutManager = layoutManager

        if (mContext.isTablet) {
            layoutManager = GridLayoutManager(mContext, 4)
            binding!!.list.layoutManager = layoutManager
        }

        categories = ArrayList()
    }

    /**
     * Together with showEmpty and the loading block in loadDraletro, this keeps exactly one of
     * list, footer actions or header content visible; topPanel stays hidden in all three.
     */
    fun showContent() {
        binding!!.list.visibility = View.VISIBLE
        binding!!.footerRow.actions.visibility = View.GONE
        binding!!.headerRow.contentLayout.visibility = View.GONE
        binding!!.topPanel.content.visibility = View.GONE
    }

    fun showEmpty() {
        binding!!.list.visibility = View.GONE
        binding!!.footerRow.actions.visibility = View.VISIBLE
        binding!!.headerRow.contentLayout.visibility = View.GONE
        binding!!.topPanel.content.visibility = View.GONE
    }

    fun loadDraletro(studentToken: String?) {
        // A null or empty token returns before any view changes, so the screen keeps whatever
        // state it already showed.
        if (studentToken == null || studentToken.isEmpty()) {
            return
        }

        // Loading state while the request runs
        binding!!.list.visibility = View.GONE
        binding!!.footerRow.actions.visibility = View.GONE
        binding!!.headerRow.contentLayout.visibility = View.VISIBLE
        binding!!.topPanel.content.visibility = View.GONE

        val command = "DraletroCategory"
        val appClass = "EDraletro"
        var params: HashMap<String, String> = HashMap()
        val url = ApiUtils.buildUrl(command, appClass, params, ApiUtils.getBaseUrl(presenter.view!!.mContext))
        val request = ApiRequest(url, DraletroResp::class.java, params, ApiUtils.getAuthToken(presenter.view!!.mContext), presenter.view!!, presenter.view!!)

        request.applyRetryPolicy()
        // The request is tagged with the class's simple name when it is added to the queue.
        MyApplication.getInstance().addToRequestQueue(request, DraletroFragment2::class.java.simpleName)
    }

    var draletroCategory: DraletroCategory? = null

    /**
     * Without a threadMode, EventBus uses its default POSTING mode, so this runs on the poster's
     * thread.
     */
    @Subscribe
    fun subscribeSuccessEventBus(successEventBus: SuccessEventBus?) {
        if (successEventBus != null && successEventBus.messageTypeEnum == MessageType.SUCCESS){
            // Only acts when the event is SUCCESS and draletroCategory is non-null; otherwise the
            // event is ignored.
            draletroCategory?.let {
                val intent = Intent(mContext, WorksheetPrevActivity::class.java)
                intent.putExtra("IS_DRALETRO_WORKSHEET", true)
                intent.putExtra("Module", "DRALETRO")
                intent.putExtra("url", it.serving_url_web)
                mContext.startActivity(intent)
            }
        }
    }

    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)

        // The response can arrive after the fragment has detached; returning here avoids touching
        // a missing context.
        if(!isAdded || mContext == null)
            return

        // Any NullPointerException in this block is only printed, so a failure partway through
        // leaves the views half updated.
        try {
            if (response is DraletroResp) {
                // toString() on a null value gives the text "null"; visibility is decided below
                // only by the date fields.
                binding!!.labelThree.text = response.draletroData?.label_start.toString()
                binding!!.labelFour.text = response.draletroData?.label_start_date.toString()

                binding!!.labelOne.text = response.draletroData?.label_end.toString()
                binding!!.labelTwo.text = response.draletroData?.label_end_date.toString()

                // Each label pair shows only when its date is non-empty: an empty label_start_date
                // hides labelThree and labelFour.
                if (response.draletroData?.label_start_date.isNullOrEmpty()) {
                    binding!!.labelThree.visibility = View.GONE
                    binding!!.labelFour.visibility = View.GONE
                } else {
                    binding!!.labelThree.visibility = View.VISIBLE
                    binding!!.labelFour.visibility = View.VISIBLE
                }

                if (response.draletroData?.label_end_date.isNullOrEmpty()) {
                    binding!!.labelOne.visibility = View.GONE
                    binding!!.labelTwo.visibility = View.GONE
                } else {
                    binding!!.labelOne.visibility = View.VISIBLE
                    binding!!.labelTwo.visibility = View.VISIBLE
                }

                categories = response.draletroData?.draletro_category

                // A null or empty list shows the footer actions and returns before the adapter is
                // built, so the earlier adapter stays attached to the hidden list.
                if (categories.isNullOrEmpty()) {
                    showEmpty()
                    return
                }

                showContent()

                // A new adapter is built for every response, with the category list cast to
                // ArrayList<Any>.
                adapter = MultiTypeStoryAdapter(mContext, categories!! as ArrayList<Any>)

                // The adapter receives this fragment as its activity reference.
                adapter!!.activity = this
                binding!!.list!!.adapter = adapter

            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }
}
