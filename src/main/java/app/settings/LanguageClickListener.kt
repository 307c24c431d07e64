/*
 * Handles taps on the language screen's three controls, chosen by `option`. ARABIC and ENGLISH
 * restyle the pair in the fragment's binding and record the choice in fragment.language. Any other
 * option commits that choice: it saves it to preferences, applies the locale, pops two fragments
 * and goes to the main screen.
 */
package app.settings

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.utilities.AppUtils
import android.view.View
import analytics.AnalyticsEvents
import androidx.core.content.ContextCompat

class LanguageClickListener(val fragment: ChangeLanguageFragment, val option: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        // Only 0 and 1 have their own branches, so every other value, not just NEXT, takes the
        // commit path.
        when (option) {
            ARABIC -> {
                this.fragment.styleLanguageButton(this.fragment.binding!!.titleText)

                this.fragment.binding!!.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                // background tint of the unselected language
                val colorStateList = ContextCompat.getColorStateList(this.fragment.mContext, R.color.language_button_tint)
                this.fragment.binding!!.subtitleText.backgroundTintList = colorStateList
                val color = ContextCompat.getColor(fragment.requireContext(), R.color.white_en)
                this.fragment.binding!!.subtitleText.setTextColor(color)

                // Changes only the in-memory choice; nothing is saved until the confirm button is
                // tapped.
                fragment.language = "ar"
                AnalyticsEvents.trackSettingsLanguageChanged("Arabic")
            }

            ENGLISH -> {
                this.fragment.styleLanguageButton(this.fragment.binding!!.subtitleText)

                this.fragment.binding!!.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                // background tint of the unselected language
                val colorStateList = ContextCompat.getColorStateList(this.fragment.mContext, R.color.language_button_tint)
                this.fragment.binding!!.titleText.backgroundTintList = colorStateList
                val color = ContextCompat.getColor(fragment.requireContext(), R.color.white_en)
                this.fragment.binding!!.titleText.setTextColor(color)

                fragment.language = "en"
                AnalyticsEvents.trackSettingsLanguageChanged("English")
            }

            else -> {
                // Saves whatever fragment.language holds. If no option was tapped, that is the
                // value read in onViewCreated, which is an empty string when no language was
                // stored. The preference is written before the locale is applied and before
                // navigation leaves the fragment.
                fragment.mContext.appPreferences.putString("language", fragment.language)
                AppUtils.setLocale(fragment.requireActivity(), fragment.language)
                fragment.mContext.removeLastFragFromStack()
                fragment.mContext.removeLastFragFromStack()
                fragment.goToMain()
            }
        }
    }

    /**
     * Option codes passed to the constructor by ChangeLanguageFragment.
     */
    companion object {
        const val ARABIC: Int = 0
        const val ENGLISH: Int = 1
        const val NEXT: Int = 2
    }
}
