/*
 * A single TextWatcher serves four screens, selected by the kind code: 0 for SetPasswordFragment,
 * 1 for LoginFragment, 2 for PinFragment, and any other value for ChangeNameActivity. On every
 * callback, target is cast to the screen type that matches kind, so the two must agree or a
 * ClassCastException is thrown. Text events from the watched view are turned into updates on that
 * screen: end-icon tints, error icons and submit-button colour on the form screens, and per-digit
 * cells plus a PIN comparison on the PIN screen. Only the PIN screen reacts before and during a
 * change; the other screens act only after it.
 */
package app.forgotpassword

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.change_name.ChangeNameActivity
import air.ltm.Ireadarabic.customViews.CustomEditView
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.auth.LoginFragment
import logging.DebugLog
import settings.password.ChangePasswordFragment
import settings.password.PinFragment
import app.replay.BundleUtil

class FieldTextWatcher(
    val view: View,
    val kind: Int,
    val target: Any
) : TextWatcher {

    /**
     * Shorthand for the set-password screen that fixes kind to 0, so afterTextChanged casts target
     * to SetPasswordFragment.
     */
    constructor(target: SetPasswordFragment, view: View) : this(view, 0, target)

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {} // SetPasswordFragment: nothing
            1 -> {}
            // The PIN screen only logs a trace here and changes no state.
            2 -> DebugLog.trace()
            else -> {} // ChangeNameActivity: nothing
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> { /* SetPasswordFragment: nothing */ }
            1 -> { /* LoginFragment: nothing */ }
            2 -> {
                DebugLog.trace()
                // A deleted character clears the PIN cell at its position
                if (before == 1) {
                    // The PIN screen is reached only when kind is 2, so target must be a
                    // PinFragment.
                    val pinFragment = target as PinFragment
                    // start is the index of the removed character, so index 0 maps to labelThree
                    // through index 3 to labelSix. For example, deleting the last digit of "12"
                    // gives start 1 and before 1, which resets labelFour to the empty outline.
                    // Higher indexes match no branch.
                    when (start) {
                        0 -> {
                            val binding = pinFragment.binding
                            // binding is non-null only while the fragment's view exists; the !!
                            // throws if text changes after it is gone.
                            binding!!.labelThree.setBackgroundResource(R.drawable.sign_pin_label)
                            binding.labelThree.text = ""
                        }
                        1 -> {
                            val binding = pinFragment.binding
                            binding!!.labelFour.setBackgroundResource(R.drawable.sign_pin_label)
                            binding.labelFour.text = ""
                        }
                        2 -> {
                            val binding = pinFragment.binding
                            binding!!.labelFive.setBackgroundResource(R.drawable.sign_pin_label)
                            binding.labelFive.text = ""
                        }
                        3 -> {
                            val binding = pinFragment.binding
                            binding!!.labelSix.setBackgroundResource(R.drawable.sign_pin_label)
                            binding.labelSix.text = ""
                        }
                    }
                }
            }
            else -> { /* Activity: nothing */ }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                // SetPasswordFragment
                val frag = target as SetPasswordFragment
                val fb = frag.binding!!
                // View identity decides which single field's end icon is tinted; the tint of the
                // other field is left as it was.
                if (view == fb.emailInput) {
                    if (fb.emailInput.text.toString().isEmpty()) {
                        fb.emailLayout.setEndIconTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(frag.mContext, R.color.error_red)
                        ))
                    } else {
                        fb.emailLayout.setEndIconTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(frag.mContext, R.color.default_underline)
                        ))
                    }
                } else if (view == fb.nameInput) {
                    if (fb.nameInput.text.toString().isEmpty()) {
                        fb.nameLayout.setEndIconTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(frag.mContext, R.color.error_red)
                        ))
                    } else {
                        fb.nameLayout.setEndIconTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(frag.mContext, R.color.default_underline)
                        ))
                    }
                }
                // The button is enabled only when both fields are non-empty after trimming. A
                // field of spaces therefore keeps the button off, although its end icon gets the
                // default tint because that check is not trimmed.
                val enable = !TextUtils.isEmpty(
                    fb.emailInput.text.toString().trim()
                ) && !TextUtils.isEmpty(
                    fb.nameInput.text.toString().trim()
                )
                frag.mContext.changeButtonColor(fb.saveButton, enable)
                // With errorIconType 1, editing a field hides its label. The
                // new-password field hides phoneLabel and the confirm field hides emailLabel.
                if (view == fb.emailInput && frag.errorIconType == 1) {
                    fb.phoneLabel.visibility = View.GONE
                }
                if (view == fb.nameInput && frag.errorIconType == 1) {
                    fb.emailLabel.visibility = View.GONE
                }
                // Both fields get icons on every edit, whichever one changed: code 3 for empty
                // text and code 2 otherwise.
                val emailIcon = if (fb.emailInput.text.toString().isEmpty()) 3 else 2
                frag.showErrorIcon(fb.emailInput, emailIcon)
                val nameIcon = if (fb.nameInput.text.toString().isEmpty()) 3 else 2
                frag.showErrorIcon(fb.nameInput, nameIcon)
            }
            1 -> {
                // LoginFragment
                val frag = target as LoginFragment
                // The button state is refreshed before any error display is adjusted.
                frag.updateLoginButton()
                // In error_type 1 the error text is hidden and both inputs get icons from the
                // emptiness of the edited view, not from their own text. For example, typing in
                // the username field marks the password field with 2 as well.
                if (frag.error_type == 1) {
                    frag.errorTextView.visibility = View.GONE
                    frag.showErrorIcon(frag.passwordInput,
                        if ((view as CustomEditView).text.toString().isEmpty()) 3 else 2
                    )
                    frag.showErrorIcon(frag.usernameInput,
                        if (!(view as CustomEditView).text.toString().isEmpty()) 2 else 3
                    )
                } else {
                    // In any other error state only the edited field's icon changes.
                    frag.showErrorIcon(view as CustomEditView,
                        if (!view.text.toString().isEmpty()) 2 else 3
                    )
                }
            }
            2 -> {
                // PinFragment
                when (editable.length) {
                    0 -> {
                        val binding = (target as PinFragment).binding
                        binding!!.labelNine.visibility = View.GONE
                    }
                    1 -> {
                        val binding = (target as PinFragment).binding
                        binding!!.labelThree.setBackgroundResource(R.drawable.sign_pin_label_green)
                        binding.labelThree.text = editable[0].toString()
                    }
                    2 -> {
                        val binding = (target as PinFragment).binding
                        binding!!.labelFour.setBackgroundResource(R.drawable.sign_pin_label_green)
                        binding.labelFour.text = editable[1].toString()
                    }
                    3 -> {
                        val binding = (target as PinFragment).binding
                        binding!!.labelFive.setBackgroundResource(R.drawable.sign_pin_label_green)
                        binding.labelFive.text = editable[2].toString()
                    }
                    4 -> {
                        val binding = (target as PinFragment).binding
                        binding!!.labelSix.setBackgroundResource(R.drawable.sign_pin_label_green)
                        binding.labelSix.text = editable[3].toString()
                        if (editable.length > 0) {
                            val digit1 = (target as PinFragment).digit1
                            val digit2 = (target as PinFragment).digit2
                            val digit3 = (target as PinFragment).digit3
                            val digit4 = (target as PinFragment).digit4
                            // The expected PIN is the four stored digits joined in order, so
                            // digits 1, 2, 3 and 4 give "1234", which is compared with the whole
                            // entered text.
                            val expectedPin = "$digit1$digit2$digit3$digit4"
                            if (editable.length == 4) {
                                // On a match the mismatch message is hidden and
                                // ChangePasswordFragment replaces this screen under the
                                // set_new_password title. onPinVerified runs last. On a mismatch
                                // the keyboard is hidden and labelNine is shown.
                                if (editable.toString() == expectedPin) {
                                    (target as PinFragment).binding!!.labelNine.visibility = View.GONE
                                    // The title is passed both as a fragment argument and, below,
                                    // as the toolbar title, so the new screen and the toolbar show
                                    // the same string.
                                    val args = BundleUtil.of(
                                        "title",
                                        (target as PinFragment).resources.getString(R.string.set_new_password)
                                    )
                                    val fragment = ChangePasswordFragment()
                                    fragment.arguments = args
                                    (target as PinFragment).mContext.replaceFragment(fragment, "ChangePassword", false)
                                    (target as PinFragment).mContext.setToolbarTitle(
                                        (target as PinFragment).resources.getString(R.string.set_new_password)
                                    )
                                    (target as PinFragment).onPinVerified()
                                } else {
                                    (target as PinFragment).imm
                                        .hideSoftInputFromWindow(view.windowToken, 0)
                                    val binding2 = (target as PinFragment).binding
                                    binding2!!.labelNine.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // ChangeNameActivity
                val errorType = if ((view as CustomEditView).text.toString().isEmpty()) 3 else 2
                val activity = target as ChangeNameActivity
                val ctx = activity.mContext
                when (errorType) {
                    1 -> AppUtils.setViewBackground(R.drawable.ic_error_red, view, ctx)
                    2 -> AppUtils.setViewBackground(R.drawable.ic_success_green, view, ctx)
                    3 -> AppUtils.setViewBackground(R.drawable.ic_emptyerror_red, view, ctx)
                }
                // Submit colour follows areNamesFilled for the whole activity, so one filled field
                // does not enable it while another name is still empty.
                activity.mContext.changeButtonColor(
                    activity.submitButton,
                    activity.areNamesFilled()
                )
            }
        }
    }
}
