/*
 * Handles clicks in the PIN dialog. Type 0 focuses the PIN field and asks for the soft keyboard.
 * Any other type checks the typed code against the four digits the owning PinFragment drew, and
 * opens ChangePasswordFragment on a match.
 */
package settings.password

import air.ltm.Ireadarabic.R
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.replay.BundleUtil

class PinClickListener(val owner: PinFragment, val type: Int) : View.OnClickListener {

  override fun onClick(field: View) {
    val editText = owner.binding!!.editText

    when (type) {
      0 -> {
        editText.requestFocus()
        val imm = owner.imm
        imm.showSoftInput(owner.binding!!.editText, InputMethodManager.SHOW_IMPLICIT)
      }

      else->{  val userCodeExists = editText.text.length > 0
      if (userCodeExists) {
        // Joins the owner's digits into one string; for example, 3, 0, 7 and 1 give "3071".
        val fullDigit = ""+owner.digit1+""+owner.digit2+""+owner.digit3+""+owner.digit4
            // Nothing happens unless exactly four characters were typed. On a mismatch the
            // keyboard is hidden and labelNine is shown.
            if (owner.binding!!.editText.text.length == 4) {
              if (owner.binding!!.editText.text.toString() == fullDigit) {
                owner.binding!!.labelNine.visibility = View.GONE
                val fragment = ChangePasswordFragment().apply {
                 arguments = BundleUtil.createBundle("title", owner.resources.getString(R.string.change_password))
                }

                val context = owner.mContext
                context.replaceFragment(fragment, "ChangePassword", false)
                context.setToolbarTitle(owner.resources.getString(R.string.change_password))
                owner.dismissDialog()
              } else {
                val imm = owner.imm
                imm.hideSoftInputFromWindow(owner.view?.windowToken, 0)
                owner.binding!!.labelNine.visibility = View.VISIBLE
              }
            }
          }
      }
    }
  }


}
