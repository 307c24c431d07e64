/*
 * Shows a dialog asking the user to type four randomly drawn digits before the change-password
 * screen opens. onCreateView looks up every view of pin_view and bundles the views into binding.
 * onViewCreated draws the digits, writes their labels and attaches the listeners. PinClickListener
 * then reads digit1 to digit4 and binding to check the typed code, and binding is cleared in
 * onDestroyView.
 */
package settings.password

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.ClickActionListener
import app.forgotpassword.FieldTextWatcher
import app.layout.FormBinding2
import dialogs.BaseDialogFragment
import views.ViewLookup
import java.security.SecureRandom

class PinFragment(val mContext: BaseActivity) : BaseDialogFragment() {
  /**
   * Null outside the view's lifetime; every access uses !!, so it must only be read while the view
   * exists.
   */
  var binding: FormBinding2? = null

  /**
   * Set in onViewCreated; onPause and PinClickListener depend on that having run.
   */
  lateinit var imm: InputMethodManager

  /**
   * Filled with keys 0 to 9 in onViewCreated.
   */
  val digitLabels = HashMap<Int, String>()
  /**
   * Drawn anew each time the view is created, so a recreated dialog asks for a new code.
   */
  var digit1: Int? = null
  var digit2: Int? = null
  var digit3: Int? = null
  var digit4: Int? = null

  override fun onViewCreated(view: View, bundle: Bundle?) {
    val binding0 = binding
    binding0!!.labelNine.visibility = View.GONE
    imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    digitLabels.set(0, getString(R.string.digit_zero))
    digitLabels.set(1, getString(R.string.digit_one))
    digitLabels.set(2, getString(R.string.digit_two))
    digitLabels.set(3, getString(R.string.digit_three))
    digitLabels.set(4, getString(R.string.digit_four))
    digitLabels.set(5, getString(R.string.digit_five))
    digitLabels.set(6, getString(R.string.digit_six))
    digitLabels.set(7, getString(R.string.digit_seven))
    digitLabels.set(8, getString(R.string.digit_eight))
    digitLabels.set(9, getString(R.string.digit_nine))
    digit1 = randomDigit()
    digit2 = randomDigit()
    digit3 = randomDigit()
    digit4 = randomDigit()

    // The digits' labels go to labelOne, labelTwo, labelEight and labelFour in that order.
    // PinClickListener expects them typed in the order digit1 to digit4.
    binding!!.labelOne.text = getDigitLabel(digit1!!)
    binding!!.labelTwo.text = getDigitLabel(digit2!!)
    binding!!.labelEight.text = getDigitLabel(digit3!!)
    binding!!.labelFour.text = getDigitLabel(digit4!!)

    // Type 0 on the row only focuses the field and shows the keyboard; type 1 on the button checks
    // the code.
    binding!!.row.setOnClickListener(PinClickListener(this, 0))
    binding!!.editText.requestFocus()
    // A numeric input type limits the keyboard to digits.
    binding!!.editText.inputType = InputType.TYPE_CLASS_NUMBER
    binding!!.editText.isFocusableInTouchMode = true

    binding!!.button.setOnClickListener(PinClickListener(this, 1))
    binding!!.icon.setOnClickListener(ClickActionListener(this, 11, view))
    binding!!.editText.addTextChangedListener(FieldTextWatcher(view, 2, this))
  }

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    super.onCreateView(inflater, group, bundle)
    val pinView = inflater.inflate(R.layout.pin_view, group, false)

    // every listed view must exist; the first missing one fails with its resource name
    fun findRequired(id: Int): View =
      ViewLookup.findChildViewById(pinView, id)
        ?: throw NullPointerException("Missing required view with ID: " + pinView.resources.getResourceName(id))

    val button = findRequired(R.id.pin_button) as Button
    val icon = findRequired(R.id.pin_icon) as ImageView
    val editText = findRequired(R.id.pin_edit_text) as EditText
    val label1 = findRequired(R.id.pin_label_1) as TextView
    val label2 = findRequired(R.id.pin_label_2) as TextView
    val label3 = findRequired(R.id.pin_label_3) as TextView
    val label4 = findRequired(R.id.pin_label_4) as TextView
    val label5 = findRequired(R.id.pin_label_5) as TextView
    val label6 = findRequired(R.id.pin_label_6) as TextView
    // Rows 1 and 2 and the hint are looked up only so that a missing view fails here; they are not
    // kept in the binding.
    findRequired(R.id.pin_row_1) as LinearLayout
    findRequired(R.id.pin_row_2) as LinearLayout
    val layout = findRequired(R.id.pin_row_3) as LinearLayout
    val label7 = findRequired(R.id.pin_label_7) as TextView
    findRequired(R.id.pin_hint_text) as TextView
    val label8 = findRequired(R.id.pin_label_8) as TextView
    val label9 = findRequired(R.id.pin_label_9) as TextView
    // The root of pin_view must be a ConstraintLayout, or this cast throws.
    val root = pinView as ConstraintLayout
    binding = FormBinding2(
      root,
      button,
      icon,
      editText,
      label1,
      label2,
      label3,
      label4,
      label5,
      label6,
      layout,
      label7,
      label8,
      label9
    )
    return root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Forces the keyboard up on resume; onPause hides it again using this dialog's window token.
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
  }
  override fun onPause() {
    super.onPause()
    imm.hideSoftInputFromWindow(view?.windowToken, 0)
  }

  /** The typed PIN matched and the new-password screen is shown: the PIN sheet closes. */
  fun onPinVerified() {
    dismiss()
  }


  /**
   * Each value from 0 to 9 maps to its own string resource. Any other value, such as 12, yields
   * the literal text "Unknown (12)".
   */
  fun getDigitLabel(digit: Int): String {
    val defaultLabel = if (digit == 0) getString(R.string.label_0) else {
      when (digit) {
        1 -> getString(R.string.label_1)
        2 -> getString(R.string.label_2)
        3 -> getString(R.string.label_3)
        4 -> getString(R.string.label_4)
        5 -> getString(R.string.label_5)
        6 -> getString(R.string.label_6)
        7 -> getString(R.string.label_7)
        8 -> getString(R.string.label_8)
        9 -> getString(R.string.digit_nine)
        else -> "Unknown ($digit)"
      }
    }
    return defaultLabel
  }


  companion object {
    /**
     * nextInt(10) returns 0 to 9 inclusive, the range getDigitLabel covers, and a new SecureRandom
     * is created for each call.
     */
    fun randomDigit(): Int = SecureRandom().nextInt(10)
  }
}
