/*
 * Displays a paged leaderboard of students for the signed-in user's class inside a nested scroll
 * view. loadStudents asks LeaderboardPresenter for the page in currentPage, and the answer arrives
 * asynchronously in onResponse, which refills the adapter from the accumulated students list and
 * moves currentPage on. Scrolling to the bottom requests the next page while hasMorePages is set,
 * and onDestroy cancels any request still pending.
 */
package air.ltm.Ireadarabic.reports.leaderboard

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.reports.leaderboard.Student
import air.ltm.Ireadarabic.entities.models.reports.leaderboard.StudentListResp
import android.os.Bundle
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.layout.ScrollListBinding2
import app.leaderboard.LeaderboardPresenter
import app.leaderboard.StudentListAdapter
import java.util.ArrayList

class LeaderboardActivity : BaseActivity() {
    lateinit var binding: ScrollListBinding2
    lateinit var studentLeaderBoardAdapter: StudentListAdapter
    private lateinit var presenter: LeaderboardPresenter
    /**
     * Falls back to an empty string when there is no user info or class id, and is sent unchanged
     * with every page request.
     */
    private var classId: String = ""

    /**
     * Set only from a parsed page count in onResponse; while it is false, reaching the bottom just
     * removes the adapter's loading row.
     */
    private var hasMorePages = false

    companion object {
        const val ZERO = 0
    }

    private var students: ArrayList<Student>? = ArrayList();
    /**
     * One-based page to request next; page 1 replaces the list, and higher pages append to it.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollListBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        applyPaddingBottom()

        setToolbar()
        setToolbarBackBtn(true)
        setToolbarTitle(resources.getString(R.string.leaderboard))
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        classId = mContext.userInfo?.class_id ?: ""

        presenter = LeaderboardPresenter().also { it.activity = this }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.isFocusable = false

        // Loads the next page once the list is scrolled to its end
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY == (binding.recyclerView.measuredHeight - binding.scrollView.measuredHeight)) {
                // Without a network connection, reaching the end does nothing and leaves any
                // loading row in place.
                if (mContext.isNetworkAvailable) {
                    if (hasMorePages) {
                        loadStudents()
                    } else {
                        binding.recyclerView.post {
                            studentLeaderBoardAdapter.removeLoadingItem()
                        }
                    }
                }
            }
        })

        students?.let {
            // students starts as an empty list, so the adapter is always built here before
            // loadStudents, which uses it in every branch.
            studentLeaderBoardAdapter = StudentListAdapter(mContext, it as ArrayList<Student?>, mContext.studentToken)
            binding.recyclerView.isVisible = true
            binding.recyclerView.adapter = studentLeaderBoardAdapter
        }

        loadStudents()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.cancelRequests()
    }

    private fun loadStudents() {
        // With no token there is nothing to request, so the adapter is only refreshed with what it
        // already holds.
        if (students == null || mContext.studentToken.isNullOrEmpty()) {
            studentLeaderBoardAdapter.notifyDataSetChanged()
            return
        }

        // Page 1 hides the list and header behind the footer placeholder; later pages keep the
        // list shown and use a loading dialog instead.
        if (currentPage == 1) {
            binding.apply {
                recyclerView.isInvisible = true
                footer.contentLayout.isVisible = true
                header.content.isInvisible = true
                panel.actions.isInvisible = true
            }
        } else {
            mContext.showLoadingDialog()
        }

        presenter.getStudentsLeaderBoard(mContext.studentToken, classId, currentPage.toString())
    }

    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        hideLoadingDialog()

        if (response is StudentListResp) {
            val responseStudents = response.resp?.getList()
            val servingUrl = response?.resp?.getServing_url().toString()
            val pageNumber = response?.resp?.getPage_number().toString()

            binding.recyclerView.isVisible = true
            binding.footer.contentLayout.isInvisible = true
            binding.header.content.isInvisible = true
            binding.panel.actions.isInvisible = true

            if (responseStudents != null) {
                if (responseStudents.size > ZERO) {
                    studentLeaderBoardAdapter.removeLoadingItem()

                    // Page 1 swaps in the response list as students, and later pages append to it;
                    // either way the adapter is cleared and refilled from the whole list.
                    if (currentPage == 1) {
                        students = responseStudents
                        studentLeaderBoardAdapter.clearItems()
                        studentLeaderBoardAdapter.addItems(students as ArrayList<Any?>?)
                    } else {
                        studentLeaderBoardAdapter.removeLoadingItem()
                        students?.addAll(responseStudents)
                        studentLeaderBoardAdapter.clearItems()
                        studentLeaderBoardAdapter.addItems(students as ArrayList<Any?>?)
                    }

                    studentLeaderBoardAdapter.notifyDataSetChanged()

                    try {
                        // The field is treated as the last page number: with currentPage 1 and
                        // "3", the next scroll loads page 2, and at page 3 hasMorePages becomes
                        // false. A missing value becomes the text "null", whose toInt throws and
                        // lands in the catch.
                        if (pageNumber?.isNotEmpty() == true) {
                            if (currentPage < pageNumber.toInt()) {
                                hasMorePages = true
                                currentPage++
                            } else {
                                hasMorePages = false
                            }
                        }
                    } catch (ignored: Exception) {
                        // When the page count cannot be parsed, the page still advances but
                        // hasMorePages keeps its earlier value.
                        ++currentPage
                    }

                    studentLeaderBoardAdapter.fullUrl = servingUrl

                    binding.recyclerView.isVisible = true
                } else {
                    studentLeaderBoardAdapter.removeLoadingItem()

                    // An empty page hides the list when nothing has been loaded yet, or when page
                    // 1 itself came back empty.
                    if ((students != null) && (students!!.size == ZERO) && (responseStudents.size == ZERO)) {
                        binding.recyclerView.isVisible = false
                    }

                    if (((students == null) || (students!!.size != ZERO)) && responseStudents.size == ZERO && currentPage == 1) {
                        binding.recyclerView.isVisible = false
                    }
                }
            } else {
                binding.recyclerView.isVisible = false
            }

        }
    }
}
