/*
 * Routes system back presses for many screens through one OnBackPressedCallback that switches on
 * kind and casts target to the screen it acts on. Most branches do one of three things: pop a
 * fragment back stack, finish the screen with or without a result, or start the main, auth or
 * purchase screen. Several branches first check for a FROM_PRODUCT_NAME extra equal to DEEP_LINK
 * and, if found, go to MainActivity instead of their normal path.
 */
package app.streak.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.CertificatePrevActivity
import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.auth.AuthActivity
import air.ltm.Ireadarabic.auth.packages.ErrorPurchaseActivity
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.experiment.ExperimentQuizActivity
import air.ltm.Ireadarabic.gamification.streak.StreakActivity
import air.ltm.Ireadarabic.levelexam.LevelExamPrevActivity
import air.ltm.Ireadarabic.levelexam.LevelExamPrevWebActivity
import air.ltm.Ireadarabic.nointernet.NoInternetActivity
import air.ltm.Ireadarabic.notifications.NotificationsActivity
import air.ltm.Ireadarabic.parent_corner.loc.FragmentHolderActivity
import air.ltm.Ireadarabic.search.SearchFilterResultActivity
import air.ltm.Ireadarabic.stories.ui.activity.MiStoryDisplayActivity
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew
import android.app.Activity
import android.content.Intent
import android.os.BaseBundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.dispatch.PrizeTabsFragment
import logging.DebugLog
import app.profile.StudentProfileFragment
import app.search.SearchFragment

/**
 * A single back-press callback for many screens. kind selects the behaviour, and target must be
 * the matching activity or fragment, otherwise the cast throws
 * ClassCastException.
 */
public class ActivityBackPressedCallback : OnBackPressedCallback {
    public val kind: Int
    public val target: Any

    /**
     * super(true) makes the callback enabled from the start, so it intercepts back presses as soon
     * as it is added to a dispatcher.
     */
    public constructor(kind: Int, target: Any) : super(true) {
        this.kind = kind
        this.target = target
    }

    public override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val activity: StreakActivity = target as StreakActivity
                // Only the two overlay fragments are popped; any other fragment in the container,
                // or none, finishes the activity. onResume is invoked by hand before the pop, so
                // the activity's resume code reruns without a real lifecycle change.
                val fragment: Fragment? = activity.getSupportFragmentManager().findFragmentById(R.id.streak_fragment_container)
                if (fragment is PrizeTabsFragment) {
                    activity.onResume()
                    activity.getSupportFragmentManager().popBackStack()
                } else if (fragment is StudentProfileFragment) {
                    activity.onResume()
                    activity.getSupportFragmentManager().popBackStack()
                } else {
                    activity.finish()
                }
            }
            1 -> {
                (target as LevelExamPrevActivity).logout()
            }
            2 -> {
                val activity: LevelExamPrevWebActivity = target as LevelExamPrevWebActivity
                // Both flags are set before loadLevelExam runs, so that call already sees them.
                activity.requestSent = false
                activity.shouldFinish = true
                activity.loadLevelExam()
            }
            3 -> {
                val activity: NoInternetActivity = target as NoInternetActivity
                // TITLE carries the origin. The auth origin restarts AuthActivity, the screen
                // origin just closes, and any other value, including a missing extra (null), calls
                // goToMain.
                val origin: String? = activity.intent.getStringExtra("TITLE")
                if (origin == activity.getResources().getString(R.string.origin_auth)) {
                    activity.startActivity(Intent(activity, AuthActivity::class.java))
                    activity.finish()
                } else if (origin == activity.getString(R.string.origin_screen)) {
                    activity.finish()
                } else {
                    activity.goToMain()
                }
            }
            4 -> {
                val activity: NotificationsActivity = target as NotificationsActivity
                // hasExtra returning true means the extras bundle exists, which is why the !!
                // below holds. Only the exact value DEEP_LINK takes the early return.
                if (activity.getIntent().hasExtra("FROM_PRODUCT_NAME")) {
                    val extras: BaseBundle = activity.getIntent().getExtras()!!
                    if (extras.getString("FROM_PRODUCT_NAME") == "DEEP_LINK") {
                        val intent: Intent = Intent(activity.mContext, MainActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.mContext.startActivity(intent)
                        activity.mContext.finish()
                        return
                    }
                }

                val intent: Intent = Intent(activity.mContext, MainActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The MainActivity intent is not started; it is handed back to the caller as
                // result data with code 3030.
                activity.mContext.setResult(3030, intent)
                activity.mContext.finish()
            }
            5 -> {
                (target as FragmentHolderActivity).finish()
            }
            7 -> {
                val activity: CertificatePrevActivity = target as CertificatePrevActivity
                if (activity.getIntent().hasExtra("FROM_PRODUCT_NAME")) {
                    val extras: BaseBundle? = activity.getIntent().getExtras()
                    if (extras?.getString("FROM_PRODUCT_NAME") == "DEEP_LINK") {
                        activity.goToMain()
                        return
                    }
                }

                // The callback is disabled before re-dispatching so the dispatcher falls through
                // to the next enabled callback or the default back handling. Without this,
                // onBackPressed would re-enter this branch endlessly. The callback stays disabled
                // afterwards.
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            8 -> {
                val activity: QuizWebViewActivity = target as QuizWebViewActivity
                if (activity.getIntent().hasExtra("FROM_PRODUCT_NAME")) {
                    val extras: BaseBundle = activity.getIntent().getExtras()!!
                    if (extras.getString("FROM_PRODUCT_NAME") == "DEEP_LINK") {
                        val intent: Intent = Intent(activity, MainActivity::class.java)
                        // NEW_TASK with CLEAR_TASK replaces the whole task with MainActivity,
                        // unlike the CLEAR_TOP used for kind 4.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(intent)
                        activity.finish()
                        return
                    }
                }

                activity.finishWithBookResult()
            }
            9 -> {
                val fragment: SearchFragment = target as SearchFragment
                // With zero entries nothing happens, so the back press is swallowed.
                val count: Int = fragment.getParentFragmentManager().backStackEntryCount

                DebugLog.log()
                fragment.getParentFragmentManager().fragments.toString()
                DebugLog.log()
                if (count != 0) {
                    // With one entry, the stack is popped and the input cleared only if a fragment
                    // tagged SearchFragment is found; otherwise the press is consumed with no
                    // effect. With two or more entries, one is popped and the input is kept.
                    if (count == 1) {
                        if (fragment.getParentFragmentManager().findFragmentByTag("SearchFragment") != null) {
                            DebugLog.log()
                            fragment.getParentFragmentManager().popBackStack()
                            fragment.clearSearchInput()
                        }
                    } else if (count >= 2) {
                        fragment.getParentFragmentManager().popBackStack()
                    } else {
                        DebugLog.log()
                        fragment.getParentFragmentManager().popBackStack()
                        fragment.clearSearchInput()
                    }
                }
            }
            10 -> {
                val activity: SearchFilterResultActivity = target as SearchFilterResultActivity
                val count: Int = activity.getSupportFragmentManager().backStackEntryCount
                StringBuilder("onBackPressed").append(count)
                DebugLog.log()
                // Exactly one entry finishes the activity instead of popping its last fragment.
                // With several entries the stack pops at once, for example 3 becomes 2. With zero,
                // popBackStackImmediate finds nothing and returns false, so the press is consumed.
                if (count == 1) {
                    activity.finish()
                } else {
                    activity.getSupportFragmentManager().popBackStackImmediate()
                }
            }
            11 -> {
                val activity: ErrorPurchaseActivity = target as ErrorPurchaseActivity
                // A back press on the purchase error screen returns to PurchaseActivity, started
                // from mContext before this activity finishes.
                val intent: Intent = Intent(activity.mContext, PurchaseActivity::class.java)
                activity.mContext.startActivity(intent)
                activity.finish()
            }
            12 -> {
                val activity: PurchaseActivity = target as PurchaseActivity
                // Leaving the purchase screen opens AuthActivity and finishes this one.
                activity.startActivity(Intent(activity, AuthActivity::class.java))
                activity.finish()
            }
            13 -> {
                val activity: MiStoryDisplayActivity = target as MiStoryDisplayActivity
                val intent: Intent = Intent()
                // The result keys are literal strings, so whoever reads this result must use the
                // same MiListOfStory and IndexOfSelectedStory names.
                intent.putParcelableArrayListExtra("MiListOfStory", activity.getStoryModel().stories)
                intent.putExtra("IndexOfSelectedStory", activity.getSelectedStoryIndex())
                // Returns the story list and the selected index with RESULT_OK. The activity
                // is then finished.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            14 -> {
                (target as ExperimentQuizActivity).goToLogin()
            }
            else -> {
                // Every kind without its own branch, such as 6 or 15, reaches here and is cast to
                // VideoPlayerActivityNew. RESULT_OK with video_id_tag is set before the deep-link
                // check, so it applies on both paths. A deep link also starts MainActivity as a
                // fresh task, and the activity finishes either way.
                val intent: Intent = Intent()
                val activity: VideoPlayerActivityNew = target as VideoPlayerActivityNew
                intent.putExtra("video_id_tag", activity.videoId)
                activity.setResult(Activity.RESULT_OK, intent)
                if (activity.getIntent().hasExtra("FROM_PRODUCT_NAME")) {
                    val extras: BaseBundle? = activity.getIntent().getExtras()
                    if (extras?.getString("FROM_PRODUCT_NAME") == "DEEP_LINK") {
                        val mainIntent: Intent = Intent(activity, MainActivity::class.java)
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(mainIntent)
                    }
                }

                activity.finish()
            }
        }
    }
}
