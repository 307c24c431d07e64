/*
 * Shows one student's own story for a book: paged screenshots, a link to read the book, the
 * student's grade and level, and a read-only rating with feedback. onCreate reads the student and
 * book ids from the intent, wires four page navigation controls and works out a day range. It then
 * queues a signed getMyStoryForStudent request whose listener is this activity. onResponse fills
 * the views from a StudentOwnStoryResp. An unsuccessful response leaves the screen as it is, and a
 * successful response of any other type closes the activity.
 */
package air.ltm.Ireadarabic.books_summary.studentownstory

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.stories.StudentOwnStoryResp
import air.ltm.Ireadarabic.utilities.ReadStoryLinkSpan

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import api.ApiUtils
import app.adapters.PageChangeDispatcher
import app.layout.ProfileBinding
import app.avatar2.ImageAdapter
import app.network.ApiRequest
import zalrolin.PageNavClickListener
import zalrolin.StoryPagerAdapter
import zalrolin.StoryRequestHelper
import app.clicklisteners.AppUtils

class RateStudentStoryActivity : BaseActivity() {
    lateinit var binding: ProfileBinding
    /**
     * Read from the "student_id" and "book_id" extras in onCreate and sent as request parameters.
     */
    private var studentId: String? = null
    private var bookId: String? = null
    /**
     * Set from the response's book, and stays null until a StudentOwnStoryResp arrives.
     */
    var book: Book? = null
    lateinit var presenter: StoryRequestHelper
    /**
     * Range bounds are written only through setDayRange. Both start at 0, which getCalendar reads
     * as now.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0L

    /**
     * Screenshot URLs from the response, shared by the pager adapter and the list adapter.
     */
    var sliderImages: List<String> = emptyList()
    /**
     * Image count as text, which stays empty until a response sets it.
     */
    private var sliderCount: String = ""

    /**
     * Builds the screenshot string plus " (label/count)". With label "2" and five images it ends
     * in " (2/5)". Before any response the count part is empty.
     */
    public fun setPageIndicator(mLabel: String) {
        var sliderCountText = resources.getString(R.string.screenshot)
        sliderCountText += " (" + mLabel.toString() + "/" + sliderCount.toString() + ")"
        binding.dateText?.text = sliderCountText.toString()
    }

    // Moves the time to the first or last second of its day and stores it as the range start or end.
    public fun setDayRange(startTime: Long, startRange: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime

        if (startRange) {
            // This is Calendar.set(year, month, day, hour, minute, second). The start becomes
            // 00:00:01 and the end 23:59:59 of the same day, and the milliseconds of the input are
            // kept.
            calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] =
                1
        } else {
            calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 23, 59] =
                59
        }

        if (startRange) {
            this.startTime = calendar.timeInMillis
        } else {
            this.endTime = calendar.timeInMillis
        }
    }

    companion object {
        // A time of 0 means now; with subMonth set it is then moved back by one month.
        @JvmStatic
        fun getCalendar(time: Long, subMonth: Boolean): Calendar {
            var instance = Calendar.getInstance()

            var additionalTime: Long = 0
            var timeInMilliseconds = time
            // For any nonzero time, additionalTime stays 0, so subMonth has no effect: add(MONTH,
            // 0) leaves the date unchanged.
            if (time == 0L) {
                timeInMilliseconds = System.currentTimeMillis()
                additionalTime = -1
            }

            if (subMonth) {
                instance!!.time = Date(timeInMilliseconds)
                instance.add(Calendar.MONTH, additionalTime.toInt())
            }else {
                instance!!.time = Date(timeInMilliseconds)
            }

            return instance as Calendar
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        checkScreenOrientation()
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyPaddingBottom()
        setToolbar()
        setToolbarTitle(resources.getString(R.string.screenshots_of_the_story))
        setToolbarBackBtn(true)

        // The helper's view is this activity, and the request below takes its base URL, context
        // and both listener arguments from it, so onResponse here receives the result.
        presenter = StoryRequestHelper().apply {
            view = this@RateStudentStoryActivity
        }

        studentId = intent.getStringExtra("student_id")
        bookId = intent.getStringExtra("book_id")

        // Swiping is disabled, so the pager moves only when code changes its page.
        binding.pager.setUserInputEnabled(false)

        // Each navigation control gets a PageNavClickListener with its own index, 0 through 3.
        binding.cover.setOnClickListener(
            PageNavClickListener(this, 0)
        )

        binding.thumbnail.setOnClickListener(
            PageNavClickListener(this, 1)
        )
        binding.arrow?.setOnClickListener(
            PageNavClickListener(this, 2)
        )
        binding.avatar?.setOnClickListener(
            PageNavClickListener(this, 3)
        )

        // Both times are still 0 here. The start becomes one month before now at 00:00:01, and the
        // end becomes today at 23:59:59.
        setDayRange(getCalendar(startTime, true).timeInMillis, true)
        setDayRange(getCalendar(endTime, false).timeInMillis, false)

        binding.content.contentLayout.visibility = View.VISIBLE
        binding.header.content.visibility = View.INVISIBLE
        binding.footer.actions.visibility = View.INVISIBLE

        // A missing extra gives the text "null" here, since toString on a null String? returns
        // "null".
        val student = studentId.toString()
        val bookKey = bookId.toString()
        val thirdPartyToken: String = getUserInfo().third_party_token
        val params = HashMap<String, String>()
        params["student_id"] = student
        params["book_id"] = bookKey
        params["third_party_token"] = thirdPartyToken
        // The signature is computed over the three entries present at this point, before it is put
        // into the same map.
        params["signature"] = AppUtils.computeSignature(params)
        val url = ApiUtils.buildUrl("Book", "getMyStoryForStudent", params, ApiUtils.getBaseUrl(presenter.view))
        val context: BaseActivity = presenter.view.mContext
        val request = ApiRequest(
            url,
            StudentOwnStoryResp::class.java,
            params,
            ApiUtils.getHeader(context),
            presenter.view,
            presenter.view
        )
        request.applyRetryPolicy()
        // The request is queued under the activity's simple class name as its tag.
        MyApplication.getInstance().addToRequestQueue(request, presenter.view::class.simpleName)
    }


    override fun onResponse(response: AppResponse) {
        // super.onResponse runs before the loading dialog is hidden.
        super.onResponse(response)
        hideLoadingDialog()

        // An unsuccessful response returns early and leaves the screen open as it is.
        if (!response.isSuccess) {
            return
        }

        if (response is StudentOwnStoryResp) {
            // This throws if data or studentInfo is null. After this line data is known to be
            // non-null, so later lines read response.data without a safe call.
            response.data?.studentInfo!!
            book = response.data.book

            // A null title becomes the text "null". The span covers the first place the title
            // appears in the text: with prefix "Read" and title "Cat" it spans 5 to 8 of "Read
            // Cat".
            val btnText = resources.getString(R.string.reading_story) + " " + response.data?.book?.book_title.toString()

            val bold = response.data?.book?.book_title.toString()
            val mSpan = SpannableString(btnText)

            mSpan.setSpan(
                ReadStoryLinkSpan(this, this), btnText.indexOf(
                    bold, 0, false
                ),
                btnText.indexOf(bold, 0, false) + bold.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.caption.text = mSpan

            // LinkMovementMethod makes the clickable span respond to taps.
            binding.caption.setMovementMethod(LinkMovementMethod.getInstance())

            // Builds "grade, class - level-label level", and StringBuilder writes any null part as
            // "null".
            var strBuilder = StringBuilder()
                .append(response.data?.studentInfo?.gradeName)
                .append(", ")
                .append(response.data?.studentInfo?.className)
                .append(" - ")
                .append(resources.getString(R.string.level))
                .append(" ")
                .append(response.data?.studentInfo?.levelName)
                .toString()

            binding.summary?.text = strBuilder

            // Arabic turns the cover control around. Any other language turns the thumbnail
            // control instead.
            if (getCurrentLanguage() == "ar") {
                binding.cover.rotation = 180f
                binding.thumbnail.rotation = 0f
            } else {
                binding.cover.rotation = 0f
                binding.thumbnail.rotation = 180f
            }

            // This throws if myStory or its image list is null.
            sliderImages = response.data?.myStory?.sliderImage!!
            sliderCount = response.data.myStory?.sliderImage?.size.toString()
            // The pager is still on its first page, so with five images the label ends in "(1/5)".
            setPageIndicator((binding.pager.currentItem + 1).toString())

            binding.pager.adapter = ImageAdapter(1, sliderImages)

            binding.list?.layoutManager = LinearLayoutManager(this)
            binding.list?.adapter = StoryPagerAdapter(this, sliderImages, this)

            // Indicator mode makes the rating bar display-only.
            binding.rating.setIsIndicator(true)

            // An empty rating is shown as zero stars.
            if (response.data.myStory?.rating != null) {
                if (response.data.myStory?.rating == "") {
                    response.data.myStory?.rating = "0"
                }
            }

            // A null rating is shown as zero stars. A non-numeric string throws, through toFloat.
            binding.rating.rating = response.data.myStory?.rating?.toFloat() ?: 0f

            binding.feedbackText.text = response.data.myStory?.feedback ?: ""

            binding.caption.requestFocus()

            // Outside B2B schools the actions and details views are removed from the layout with
            // GONE.
            if (!mContext.getUserInfo().school.isB2B()) {
                binding.actions.visibility = View.GONE
                binding.details.visibility = View.GONE
            }

            binding.pager.registerOnPageChangeCallback(
                PageChangeDispatcher(14, this)
            )

            // Once the views are filled, the content layout is hidden again, along with the header
            // and footer.
            binding.content.contentLayout.visibility = View.INVISIBLE
            binding.header.content.visibility = View.INVISIBLE
            binding.footer.actions.visibility = View.INVISIBLE
            return
        }

        // Reached only by a successful response that is not a StudentOwnStoryResp.
        this@RateStudentStoryActivity.finish()
    }
}
