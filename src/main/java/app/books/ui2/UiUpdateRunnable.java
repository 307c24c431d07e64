/*
 * Applies UI changes to BooksWebPrevActivity, reached through host.activity, with mode choosing
 * the change. Mode 0 switches the screen between a recording look and a player look based on
 * value, and rebuilds the record-control icons against the chosen theme. It then brings back the
 * recording or playing controls if either is active. Mode 1 acts only when showRecording is set,
 * and shows or hides the back button and the carbon layout.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.media.MediaPlayer;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public final class UiUpdateRunnable implements Runnable {
    public final BooksWebBridge host;

    public final String value;
    public final int mode;

    public UiUpdateRunnable(BooksWebBridge host, String value, int mode) {
        this.mode = mode;
        this.host = host;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final BooksWebPrevActivity activity = host.activity;
                String flag = value;
                // Only the exact string true selects the recording look; null, TRUE or any other
                // value selects the player look.
                boolean equals = "true".equals(flag);
                boolean stopNeeded = true;
                if (equals) {
                    activity.isRecording = true;
                    activity.layout.setBackgroundColor(ContextCompat.getColor(activity.mContext, R.color.recording_background));
                    activity.carbonLayout.setBackgroundColor(ContextCompat.getColor(activity.mContext, R.color.recording_controls_background));
                    activity.titleTextView.setTextColor(ContextCompat.getColor(activity.mContext, R.color.white_text));
                    activity.durationText.setTextColor(ContextCompat.getColor(activity.mContext, R.color.white_text));
                    activity.playButton.setColorFilter(ContextCompat.getColor(activity.mContext, R.color.white_text));
                    // The theme wrapper is replaced in both branches before the icons below are
                    // built, because those drawables resolve theme attributes from it.
                    activity.themeWrapper = new ContextThemeWrapper(activity, R.style.RecordingTheme);
                    activity.backButton.setImageDrawable(ContextCompat.getDrawable(activity.mContext, R.drawable.ic_back_light));
                    activity.recordingLabel.setTextColor(ContextCompat.getColor(activity.mContext, R.color.white_text));
                } else {
                    activity.isRecording = false;
                    activity.themeWrapper = new ContextThemeWrapper(activity, R.style.PlayerTheme);
                    activity.layout.setBackgroundColor(ContextCompat.getColor(activity.mContext, R.color.white_text));
                    activity.carbonLayout.setBackgroundColor(ContextCompat.getColor(activity.mContext, R.color.white_text));
                    activity.titleTextView.setTextColor(ContextCompat.getColor(activity.mContext, R.color.text_dark));
                    activity.durationText.setTextColor(ContextCompat.getColor(activity.mContext, R.color.text_dark));
                    activity.playButton.clearColorFilter();
                    activity.backButton.setImageDrawable(ContextCompat.getDrawable(activity.mContext, R.drawable.ic_back_dark));
                    activity.recordingLabel.setTextColor(ContextCompat.getColor(activity.mContext, R.color.text_dark));
                }
                // Each of the six icons is recreated from its vector resource with the wrapper's
                // theme, so a change of look needs this whole block to run again.
                VectorDrawableCompat recordButtonIcon = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_record_button, activity.themeWrapper.getTheme());
                activity.startRecordButton.setImageDrawable(recordButtonIcon);
                VectorDrawableCompat recordingAnimIcon = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_recording_anim, activity.themeWrapper.getTheme());
                activity.recordingIndicator.setImageDrawable(recordingAnimIcon);
                VectorDrawableCompat pauseIcon = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_record_pause, activity.themeWrapper.getTheme());
                activity.pauseButton.setImageDrawable(pauseIcon);
                VectorDrawableCompat saveIcon = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_record_save, activity.themeWrapper.getTheme());
                activity.saveButton.setImageDrawable(saveIcon);
                VectorDrawableCompat sendIcon = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_record_send, activity.themeWrapper.getTheme());
                activity.sendButton.setImageDrawable(sendIcon);
                VectorDrawableCompat deleteIcon = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_record_delete, activity.themeWrapper.getTheme());
                activity.deleteButton.setImageDrawable(deleteIcon);
                // recordingState 3 is the value RecorderRunnable sets once the recorder has
                // started; only then is the recording UI shown again after the restyle.
                if (activity.recordingState != 3) {
                    stopNeeded = false;
                }
                if (stopNeeded) {
                    activity.showRecordingUi();
                }
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                // A playing MediaPlayer gets its playing controls back; a null or paused player
                // leaves the controls as restyled.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    activity.showPlayingControls();
                    return;
                }
                return;
            case 1:
                BooksWebPrevActivity bootsWebPrevActivity = host.activity;
                // Without showRecording the value is ignored entirely.
                if (bootsWebPrevActivity.showRecording) {
                    String str = value;
                    // A null value counts as not true: only the back button is hidden, and the
                    // carbon layout keeps whatever visibility it had.
                    if (str == null || !str.equals("true")) {
                        bootsWebPrevActivity.backButton.setVisibility(View.GONE);
                    } else {
                        bootsWebPrevActivity.carbonLayout.setVisibility(View.VISIBLE);
                        bootsWebPrevActivity.backButton.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                return;
            default:
                String nullFlag = value;
                if (nullFlag != null) {
                    nullFlag.equals("null");
                }
        }
    }
}
