/*
 * A clickable text span that draws as an underlined link in the blue_dut color and, when tapped,
 * opens the book held by the activity for reading. The reading address is built at click time from
 * the book's read_url plus session, student, platform, SDK version and screen size path segments.
 * On SDK "19" or "20" the address goes to the activity's chromeTabKitkat; otherwise
 * BooksWebPrevActivity is started with the address and the book's details, including the whole
 * book as JSON.
 */
package air.ltm.Ireadarabic.utilities

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.books_summary.studentownstory.RateStudentStoryActivity
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import com.google.gson.Gson


class ReadStoryLinkSpan(
    val activity: RateStudentStoryActivity,
    val activityContext: RateStudentStoryActivity
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(activityContext, R.color.blue_dut)
    }

    override fun onClick(widget: View) {
        var storyUrl: String? = activity.book?.read_url
        // Only the first two entries are read, as the width and height segments of the address.
        val display_override = AppUtils.getContentSizes(activity.mContext, true)
        val sdkVersion = AppUtils.getSdkVersion()
        val sessionID = activity.mContext.userInfo?.session_id
        val studentID = activity.mContext.userInfo?.student_id
        val androidVersion = AppUtils.getSdkVersion()
        val intendDeviceWidth = display_override[0]
        val intendDeviceHeight = display_override[1]

        // With read_url "R/", session "S", student "T", SDK "30" and sizes 1080 and 1920, this
        // gives "R/1/S/T/android/30/0/1080/1920/"; any null piece is written as the text "null".
        storyUrl = (storyUrl + "1/"
                + sessionID + "/" + studentID + "/android/" + androidVersion
                + "/0/" + intendDeviceWidth + "/"
                + intendDeviceHeight + "/")

        // The SDK version is compared as a string, so only the exact values "19" and "20" take
        // this branch.
        if (sdkVersion == "19" || sdkVersion == "20") {
            activity.chromeTabKitkat(storyUrl)
        } else {
            BooksWebPrevActivity::class.java.let {
                val intent = Intent(activity.mContext, it)
                intent.putExtra("token", activity.mContext.userInfo.userToken)
                intent.putExtra("Module", "Viewing_Written_Story")
                intent.putExtra("url", storyUrl)
                intent.putExtra("TITLE", activity.book?.book_title.toString())
                intent.putExtra("is_open_library", "1")
                intent.putExtra("ORIANTATION", true)
                intent.putExtra("SHOW_RECORDING", true)
                intent.putExtra("FROM_PRODUCT_NAME", "books")
                intent.putExtra("book_id", activity.book?.book_id)
                intent.putExtra("IS_ARTICLE_TAG", activity.book?.is_article)
                intent.putExtra("AUDIO_ARTICLE_URL_TAG", activity.book?.article_audio)
                /**here we serialize Book object into json string*/
                intent.putExtra("book_json", Gson().toJson(activity.book))
                // Started from mContext, not from the span's widget.
                activity.mContext.startActivity(intent)
            }
        }
    }
}
