/*
 * Plays an AI evaluation recording with a play/pause icon and a seek bar. prepareAudio must run
 * first: it builds the MediaPlayer, attaches the prepared and seek listeners and starts
 * asynchronous preparation. togglePlayback then starts or pauses playback. While playing, each
 * scheduleUpdate call posts one progress tick to the shared Handler a second later. The views,
 * handler and initial runnable are passed in by the calling AiEvaluationActivity.
 */
package air.ltm.Ireadarabic.utilities;

import air.ltm.Ireadarabic.R;
import androidx.core.content.ContextCompat;
import air.ltm.Ireadarabic.ai_evaluation.AiEvaluationActivity;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.notifications.CompletionDispatcher;
import app.notifications.PreparedDispatcher;
import app.tasks.DispatchRunnable;

import carbon.widget.ConstraintLayout;

import java.io.IOException;
import java.util.HashMap;

public final class AiAudioController {

    public CustomTextView textView;
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;

    public ImageView imageView;
    public ConstraintLayout container;

    public boolean paused;
    public boolean completed;

    public Handler handler;
    public Runnable progressRunnable;
    public AiEvaluationActivity activity;

    public AiAudioController(AiEvaluationActivity activity, ConstraintLayout container, ImageView imageView,
                             SeekBar seekBar, CustomTextView textView, Runnable progressRunnable, Handler handler) {
        this.activity = activity;
        this.container = container;
        this.imageView = imageView;
        this.seekBar = seekBar;
        this.textView = textView;
        this.progressRunnable = progressRunnable;
        this.handler = handler;
    }

    /**
     * Loads the recording at url, sending the student's token in the "token" header. When it is
     * ready the bar and the "position/length" label show its length; dragging the bar seeks.
     * Playback waits for togglePlayback.
     */
    public final void prepareAudio(String url, String token) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", token);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(activity, Uri.parse(url), headers);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.setOnPreparedListener(new PreparedDispatcher(1, this));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(0, this));
        // prepareAsync returns at once; the prepared listener set above is called when loading
        // finishes.
        mediaPlayer.prepareAsync();
    }

    /** True while the student drags the bar, so the progress ticks leave it alone. */
    public boolean isSeeking() {
        return completed;
    }

    /** The "position/length" label. */
    public CustomTextView getTimeText() {
        return textView;
    }

    /**
     * Posts a tick only while playback runs and completed is false. Each tick is a fresh
     * DispatchRunnable stored in progressRunnable, so togglePlayback can later remove that same
     * instance.
     */
    public final void scheduleUpdate() {
        if (mediaPlayer != null && mediaPlayer.isPlaying() && !completed) {
            progressRunnable = new DispatchRunnable(3, this);
            handler.postDelayed(progressRunnable, 1000L);
        }
    }

    public final void togglePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // Cancels the pending tick so the bar stops moving while paused; it relies on
                // progressRunnable holding the runnable scheduleUpdate posted last.
                handler.removeCallbacks(progressRunnable);
                paused = true;
                this.imageView.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_ai_audio_play));
            } else {
                if (paused) {
                    mediaPlayer.start();
                    paused = false;
                    imageView.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_ai_audio_pause));
                } else {
                    mediaPlayer.start();
                    paused = false;
                    imageView.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_ai_audio_pause));
                }
                // Restarts the one-second ticks that the pause branch cancelled.
                scheduleUpdate();
            }
            // Attached again on every toggle, replacing the earlier listener; it is only reached
            // once mediaPlayer exists.
            mediaPlayer.setOnCompletionListener(new CompletionDispatcher(1, this));
        }
    }

}
