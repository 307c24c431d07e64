/*
 * Builds the birth-date picker for the student profile screen and reacts to its two buttons.
 * Cancel closes the dialog and switches the app back to the locale saved under the "language"
 * preference. Confirm compares the picked date with the current time. A future date shows an error
 * message and leaves the dialog open. Any other date is formatted by the fragment, written into
 * its date-of-birth field, and the dialog is closed.
 */
package app.profile;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus;

import air.ltm.Ireadarabic.utilities.AppPreferences;


import com.rey.material.app.DialogFragment;
import com.rey.material.app.DatePickerDialog;

import messages.MessageStyle;
import messages.MessageType;

import java.util.Locale;

public final class BirthDatePickerBuilder extends DatePickerDialog.Builder {
    /**
     * The profile screen whose context, language, date formatter and date text view both button
     * handlers use.
     */
    public final StudentProfileFragment fragment;

    public BirthDatePickerBuilder(StudentProfileFragment profileFrag) {
        super(R.style.BirthDatePicker);
        this.fragment = profileFrag;
    }

    // Dismisses the picker and restores the saved app language.
    @Override
    public final void onNegativeActionClicked(DialogFragment fragment) {
        fragment.dismiss();
        StudentProfileFragment profileFragment = this.fragment;
        profileFragment.mContext.setAppLocale(AppPreferences.getInstance(profileFragment.requireContext()).getString("language"));
    }

    // Rejects dates in the future; otherwise shows the chosen date and closes the picker.
    @Override
    public final void onPositiveActionClicked(DialogFragment fragment) {
        // The dialog must hold a DatePickerDialog or the cast throws.
        DatePickerDialog dateValue = (DatePickerDialog) fragment.getDialog();
        long timeInMillis = System.currentTimeMillis();
        // Only a strictly later time is rejected, so a date equal to the current millisecond
        // passes.
        if (dateValue.getDate() > timeInMillis) {
            MessageStyle messageStyle = MessageStyle.DEFAULT;
            StudentProfileFragment profileFragment = this.fragment;
            MessageType messageType = MessageType.ERROR;
            SuccessEventBus messageModel = new SuccessEventBus(messageType);
            profileFragment.mContext.showGeneralMessage(messageModel, profileFragment.mContext.getResources().getString(R.string.birthdate_invalid), messageType, profileFragment.getString(R.string.button_ok), messageStyle);
        } else {
            // This changes the default locale for the whole process, not only for this dialog, and
            // it happens before the date is formatted.
            Locale.setDefault(new Locale(this.fragment.currentLanguage));
            String string = this.fragment.formatDate(dateValue.getDate());
            this.fragment.dobText.setText(string);
            // Dismissing only in this branch keeps the picker open after the error, so the user
            // can choose again.
            fragment.dismiss();
        }
    }
}
