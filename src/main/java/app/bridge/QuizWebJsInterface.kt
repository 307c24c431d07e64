package app.bridge

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import android.os.Bundle
import android.webkit.JavascriptInterface
import analytics.AnalyticsEvents
import app.books.ui2.HelpFragment
import logging.DebugLog

class QuizWebJsInterface (private val quizActivity: QuizWebViewActivity, private val activityContext: QuizWebViewActivity) {

    @JavascriptInterface
    fun complete() {
        quizActivity.finishWithBookResult()
    }

    @JavascriptInterface
    fun finishBookTask(task:String){
        DebugLog.trace()
        if(task == "quiz"){
            // Only the "quiz" task marks the book done and sends Book_Exam_Done. bookItem and
            // moduleName must be non-null at this point.
            quizActivity.bookItem!!.quiz = "1"
            val mixpanel = AnalyticsEvents.mixpanel
            val eventName = AnalyticsEvents.eventPrefix+"Book_Exam_Done"
            val eventProps = AnalyticsEvents.bookProperties(
                quizActivity.bookItem!!, quizActivity.moduleName!!
            )
            AnalyticsEvents.trackEventWithProperties(eventName, eventProps)
        }
        // No follow-up sheet is shown from Dashboard. A null moduleName still counts as
        // non-Dashboard.
        if (quizActivity.moduleName != "Dashboard") {
            val caption: String
            // allowedAction picks the caption: 1 for listen and 2 for read (each only when the
            // book allows it), 3 for back to book. Any other value shows nothing.
            if (quizActivity.allowedAction == 1 && quizActivity.bookItem!!.allow_listen()) {
                caption = activityContext.getString(R.string.listen_article)
                val helpFragment = HelpFragment()
                val args: Bundle = Bundle()
                args.putString("activity", caption)
                helpFragment.arguments = args
                // All three branches show the same fragment and tag and differ only in the
                // "activity" caption.
                helpFragment.show(
                    quizActivity.supportFragmentManager.beginTransaction(),
                    "NextActivityBottomSheetFragment"
                )
            } else if (quizActivity.allowedAction == 2 && quizActivity.bookItem!!.allow_read()) {
                caption = activityContext.getString(R.string.read_article)
                val helpFragment = HelpFragment()
                val args: Bundle = Bundle()
                args.putString("activity", caption)
                helpFragment.arguments = args
                helpFragment.show(
                    quizActivity.supportFragmentManager.beginTransaction(),
                    "NextActivityBottomSheetFragment"
                )
            } else if (quizActivity.allowedAction == 3) {
                caption = activityContext.getString(R.string.back_to_book)
                val helpFragment = HelpFragment()
                val args: Bundle = Bundle()
                args.putString("activity", caption)
                helpFragment.arguments = args
                helpFragment.show(
                    quizActivity.supportFragmentManager.beginTransaction(),
                    "NextActivityBottomSheetFragment"
                )
            }
        }
    }
    @JavascriptInterface
    fun mautherQuiz() {
        // Finishes only when allowedAction is 0; other values ignore the call.
        if(quizActivity.allowedAction == 0)
            quizActivity.finishWithBookResult()
    }

    @JavascriptInterface
    fun bookCompleted() {
        DebugLog.trace()
        // Returns without tracking when either value is missing, rather than throwing.
        if(quizActivity.bookItem == null || quizActivity.moduleName == null) {
            return
        }
        AnalyticsEvents.trackBookCompleted(quizActivity.bookItem!!, quizActivity.moduleName!!)
    }

}
