/*
 * Shows a leaderboard of students as a grid inside a card, with one column on phones and two on
 * tablets. onViewCreated builds the adapter over the students list. For B2B schools only, it then
 * sends a GET request for at most five students of the user's class, tagged "StudentLeaderboard"
 * so onDestroyView can cancel it. showStudentList swaps the adapter's items for a received list,
 * shows or hides leftBar, and sets the adapter title. The binding exists only between onCreateView
 * and onDestroyView, so every method that uses it must run inside that window.
 */
package app.reports

import app.leaderboard.StudentListAdapter
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.reports.leaderboard.Student
import air.ltm.Ireadarabic.entities.models.reports.leaderboard.StudentListResp
import air.ltm.Ireadarabic.utilities.AppUtils as DeviceUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.MultiCallback
import app.layout.CardListBinding
import app.dispatch.CallbackDispatcher
import app.callbacks.ClickHandler
import app.network.ApiRequest
import api.ApiUtils

class StudentLeaderboardFragment : BaseFragment() {

    /**
     * Starts empty so the adapter has a list before any data arrives; showStudentList later
     * replaces this reference, and sets it to null when given null.
     */
    var students: ArrayList<Student?>? = ArrayList()
    var binding: CardListBinding? = null
    /**
     * Assigned in onViewCreated before the B2B check, so showStudentList works for any user once
     * the view is created, but throws UninitializedPropertyAccessException if called earlier.
     */
    lateinit var studentLeaderBoardAdapter: StudentListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cancel before clearing binding, as showStudentList dereferences it with !!.
        MyApplication.getInstance().cancelPendingRequests("StudentLeaderboard")
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        loadLoadingGifIfNeeded(view)

        binding!!.footer.setOnClickListener(ClickHandler(7, this))

        // A tablet gets spanCount 2, so five students fill rows of two, two and one; a phone gets
        // a single column of five.
        val spanCount = if (DeviceUtils.isTablet(mContext)) 2 else 1
        val mLayoutManager = GridLayoutManager(
            mContext,
            spanCount
        )

        binding!!.recyclerView.setLayoutManager(mLayoutManager)
        binding!!.recyclerView.setFocusable(false)

        // Later updates reuse this adapter through clearItems and addItems rather than creating a
        // new one.
        studentLeaderBoardAdapter = StudentListAdapter(mContext, students, mContext.studentToken)
        binding!!.recyclerView.setAdapter(studentLeaderBoardAdapter)
        studentLeaderBoardAdapter.notifyDataSetChanged()

        // Non-B2B users get the card hidden and no request, so showStudentList is never called.
        if (!mContext.userInfo.school.isB2B()) {
            binding!!.cardView.visibility = View.GONE
            return
        }

        val params = HashMap<String, String>().apply {
            put("limit", "5")
            put("class_id", mContext.userInfo.class_id)
        }
        val url = ApiUtils.buildApiUrl(
            "Teacher",
            "getStudentsLeaderBoard",
            params,
            getCurrentLanguage()
        )



        // method 0 = GET
        val request = ApiRequest(
            0, url, StudentListResp::class.java,
            params, mContext.studentToken,
            CallbackDispatcher(11, this),
            MultiCallback(18)
        )
        // submitted under the tag that onDestroyView cancels
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "StudentLeaderboard")

    }

    fun showStudentList(key: String, arr: ArrayList<Student>?) {
        // Both a null and an empty list show leftBar; any list with at least one student hides it.
        if (arr.isNullOrEmpty())
            binding!!.leftBar.visibility = View.VISIBLE
        else
            binding!!.leftBar.visibility = View.GONE

        // This is an unchecked cast, and a null arr leaves students null, so addItems then
        // receives null.
        students = arr as ArrayList<Student?>?

        studentLeaderBoardAdapter.clearItems()
        studentLeaderBoardAdapter.addItems(students as ArrayList<Any?>?)
        studentLeaderBoardAdapter.title = key

        binding!!.recyclerView.visibility = View.VISIBLE

    }

}
