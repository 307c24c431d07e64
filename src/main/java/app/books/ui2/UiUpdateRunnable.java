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
                    activity.CL_main.setBackgroundColor(ColorResolver.getColor(activity.mContext, 2131100967));
                    activity.playerControls.setBackgroundColor(ColorResolver.getColor(activity.mContext, 2131100079));
                    activity.tvTitle.setTextColor(ColorResolver.getColor(activity.mContext, 2131100968));
                    activity.tvDuration.setTextColor(ColorResolver.getColor(activity.mContext, 2131100968));
                    activity.ivStartRecordImage.setColorFilter(ColorResolver.getColor(activity.mContext, 2131100968));
                    activity.themeWrapper = new ContextThemeWrapper(activity, 2132083018);
                    activity.ivBack.setImageDrawable(DrawableLoader.getDrawable(activity.mContext, 2131231076));
                    activity.tvRecordBottomLabel.setTextColor(ColorResolver.getColor(activity.mContext, 2131100968));
                } else {
                    activity.isRecording = false;
                    activity.themeWrapper = new ContextThemeWrapper(activity, 2132083063);
                    activity.CL_main.setBackgroundColor(ColorResolver.getColor(activity.mContext, 2131100968));
                    activity.playerControls.setBackgroundColor(ColorResolver.getColor(activity.mContext, 2131100968));
                    activity.tvTitle.setTextColor(ColorResolver.getColor(activity.mContext, 2131100060));
                    activity.tvDuration.setTextColor(ColorResolver.getColor(activity.mContext, 2131100060));
                    activity.ivStartRecordImage.clearColorFilter();
                    activity.ivBack.setImageDrawable(DrawableLoader.getDrawable(activity.mContext, 2131231075));
                    activity.tvRecordBottomLabel.setTextColor(ColorResolver.getColor(activity.mContext, 2131100060));
                }
                VectorDrawableCompat recordButtonIcon = VectorDrawableCompat.create(activity.getResources(), 2131231243, activity.themeWrapper.getTheme());
                activity.ivRecordButton.setImageDrawable(recordButtonIcon);
                VectorDrawableCompat recordingAnimIcon = VectorDrawableCompat.create(activity.getResources(), 2131231284, activity.themeWrapper.getTheme());
                activity.ivRecordingAnim.setImageDrawable(recordingAnimIcon);
                VectorDrawableCompat pauseIcon = VectorDrawableCompat.create(activity.getResources(), 2131231231, activity.themeWrapper.getTheme());
                activity.ivPause.setImageDrawable(pauseIcon);
                VectorDrawableCompat saveIcon = VectorDrawableCompat.create(activity.getResources(), 2131231271, activity.themeWrapper.getTheme());
                activity.ivSave.setImageDrawable(saveIcon);
                VectorDrawableCompat sendIcon = VectorDrawableCompat.create(activity.getResources(), 2131231306, activity.themeWrapper.getTheme());
                activity.ivSend.setImageDrawable(sendIcon);
                VectorDrawableCompat deleteIcon = VectorDrawableCompat.create(activity.getResources(), 2131231124, activity.themeWrapper.getTheme());
                activity.ivDeleteRec.setImageDrawable(deleteIcon);
                if (activity.recordingState != 3) {
                    stopNeeded = false;
                }
                if (stopNeeded) {
                    activity.stopRecordingUi();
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
                        bootsWebPrevActivity.ivBack.setVisibility(8);
                    } else {
                        bootsWebPrevActivity.playerControls.setVisibility(0);
                        bootsWebPrevActivity.ivBack.setVisibility(0);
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
