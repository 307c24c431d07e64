package app.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.help.InquirersMessages
import air.ltm.Ireadarabic.entities.models.help.ReceivedInquirers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import events.NoInternetEvent
import app.layout.ButtonPanelBinding
import app.layout.HeaderRowBinding
import app.layout.RowBinding
import app.layout.SwipeListBinding
import com.android.volley.VolleyError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap


class InquirersFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    var adapter: InquirersAdapter? = null
    var loader: DatePickerConfig? = null
    var binding: SwipeListBinding? = null
    var type: String? = null

    override fun onRefresh() {
        loadInquirers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Get inquirers type from arguments
         */
        val bundle = arguments
        // If no "type" argument is given, type stays null and loadInquirers never requests
        // anything.
        if (bundle != null && bundle.containsKey("type")) {
            type = bundle.getString("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.layout_navigated_list, container, false)
        // Each requireChildView throws a NullPointerException that names the missing id if the
        // layout lacks that view.
        binding = SwipeListBinding(
            view as FrameLayout,
            requireChildView<SwipeRefreshLayout>(view, R.id.swipeRefresh),
            ButtonPanelBinding.bind(requireChildView(view, R.id.panel)),
            HeaderRowBinding.bind(requireChildView(view, R.id.header)),
            RowBinding.bind(requireChildView(view, R.id.footer)),
            requireChildView<RecyclerView>(view, R.id.recyclerView)
        )
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onViewCreated, guarded by isRegistered. Unregistering only here
        // keeps one registration across view recreations.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone at this point. Later callbacks check binding for null or reach
        // binding!!.
        binding = null
    }

    /**
     * Error response handler
     *
     * @param e VolleyError
     */
    override fun onErrorResponse(e: VolleyError?) {
        // A null error makes this throw before super runs.
        e!!.printStackTrace()
        super.onErrorResponse(e)
    }

    /**
     * Receive no internet event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent?) {
        // The event can arrive while the fragment has no view. Reloading only while added and
        // bound avoids touching a destroyed layout.
        if (isAdded && mContext != null && binding != null) {
            loadInquirers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)

        /**
         * Fetch session token
         */
        val token = mContext.studentToken

        /**
         * Set up adapter
         */
        val adapter = InquirersAdapter(
            mContext, null, token,
            InquirersMessages.Message::class.java
        )

        /**
         * Set up params
         */
        val params: HashMap<String, String> = HashMap()

        /**
         * Apply adapter to local reference
         */
        this.adapter = adapter

        /**
         * Find binding reference
         */
        val listBinding: SwipeListBinding = binding!!

        /**
         * Apply layout manager to inquirers recycler view
         */
        listBinding.recyclerView.setLayoutManager(LinearLayoutManager(mContext))
        /**
         * Apply adapter to inquirers recycler view
         */
        listBinding.recyclerView.setAdapter(adapter)

        /**
         * Set refresh layout color scheme
         */
        val currentColors: IntArray = intArrayOf(
            ContextCompat.getColor(mContext, R.color.color12),
            ContextCompat.getColor(mContext, R.color.color8),
            ContextCompat.getColor(mContext, R.color.color12)
        )
        /**
         * Apply color scheme to refresh layout
         */
        listBinding.swipeRefresh.setColorSchemeColors(*currentColors)
        /**
         * Set refresh listener for refresh layout
         */
        listBinding.swipeRefresh.setOnRefreshListener(this)

        /**
         * Register for event bus if not already registered
         */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        /**
         * Initialize loader and attach this fragment to it
         */
        loader = DatePickerConfig()
        // A new loader is created with every view, and this fragment is set as its view.
        loader!!.view = this

        /**
         * Hide inquirers list and show loading panel
         */
        listBinding.swipeRefresh.setVisibility(View.GONE)
        // Until a response arrives, only the footer panel is visible.
        listBinding.footer.contentLayout.setVisibility(View.VISIBLE)
        listBinding.header.content.setVisibility(View.GONE)
        listBinding.panel.actions.setVisibility(View.GONE)

        /**
         * Load the list of inquirers
         */
        loadInquirers()
    }

    /**
     * Update UI to list state - show inquirers list and hide the other panels
     */
    fun showList() {
        val listBinding: SwipeListBinding = binding!!
        listBinding.swipeRefresh.setVisibility(View.VISIBLE)

        listBinding.footer.contentLayout.setVisibility(View.GONE)
        listBinding.header.content.setVisibility(View.GONE)
        listBinding.panel.actions.setVisibility(View.GONE)
    }

    /**
     * Update UI to information state - show information panel and hide inquirers list
     */
    fun showEmptyState() {
        val listBinding: SwipeListBinding = binding!!
        listBinding.swipeRefresh.setVisibility(View.GONE)
        listBinding.footer.contentLayout.setVisibility(View.GONE)
        listBinding.header.content.setVisibility(View.GONE)
        // The empty state reuses the panel with the inquirers icon and text.
        listBinding.panel.actions.setVisibility(View.VISIBLE)

        listBinding.panel.icon.setImageResource(R.drawable.inquirers_icon)
        listBinding.panel.text.text = getString(R.string.inquirer_empty_state)
    }


    /**
     * Load inquirers
     */
    fun loadInquirers() {
        if (type != null) {
            // The token is read fresh on every load, including pull-to-refresh and the no-internet
            // event.
            loader!!.loadInquirers(mContext.studentToken, type!!)
        }
    }

    /**
     * Receives a server response and decides what to do with it.
     *
     * @param response The server response.
     */
    override fun onResponse(response: AppResponse) {
        // super runs even when the fragment is detached.
        super.onResponse(response)

        /**
         * Make sure fragment is still added to its parent activity
         */
        if (isAdded && mContext != null) {
            // If the view has been destroyed, binding!! throws. The catch swallows that, so a late
            // response does nothing.
            try {
                /**
                 * Stop refreshing
                 */
                val listBinding: SwipeListBinding = binding!!
                // The refresh spinner stops for every response type, not only for inquirer lists.
                listBinding.swipeRefresh.setRefreshing(false)
                if (response is ReceivedInquirers) {
                    // A null list, null messages or an empty list all lead to the empty state.
                    if (response.inquirersList != null && response.inquirersList.messages != null &&
                        response.inquirersList.messages.isNotEmpty()) {
                        showList()
                        if (adapter != null) {
                            // The adapter's list is replaced outright, and the whole list is
                            // redrawn.
                            adapter!!.items = response.inquirersList.messages as ArrayList<Any?>
                            adapter!!.notifyDataSetChanged()
                        }
                    } else {
                        showEmptyState()
                    }
                    return
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Finds a required child view or fails with the id that is missing.
     */
    private fun <T : View> requireChildView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

}
