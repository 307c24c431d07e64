/*
 * Moves the book preview activity's recording tutorial between its dialogs by rebuilding the
 * shared tutorialBuilder around a new target view and keeping the result in
 * activity.tutorialDialog. The id of the clicked view picks the next dialog: next on btn_send
 * targets the send button, next on btn_send_next_exercise targets the save button, and next on
 * btn_hint closes the dialog and stores that the tutorial was watched. Back on btn_send or
 * btn_send_next_exercise targets the play button, and back on btn_hint targets the send button.
 * Each new dialog sets its done button to the heavy font before it is shown.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.guide.TutorialListener;

public final class PreviewButtonClickListener implements TutorialListener {
    public final BooksWebPrevActivity activity;

    public PreviewButtonClickListener(BooksWebPrevActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNextClicked(View view) {
        int id = view.getId();
        BooksWebPrevActivity activity = this.activity;
        // Any id other than btn_hint, btn_send or btn_send_next_exercise returns with no change.
        if (id != R.id.btn_hint) {
            if (id == R.id.btn_send) {
                activity.tutorialBuilder.setTargetView(activity.sendButton);
                activity.tutorialBuilder.build();
                activity.tutorialBuilder.setTitle(activity.getResources().getString(R.string.tutorial_send_step));
                activity.tutorialBuilder.setDescription("");
                activity.tutorialBuilder.setDismissOnTouch(false);
                // The X offset is on for phones and off for tablets, based on isTablet.
                activity.tutorialBuilder.setOffsetX(!activity.isTablet);
                activity.tutorialBuilder.setStyle(1);
                activity.tutorialDialog = activity.tutorialBuilder.build();
                // The done button is looked up in the newly built dialog, not the previous one,
                // and gets the heavy font from the app assets before show.
                TextView doneButton = (Button) activity.tutorialDialog.findViewById(R.id.btn_done);
                TextView doneButtonAgain = (Button) activity.tutorialDialog.findViewById(R.id.btn_done);
                Typeface heavyFont = Typeface.createFromAsset(activity.mContext.getAssets(), "fonts/avenir_heavy.ttf");
                doneButton.setTypeface(heavyFont);
                doneButtonAgain.setTypeface(heavyFont);
                activity.tutorialDialog.show();
                return;
            }
            if (id != R.id.btn_send_next_exercise) {
                return;
            }
            // The btn_send_next_exercise path targets the save button with the second-step title
            // and keeps dismiss-on-touch off.
            activity.tutorialBuilder.setTargetView(activity.saveButton);
            activity.tutorialBuilder.build();
            activity.tutorialBuilder.setTitle(activity.getResources().getString(R.string.tutorial_second_step));
            activity.tutorialBuilder.setDescription("");
            activity.tutorialBuilder.setDismissOnTouch(false);
            activity.tutorialBuilder.setOffsetX(!activity.isTablet);
            activity.tutorialBuilder.setStyle(1);
            activity.tutorialDialog = activity.tutorialBuilder.build();
            TextView doneButton = (Button) activity.tutorialDialog.findViewById(R.id.btn_done);
            TextView doneButtonAgain = (Button) activity.tutorialDialog.findViewById(R.id.btn_done);
            Typeface heavyFont = Typeface.createFromAsset(activity.mContext.getAssets(), "fonts/avenir_heavy.ttf");
            doneButton.setTypeface(heavyFont);
            doneButtonAgain.setTypeface(heavyFont);
            activity.tutorialDialog.show();
            return;
        }
        // btn_hint is the only path in this listener that writes
        // BOOK_PREVIEW_RECORDING_TUTORIAL_WATCHED; back and skip never set it.
        activity.tutorialDialog.dismiss();
        activity.mContext.appPreferences.putBoolean("BOOK_PREVIEW_RECORDING_TUTORIAL_WATCHED", true);
    }

    @Override
    public final void onBackClicked(View view) {
        // Back only reacts to the same three ids, and any other id does nothing.
        int id = view.getId();
        BooksWebPrevActivity activity = this.activity;
        if (id != R.id.btn_hint) {
            if (id == R.id.btn_send || id == R.id.btn_send_next_exercise) {
                activity.tutorialBuilder.setTargetView(activity.playButton);
                activity.tutorialBuilder.build();
                activity.tutorialBuilder.setTitle(activity.getResources().getString(R.string.tutorial_record_step));
                activity.tutorialBuilder.setDescription("");
                // This is the only dialog built here with dismiss-on-touch on; every other path
                // sets it to false.
                activity.tutorialBuilder.setDismissOnTouch(true);
                activity.tutorialBuilder.setOffsetX(!activity.isTablet);
                activity.tutorialBuilder.setStyle(1);
                activity.tutorialDialog = activity.tutorialBuilder.build();
                TextView doneButton = (Button) activity.tutorialDialog.findViewById(R.id.btn_done);
                TextView doneButtonAgain = (Button) activity.tutorialDialog.findViewById(R.id.btn_done);
                Typeface heavyFont = Typeface.createFromAsset(activity.mContext.getAssets(), "fonts/avenir_heavy.ttf");
                doneButton.setTypeface(heavyFont);
                doneButtonAgain.setTypeface(heavyFont);
                activity.tutorialDialog.show();
                return;
            }
            return;
        }
        // Back on btn_hint rebuilds the same send-button dialog that next on btn_send builds.
        activity.tutorialBuilder.setTargetView(activity.sendButton);
        activity.tutorialBuilder.build();
        activity.tutorialBuilder.setTitle(activity.getResources().getString(R.string.tutorial_send_step));
        activity.tutorialBuilder.setDescription("");
        activity.tutorialBuilder.setDismissOnTouch(false);
        activity.tutorialBuilder.setOffsetX(!activity.isTablet);
        activity.tutorialBuilder.setStyle(1);
        activity.tutorialDialog = activity.tutorialBuilder.build();
        TextView doneButton = (Button) activity.tutorialDialog.findViewById(R.id.btn_done);
        TextView doneButtonAgain = (Button) activity.tutorialDialog.findViewById(R.id.btn_done);
        Typeface heavyFont = Typeface.createFromAsset(activity.mContext.getAssets(), "fonts/avenir_heavy.ttf");
        doneButton.setTypeface(heavyFont);
        doneButtonAgain.setTypeface(heavyFont);
        activity.tutorialDialog.show();
    }

    @Override
    public final void onSkipClicked(View view) {
    }
}
