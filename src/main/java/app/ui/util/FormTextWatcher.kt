/*
 * Runs validation or change handling once text has changed, choosing between two modes by kind.
 * For kind 0 it re-checks a FormField against four rules: the required flag, the length bounds,
 * the regex pattern, and equality with another TextView looked up by id. It then stores the
 * combined result in isValid. For any other kind it casts the target to AutoCompleteEditText and
 * calls n() only when the text differs from the last value kept in M0.
 */
package app.ui.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.d_2
import carbon.widget.AutoCompleteEditText

class FormTextWatcher(val target: FormField, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val field = target
                // A disabled field is skipped entirely, so its isValid keeps whatever value it
                // last had.
                if (field.isDisabled) return
                val text = field.text.toString()
                var requiredOk = true
                if (field.isRequired && text.isEmpty()) requiredOk = false
                var lengthOk = true
                // A minLength of 0 or less means no lower bound. For example, with minLength 3 and
                // maxLength 8, "ab" fails and "abcd" passes.
                if (field.minLength > 0 && text.length < field.minLength) lengthOk = false
                if (field.maxLength < Int.MAX_VALUE && text.length > field.maxLength) lengthOk = false
                var patternOk = true
                val pattern = field.pattern
                if (pattern != null) {
                    patternOk = pattern.matcher(text).matches()
                }
                var matchOk = true
                val matchId = field.matchViewId
                // A matchViewId of 0 turns this check off. If the id finds no view, or a view that
                // is not a TextView, matchOk stays true.
                if (matchId != 0) {
                    val matchView = field.rootView.findViewById<View?>(matchId)
                    if (matchView is TextView) {
                        val matchText = matchView.text.toString()
                        if (matchText != field.text.toString()) matchOk = false
                    }
                }
                var isValid = requiredOk && matchOk && patternOk && lengthOk
                // Any registered validator ends in an exception
                val validatorIterator = field.validators.iterator()
                if (validatorIterator.hasNext()) {
                    throw d_2.h(validatorIterator)
                }
                // This is only reached when the validators list is empty, so isValid comes from
                // the four checks alone.
                field.isValid = isValid
            }

            else -> {
                // For kinds other than 0, the target must be an AutoCompleteEditText or this cast
                // throws.
                val editText = target as AutoCompleteEditText
                editText.N0.javaClass
                val prev = editText.M0
                val current = editable.toString()
                if (prev != current) {
                    editText.n()
                }
                // M0 is refreshed on every call so the next change is compared with this text.
                editText.M0 = editable.toString()
            }
        }
    }
}
