package app.books.ui2;

import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.media.MediaPlayer;
import android.view.ContextThemeWrapper;

import compat.ColorResolver;
import compat.DrawableLoader;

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
                boolean equals = "true".equals(flag);
                boolean stopNeeded = true;
                if (equals) {
                    activity.isRecording = true;
                    activity.layout.setBackgroundColor(ColorResolver.getColor(activity.mContext, 2131100967));
                    activity.carbonLayout.setBackgroundColor(ColorResolver.getColor(activity.mContext, 2131100079));
                    activity.titleTextView.setTextColor(ColorResolver.getColor(activity.mContext, 2131100968));
                    activity.durationText.setTextColor(ColorResolver.getColor(activity.mContext, 2131100968));
                    activity.playButton.setColorFilter(ColorResolver.getColor(activity.mContext, 2131100968));
                    activity.themeWrapper = new ContextThemeWrapper(activity, 2132083018);
                    activity.backButton.setImageDrawable(DrawableLoader.getDrawable(activity.mContext, 2131231076));
                    activity.recordingLabel.setTextColor(ColorResolver.getColor(activity.mContext, 2131100968));
                } else {
                    activity.isRecording = false;
                    activity.themeWrapper = new ContextThemeWrapper(activity, 2132083063);
                    activity.layout.setBackgroundColor(ColorResolver.getColor(activity.mContext, 2131100968));
                    activity.carbonLayout.setBackgroundColor(ColorResolver.getColor(activity.mContext, 2131100968));
                    activity.titleTextView.setTextColor(ColorResolver.getColor(activity.mContext, 2131100060));
                    activity.durationText.setTextColor(ColorResolver.getColor(activity.mContext, 2131100060));
                    activity.playButton.clearColorFilter();
                    activity.backButton.setImageDrawable(DrawableLoader.getDrawable(activity.mContext, 2131231075));
                    activity.recordingLabel.setTextColor(ColorResolver.getColor(activity.mContext, 2131100060));
                }
                VectorDrawableCompat recordButtonIcon = VectorDrawableCompat.create(activity.getResources(), 2131231243, activity.themeWrapper.getTheme());
                activity.startRecordButton.setImageDrawable(recordButtonIcon);
                VectorDrawableCompat recordingAnimIcon = VectorDrawableCompat.create(activity.getResources(), 2131231284, activity.themeWrapper.getTheme());
                activity.recordingIndicator.setImageDrawable(recordingAnimIcon);
                VectorDrawableCompat pauseIcon = VectorDrawableCompat.create(activity.getResources(), 2131231231, activity.themeWrapper.getTheme());
                activity.pauseButton.setImageDrawable(pauseIcon);
                VectorDrawableCompat saveIcon = VectorDrawableCompat.create(activity.getResources(), 2131231271, activity.themeWrapper.getTheme());
                activity.saveButton.setImageDrawable(saveIcon);
                VectorDrawableCompat sendIcon = VectorDrawableCompat.create(activity.getResources(), 2131231306, activity.themeWrapper.getTheme());
                activity.sendButton.setImageDrawable(sendIcon);
                VectorDrawableCompat deleteIcon = VectorDrawableCompat.create(activity.getResources(), 2131231124, activity.themeWrapper.getTheme());
                activity.deleteButton.setImageDrawable(deleteIcon);
                if (activity.recordingState != 3) {
                    stopNeeded = false;
                }
                if (stopNeeded) {
                    activity.showRecordingUi();
                }
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    activity.showPlayingControls();
                    return;
                }
                return;
            case 1:
                BooksWebPrevActivity bootsWebPrevActivity = host.activity;
                if (bootsWebPrevActivity.showRecording) {
                    String str = value;
                    if (str == null || !str.equals("true")) {
                        bootsWebPrevActivity.backButton.setVisibility(8);
                    } else {
                        bootsWebPrevActivity.carbonLayout.setVisibility(0);
                        bootsWebPrevActivity.backButton.setVisibility(0);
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
