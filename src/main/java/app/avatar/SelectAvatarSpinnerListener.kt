package app.avatar

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.userinfo.CountryRegList
import air.ltm.Ireadarabic.entities.models.userinfo.Grade
import android.view.View
import androidx.core.content.ContextCompat
import com.rey.material.widget.Spinner
import listeners.SpinnerItemSelectedListener

/**
 * Selection handler for [RegistrationFragment2]; [mode] 0 handles the grade spinner,
 * any other value handles the country spinner.
 */
class SelectAvatarSpinnerListener(
    val fragment: RegistrationFragment2,
    val mode: Int
) : SpinnerItemSelectedListener {

    /**
     * This method is invoked when an item in a Spinner is selected.
     *
     * @param spinner  The Spinner associated with the selection event.
     * @param view     The view that was clicked within the Spinner.
     * @param position The position of the item within the adapter's data set.
     * @return `true` if the listener has consumed the event, `false` otherwise.
     */
    override fun onItemSelected(spinner: Spinner?, view: View?, position: Int): Boolean {
        when (mode) {
            0 -> {
                // The index is stored before updateRegisterButton so the button sees the new
                // selection.
                fragment.selectedGradeSpinnerIndex = position
                fragment.updateRegisterButton()
                // position indexes grades directly, so grades must be in the spinner's item order.
                fragment.binding!!.emptyText.setText((fragment.gradeList!![position] as Grade).grade_name)
                if (fragment.getCurrentLanguage() == "ar")
                    fragment.binding!!.emptyText.textDirection = View.TEXT_DIRECTION_RTL
                // The primary-colour stroke marks the field as selected.
                fragment.binding!!.emptyText.setStroke(
                    ContextCompat.getColor(fragment.mContext!!, R.color.colorPrimary)
                )
            }
            else -> {

                fragment.selectedCountrySpinnerIndex = position
                fragment.updateRegisterButton()
                // The English name is set first and replaced by the Arabic one when the language
                // is "ar".
                fragment.binding!!.headerText.setText((fragment.countries!![position] as CountryRegList.Country).country_name_en)
                if (fragment.getCurrentLanguage() == "ar") {
                    fragment.binding!!.headerText.setText((fragment.countries!![position] as CountryRegList.Country).country_name_ar)
                    fragment.binding!!.headerText.textDirection = View.TEXT_DIRECTION_RTL
                }
                fragment.binding!!.headerText.setStroke(
                    ContextCompat.getColor(fragment.mContext!!, R.color.colorPrimary)
                )
            }
        }

        // Returns false, so the event is reported as not consumed.
        return false
    }
}
