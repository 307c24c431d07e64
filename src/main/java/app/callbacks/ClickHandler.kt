/*
 * Gives many screens one shared View.OnClickListener type, so each listener is created with an
 * integer kind and the object it acts on. On each click, onClick picks the branch for that kind
 * and casts target to the type that branch expects. A listener built with a kind and a target of
 * the wrong type throws ClassCastException on the first click, not when it is built. Any kind that
 * no branch lists falls into the else branch, which expects a BindingViewHolder. In the shown
 * code, HelpFragment builds kind 0 with itself as the target.
 */
package app.callbacks

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.ai_evaluation.AiEvaluationActivity
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.nointernet.NoInternetActivity
import air.ltm.Ireadarabic.onboarding.themes.theme1.ContentTheme1Fragment
import air.ltm.Ireadarabic.onboarding.themes.theme2.ContentTheme2Fragment
import air.ltm.Ireadarabic.onboarding.themes.theme3.ContentTheme3Fragment
import air.ltm.Ireadarabic.onboarding.themes.theme3.Theme3Fragment
import air.ltm.Ireadarabic.parent_corner.loc.FragmentHolderActivity
import air.ltm.Ireadarabic.reminder.ReminderActivity
import air.ltm.Ireadarabic.reports.leaderboard.LeaderboardActivity
import air.ltm.Ireadarabic.settings.delete_account.DeleteAccountEventBus
import air.ltm.Ireadarabic.utilities.MaskedPasswordTransformation
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.android.volley.Request
import org.greenrobot.eventbus.EventBus
import events.NoInternetEvent
import app.search.SearchFragment
import app.report.StudentLocFragment
import app.filter.ReminderFragment
import app.reports.StudentLeaderboardFragment
import app.forgotpassword.EnterOtpFragment
import app.popup.PopupDialogFragment
import app.popup.PopupDismissReason
import air.ltm.Ireadarabic.base.BaseFragment
import app.auth.LoginFragment
import app.avatar.RegistrationFragment
import app.settings2.DeleteAccountFragment
import messages.MessageType
import messages.MessageStyle
import app.notificationsettings.NotificationSettingsFragment
import app.assignment.BindingViewHolder
import app.layout.RatingRowBinding
import app.dialog.DismissibleDialog
import org.json.JSONObject
import api.ApiUtils
import app.network.ApiRequest

// Shared click listener; [kind] selects which action runs on [target].
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The kind is fixed when the listener is built, so each listener always runs the same branch;
     * only the state of target decides what that branch does.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Clicking the topic label opens the spinner's list as if the spinner itself had been
            // tapped.
            0 -> (target as HelpFragment).topicSpinner.performClick()
            1 -> {
                val dialog = target as PopupDialogFragment
                dialog.dismissReason = PopupDismissReason.CLOSE
                dialog.dismissPopup()
            }
            2 -> {
                val fragment = target as EnterOtpFragment
                // Focus must be on the input before showSoftInput, since the keyboard attaches to
                // the focused view.
                fragment.binding.input.requestFocus()
                fragment.imm.showSoftInput(fragment.binding.input, InputMethodManager.SHOW_IMPLICIT)
            }
            3 -> {
                val activity = target as NoInternetActivity
                // The activity finishes first, then the event goes to every subscriber registered
                // on the default EventBus at that moment.
                activity.finish()
                EventBus.getDefault().post(NoInternetEvent())
            }
            4 -> {
                val fragment = target as StudentLocFragment
                // The report screen gets the fragment's current start date, end date and student
                // id as extras, read at click time, under the keys START_DATE, END_DATE and
                // STUDENT.
                val intent = Intent(fragment.mContext, FragmentHolderActivity::class.java)
                intent.putExtra("START_DATE", fragment.startDate)
                intent.putExtra("END_DATE", fragment.endDate)
                intent.putExtra("STUDENT", fragment.studentId)
                fragment.startActivity(intent)
            }
            5 -> {
                val activity = target as ReminderActivity
                activity.goToMain()
            }
            6 -> {
                val fragment = target as ReminderFragment
                fragment.hourSpinner.performClick()
            }
            7 -> {
                val fragment = target as StudentLeaderboardFragment
                fragment.startActivity(Intent(fragment.mContext, LeaderboardActivity::class.java))
            }
            8 -> {
                val activity = target as LeaderboardActivity
                activity.onBackPressed()
            }
            9 -> {
                val fragment = target as ContentTheme1Fragment
                fragment.changeLanguage()
            }
            10 -> {
                val fragment = target as ContentTheme2Fragment
                fragment.changeLanguage()
            }
            11 -> {
                val fragment = target as ContentTheme3Fragment
                fragment.changeLanguage()
            }
            12 -> {
                val fragment = target as Theme3Fragment
                fragment.changeLanguage()
            }
            13 -> {
                val fragment = target as SearchFragment
                // Passing false clears the query without submitting it, so clearing does not start
                // a search; the magnifier image is then shown again.
                fragment.binding!!.searchView.setQuery("", false)
                fragment.magImage.visibility = View.VISIBLE
            }
            15 -> {
                val activity = target as AiEvaluationActivity
                // The safe call makes the click do nothing while the activity has no audio player.
                activity.audioPlayer?.togglePlayback()
            }
            16 -> (target as BaseFragment).mContext.onBackPressed()
            17 -> {
                val fragment = target as LoginFragment
                // loginEnabled true means the password is currently masked, so this click shows it
                // in plain text and clears the flag; the else branch masks it again and sets the
                // flag.
                if (fragment.loginEnabled) {
                    fragment.passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // Swapping the transformation method can move the cursor, so both branches put
                    // it back at the end of the text.
                    fragment.passwordInput.setSelection(fragment.passwordInput.text.length)
                    fragment.loginEnabled = false
                } else {
                    fragment.passwordInput.transformationMethod = MaskedPasswordTransformation()
                    fragment.passwordInput.setSelection(fragment.passwordInput.text.length)
                    fragment.loginEnabled = true
                }
            }
            18 -> {
                val fragment = target as DeleteAccountFragment
                // The bus object passed to the message starts at 0 and is set to 1 before the
                // delete confirmation is shown with the DELETE type and MID style.
                val bus = DeleteAccountEventBus(0)
                bus.value = 1
                fragment.mContext.showGeneralMessage(
                    bus,
                    fragment.getString(R.string.delete_account),
                    MessageType.DELETE,
                    fragment.getString(R.string.are_you_sure_delete_account),
                    MessageStyle.MID
                )
            }
            19 -> {
                val fragment = target as NotificationSettingsFragment
                fragment.mContext.showLoadingDialog()
                val presenter = fragment.presenter
                val settings = JSONObject()
                // Each switch becomes "on" or "off" under its own key, with switchThree for
                // certificates, switchTwo for awards and switchOne for classmate stories. For
                // example, if only switchOne is checked, the value is
                // {"new_certificates":"off","new_awards":"off","classmate_stories":"on"}.
                settings.put("new_certificates", if (fragment.binding!!.switchThree.isChecked) "on" else "off")
                settings.put("new_awards", if (fragment.binding!!.switchTwo.isChecked) "on" else "off")
                settings.put("classmate_stories", if (fragment.binding!!.switchOne.isChecked) "on" else "off")
                val settingsString = settings.toString()
                // The same params map goes both into the URL built by ApiUtils and into the
                // request body.
                val params = hashMapOf("notification_setting" to settingsString)
                val url = ApiUtils.buildUrl(
                    "StudentNotificationSetting",
                    "saveStudentNotificationSetting",
                    params,
                    ApiUtils.getBaseUrl(presenter.view.mContext)
                )
                val headers = ApiUtils.getAuthToken(presenter.view.mContext)
                // presenter.view receives both the response and the error callbacks, so the
                // loading dialog shown above has to be closed from there.
                val request = ApiRequest(Request.Method.POST, url, AppResponse::class.java, params, headers, presenter.view, presenter.view)
                request.applyRetryPolicy()
                // The request is tagged with the fragment's simple class name in the application's
                // queue.
                MyApplication.getInstance().addToRequestQueue(request, NotificationSettingsFragment::class.java.simpleName)
            }
            20 -> (target as RegistrationFragment).mContext.onBackPressed()
            21 -> {
                val dialog = target as DismissibleDialog
                // Nothing happens unless the dialog can be cancelled and is on screen.
                if (dialog.cancelable && dialog.isShowing) {
                    // The first qualifying click marks the cancel as both requested and handled.
                    // After that, the flags are left unchanged, and a click cancels the dialog
                    // only while cancelRequested is still true.
                    if (!dialog.cancelHandled) {
                        dialog.cancelRequested = true
                        dialog.cancelHandled = true
                    }
                    if (dialog.cancelRequested) {
                        dialog.cancel()
                    }
                }
            }
            else -> {
                val holder = target as BindingViewHolder
                val binding = holder.binding as RatingRowBinding
                // The row counts as expanded when labelFive is visible. Each click flips labelFive
                // between GONE and VISIBLE and changes labelFour's start drawable to match:
                // collapse_arrow when labelFive is hidden, and expand_arrow when it is shown.
                val isExpanded = binding.labelFive.visibility == View.VISIBLE
                val activeLabel = binding.labelFour
                val hiddenLabel = binding.labelFive
                if (isExpanded) {
                    hiddenLabel.visibility = View.GONE
                    activeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.collapse_arrow, 0, 0, 0)
                } else {
                    hiddenLabel.visibility = View.VISIBLE
                    activeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.expand_arrow, 0, 0, 0)
                }
            }
        }
    }
}
