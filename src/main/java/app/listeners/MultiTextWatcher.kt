package app.listeners

import air.ltm.Ireadarabic.directmessages.DirectMessagesActivity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.forgotpassword.EnterOtpFragment
import hooks.InputHooks

/**
 * One watcher serves several screens. kind picks the branch, and target must match it or the cast
 * throws: 1 is an EnterOtpFragment, any other value but 0 a DirectMessagesActivity (0, the
 * SearchView's own query watcher, does nothing).
 */
class MultiTextWatcher(val kind: Int, val target: Any) : TextWatcher {

    private fun beforeChange(s: CharSequence, start: Int, count: Int, after: Int) {
        // No operation
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {
                // SearchView: no operation
            }
            1 -> {
                // EnterOtpFragment
                InputHooks.onInput()
            }
        }
    }

    private fun afterChange(s: CharSequence, start: Int, before: Int, count: Int) {
        // No operation
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {}
            1 -> {
                InputHooks.onInput()
                // before == 1 means one character was removed, and start is its index. That
                // digit's box is cleared and its indicator set to state 3. Indexes above 3 touch
                // no box.
                if (before == 1) {
                    val f = target as EnterOtpFragment
                    when (start) {
                        0 -> {
                            f.setCircleIndicator(f.binding!!.hint, 3)
                            f.binding!!.hint.text = ""
                        }
                        1 -> {
                            f.setCircleIndicator(f.binding!!.label, 3)
                            f.binding!!.label.text = ""
                        }
                        2 -> {
                            f.setCircleIndicator(f.binding!!.error, 3)
                            f.binding!!.error.text = ""
                        }
                        3 -> {
                            f.setCircleIndicator(f.binding!!.counter, 3)
                            f.binding!!.counter.text = ""
                        }
                    }
                    return
                }
            }
            else -> {
                // The activity hears on every change whether any text is present.
                val hasText = s.length > 0
                (target as DirectMessagesActivity).updateToggleIcon(hasText)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> { /* SearchView: no operation */ }
            1 -> {
                val f = target as EnterOtpFragment
                // The new length names the box just filled. For example, length 3 puts s[2] into
                // the third box (error). Lengths above 4, and 0, fill no box.
                when (s.length) {
                    1 -> {
                        f.setCircleIndicator(f.binding!!.hint, 2)
                        f.binding!!.hint.text = s[0].toString()
                    }
                    2 -> {
                        f.setCircleIndicator(f.binding!!.label, 2)
                        f.binding!!.label.text = s[1].toString()
                    }
                    3 -> {
                        f.setCircleIndicator(f.binding!!.error, 2)
                        f.binding!!.error.text = s[2].toString()
                    }
                    4 -> {
                        f.setCircleIndicator(f.binding!!.counter, 2)
                        f.binding!!.counter.text = s[3].toString()
                    }
                }
                // This also runs after a deletion, unless the field is now empty.
                if (s.isNotEmpty()) {
                    f.updateSubmitButton()
                }
            }
        }
    }
}
