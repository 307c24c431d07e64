/*
 * Counts down 300000 ms (five minutes) in 1000 ms ticks for an EnterOtpFragment and drives two
 * views of its binding. While the timer runs, suffix shows the time left in the black_text color
 * and prefix stays disabled in the trans color. onFinish hides suffix and re-enables prefix with
 * the text_accent color. Both callbacks return early unless the fragment is added, has a non-null
 * mContext and is visible, so callbacks that arrive after the screen is gone change nothing.
 */
package app.forgotpassword

import air.ltm.Ireadarabic.R

import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.view.View


import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class ResendCountdownTimer(private val fragment: EnterOtpFragment) :
    CountDownTimer(300000L, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        if (!fragment.isAdded()) return

        if (fragment.mContext == null) return

        if (!fragment.isVisible()) return
        val colorResend: ColorStateList = ContextCompat.getColorStateList(fragment.mContext, R.color.black_text)!!
        fragment.binding!!.suffix.setTextColor(colorResend)
        fragment.binding!!.suffix.setVisibility(View.VISIBLE)

        val color: ColorStateList = ContextCompat.getColorStateList(fragment.mContext, R.color.trans)!!
        fragment.binding!!.prefix.setTextColor(color)
        fragment.binding!!.prefix.setEnabled(false)

        // The remaining time is floored to whole seconds and then split. For example, 125400 ms
        // gives 125 s, so minutes is 2 and seconds is 5, shown as (02:05). US symbols keep the
        // digits ASCII whatever the device locale.
        val minutes = ((millisUntilFinished / 1000) / 60)
        val seconds = ((millisUntilFinished / 1000) % 60)
        val dfs = DecimalFormatSymbols(Locale.US)

        val twoDigits: NumberFormat = DecimalFormat("00", dfs)
        fragment.binding!!.suffix.setText("(" + twoDigits.format(minutes) + ":" + twoDigits.format(seconds) + ")")
    }

    override fun onFinish() {
        if (!fragment.isAdded()) return

        if (fragment.mContext == null) return

        if (!fragment.isVisible()) return
        val colorResend: ColorStateList = ContextCompat.getColorStateList(fragment.mContext, R.color.trans)!!
        fragment.binding!!.suffix.setTextColor(colorResend)
        fragment.binding!!.suffix.setVisibility(View.GONE)

        val color: ColorStateList = ContextCompat.getColorStateList(fragment.mContext, R.color.text_accent)!!
        fragment.binding!!.prefix.setTextColor(color)
        fragment.binding!!.prefix.setEnabled(true)
    }
}
