package app.callbacks

import android.text.Editable
import android.text.TextWatcher

/**
 * Updates the help form's send button whenever its text changes.
 */
class HelpTextWatcher(private val fragment: HelpFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSubmitState()
    }
}
