/*
 * Displays a book page in a WebView and lets a student record themselves reading it, play the
 * recording back, delete it, or upload it. The page address is built from intent extras plus the
 * first stored User, and the page calls back through a JavaScript bridge named "app" to close the
 * screen or return home. A RecordingTask writes audio to one fixed file on external storage and
 * stamps startTime and endTime. buildUploadParams later reads audioPath, startTime and endTime to
 * send the recording Base64-encoded. Button alpha (1.0 active, 0.25 dimmed) is the only visible
 * sign of whether a recording exists, is running or is playing, and onClick checks the recorder
 * and player state before each action.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.MyApplication;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.TutorialSpotlight;
import air.ltm.Ireadarabic.Stopwatch;
import air.ltm.Ireadarabic.models.api.MessageResponse;
import air.ltm.Ireadarabic.models.api.User;
import air.ltm.Ireadarabic.models.api.tutorial.SpotlightItem;
import app.network.ApiRequest;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rey.material.widget.ProgressView;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Handles clicks for every control button itself and listens for playback completion so the
 * buttons can be restored when a recording finishes playing.
 */
public class BooksWebPrevActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private static final String TAG = BooksWebPrevActivity.class.getSimpleName();
    /**
     * Static, so the tutorial built by the latest setupSpotlight call is shared across instances;
     * it stays unset when SHOW_RECORDING is false, and showSpotlightOnce only uses it when that
     * extra is true.
     */
    private static TutorialSpotlight spotlight;
    private ProgressView progressView;
    private LinearLayout loadingLayout, controlsLayout, timerLayout;
    private ConstraintLayout contentLayout;
    private RecordingTask recordingTask;
    private WebView webView;
    private CustomTextView timerText;
    private ImageView uploadButton, bookmarkButton, recordButton, playButton, deleteButton;
    private MediaPlayer player;
    /**
     * audioPath, startTime and endTime are written by RecordingTask and read by buildUploadParams,
     * so an upload sends the times and file of the most recent recording.
     */
    private String bookId, audioPath, startTime, endTime;
    /**
     * pageLoaded is set when a page finishes loading and then serves as the "WebView timers
     * running" flag toggled by onStart and onStop; settingsOpened is set when the app-settings
     * screen is launched for permissions.
     */
    private boolean pageLoaded, settingsOpened;

    /**
     * Exposed to page JavaScript as window.app by loadWebPage. WebView calls these methods on a
     * background thread, which is why the ones that touch views post their work to the UI thread.
     */
    public class JsBridge {
        public JsBridge(Context context) {

        }

        /**
         * Ends this screen with result code 1122 and the current book id, so the caller can act on
         * that book; mautherQuiz and mautherWorksheet below do exactly the same.
         */
        @JavascriptInterface
        public void mautherLevelexam() {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("book_id", bookId);
            setResult(1122, resultIntent);
            finish();
        }

        @JavascriptInterface
        public void mautherQuiz() {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("book_id", bookId);
            setResult(1122, resultIntent);
            finish();
        }

        @JavascriptInterface
        public void mautherWorksheet() {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("book_id", bookId);
            setResult(1122, resultIntent);
            finish();
        }

        /**
         * The loading dialog is posted to the UI thread because this runs on the WebView's bridge
         * thread; the FREEMIUM_DL flag is stored before the screen closes.
         */
        @JavascriptInterface
        public void redirectToBooksFreemium() {
            runOnUiThread(() -> showLoadingDialog());
            AppPreferences.getInstance(activity).putBoolean("FREEMIUM_DL", true);
            activity.finish();
        }

        /**
         * loadBook touches views and the WebView, so it is posted to the UI thread rather than run
         * on the bridge thread.
         */
        @JavascriptInterface
        public void reload() {
            runOnUiThread(() -> loadBook());
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and drops anything
         * above it; this screen then finishes.
         */
        @JavascriptInterface
        public void complete() {
            Intent goToHomeIntent = new Intent(activity, MainActivity.class);
            goToHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(goToHomeIntent);
            activity.finish();
        }

        /**
         * Same navigation as complete(), but this screen is not finished here.
         */
        @JavascriptInterface
        public void gotoBooks() {
            Intent goToHomeIntent = new Intent(activity, MainActivity.class);
            goToHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(goToHomeIntent);
        }
    }

    /**
     * Runs one recording session. doInBackground starts the recorder off the UI thread, while the
     * Handler, created with the task on the UI thread, drives the stopwatch and timer text there.
     */
    private class RecordingTask extends AsyncTask<Void, String, Void> {
        /**
         * Measures elapsed recording time; its toString() is the text shown in timerText on every
         * tick.
         */
        Stopwatch stopwatch = new Stopwatch();
        private MediaRecorder recorder;
        /**
         * True from startRecorder until stopRecorder; onClick and startRecording read it to decide
         * whether a tap stops or starts a recording.
         */
        private boolean recording;
        /**
         * Any recorder error ends the session through the same stopRecorder path as a user stop,
         * so the UI and timer are reset too.
         */
        private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                Log.e("Error: ", what + ", " + extra);
                stopRecorder();
            }
        };
        /**
         * Info events are only logged; they do not stop recording.
         */
        private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                Log.e("Warning: ", what + ", " + extra);
            }
        };

        // 0: recording started, 1: recording stopped, 2: timer tick
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Records the start time and starts the tick loop before the recorder actually
                    // starts, so startTime can slightly precede the first captured audio.
                    case 0: {
                        stopwatch.start();
                        startTime = getTimestamp();
                        handler.sendEmptyMessage(2);
                        break;
                    }
                    // removeMessages(2) cancels the pending tick, which is what ends the
                    // self-rescheduling loop from case 2.
                    case 1: {
                        endTime = getTimestamp();
                        stopwatch.stop();
                        resetPlayIcons();
                        handler.removeMessages(2);
                        break;
                    }
                    // Calls onProgressUpdate directly on the UI-thread handler rather than through
                    // publishProgress, then reschedules itself, giving a timer refresh about every
                    // 100 ms until case 1 removes it.
                    case 2: {
                        onProgressUpdate(stopwatch.toString());
                        handler.sendEmptyMessageDelayed(2, 100);
                    }
                }
            }

        };

        /**
         * "hh" is the 12-hour clock with no AM/PM marker, so 14:05:09 and 02:05:09 both format
         * their time part as "02:05:09".
         */
        private String getTimestamp() {
            return "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", Calendar.getInstance(Locale.ENGLISH).getTime());
        }

        /**
         * Runs on the AsyncTask worker thread. Every session writes the same path from
         * getAudioFilePath, so a new recording overwrites the previous one.
         */
        private void startRecorder() {
            recording = true;
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // Stored on the activity so play and upload can find the file later.
            audioPath = getAudioFilePath();
            recorder.setOutputFile(audioPath);
            recorder.setOnErrorListener(errorListener);
            recorder.setOnInfoListener(infoListener);
            // If prepare or start fails, stopRecorder is posted to the UI thread so the flags,
            // timer and buttons return to the idle state.
            try {
                recorder.prepare();
                recorder.start();
            } catch (IllegalStateException e) {
                runOnUiThread(this::stopRecorder);
                e.printStackTrace();
            } catch (IOException e) {
                runOnUiThread(this::stopRecorder);
                e.printStackTrace();
            }
        }

        /**
         * Does nothing when no recorder exists, so repeated calls after a stop are harmless.
         * Message 1 then stamps endTime and resets the buttons.
         */
        private void stopRecorder() {
            if (null != recorder) {
                // stop() can throw, for example when called right after start with no audio
                // captured; the exception is swallowed so reset and release still get a chance and
                // the flags below are still cleared.
                try {
                    recorder.stop();
                    recorder.reset();
                    recorder.release();
                } catch (Exception e) {
                    // nothing to be done here
                }
                recording = false;
                recorder = null;
                handler.sendEmptyMessage(1);
                // Clears the timer display and hides it; the timer text field can be null if views
                // were never bound.
                if (timerText != null) {
                    timerText.setText("0:0:0");
                    timerLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * The start message is queued before the recorder is built, so the stopwatch starts as
         * soon as the UI thread handles it.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            handler.sendEmptyMessage(0);
            startRecorder();
            return null;
        }

        /**
         * Called from the handler on the UI thread, so updating the view here is allowed.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            timerText.setText(progress[0]);
        }

    }

    /**
     * Forwards page console output to logcat with its line number and source, then keeps the
     * default handling.
     */
    private class ConsoleLogChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d("IRA___MyApplication", consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId());
            return super.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * Most overrides just defer to the default behaviour; the ones with effect are the certificate
     * handling and the page-finished step.
     */
    private class PageWebViewClient extends WebViewClient {

        @SuppressLint("NewApi")
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        @SuppressLint("NewApi")
        public void onReceivedClientCertRequest(WebView view,
                                                ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
        }

        /**
         * Cancelling the handler makes the WebView refuse the load whenever the server's
         * certificate fails validation.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Hides the loading view and may show the tutorial, then marks the page loaded so onStop
         * knows to pause WebView timers.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showSpotlightOnce();
            pageLoaded = true;
            view.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    }

    /**
     * Returns the path piece inserted after the base URL for notification and message links.
     */
    public String getOpenLibrarySuffix() {
        String isOpenLibrary = getIntent().getExtras().getString("is_open_library");
        String type = getIntent().getExtras().getString("type");
        // && binds tighter than ||, so "" is returned when type is vocabulary or level_exam, or
        // is_open_library is missing, empty or "1". Example: type "story" with is_open_library "0"
        // gives "/0".
        if (type != null && (type.equals("vocabulary") || type.equals("level_exam")) || isOpenLibrary == null || isOpenLibrary.isEmpty() || isOpenLibrary.equals("1")) {
            return "";
        } else {
            return "/0";
        }
    }

    /**
     * Builds the POST fields for the upload, including the whole recording Base64-encoded in
     * memory, so it must run after a recording has been made.
     */
    private Map<String, String> buildUploadParams() {
        String defaultUrl = getIntent().getExtras().getString("url");
        String fromProduct = getIntent().getExtras().getString("FROM_PRODUCT_NAME");
        // Any source other than books or open_library is mapped to one of those two: a URL
        // containing "/read/0" counts as books, anything else as open_library. Example:
        // NOTIFICATIONS with a URL containing "/read/0" becomes "books". A null source stays null.
        if (fromProduct != null && !fromProduct.trim().equals("books") && !fromProduct.trim().equals("open_library")) {
            fromProduct = "open_library";
            if (defaultUrl.contains("/read/0")) {
                fromProduct = "books";
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("session_id", user.getSession_id());
        params.put("student_id", user.getStudent_id());
        params.put("book_id", bookId);
        params.put("start_recording", startTime);
        params.put("end_recording", endTime);
        params.put("recording_source", fromProduct);
        params.put("recording_action", "read");
        File f = new File(audioPath == null ? "" : audioPath);
        // With no recorded path the file is never read and audio_file is sent as an empty string.
        String encodeAudioBase64 = !TextUtils.isEmpty(audioPath) ? encodeFileBase64(f) : "";
        params.put("audio_file", encodeAudioBase64);
        params.put("audio_extension", "mp3");
        params.put("lang", activity.preferences.getString("language"));
        params.put("os", "android");
        params.put("version", AppUtils.getAppVersion());
        params.put("device_id", AppUtils.getDeviceId(activity));
        return params;
    }

    private void findLoadingViews() {
        loadingLayout = findViewById(R.id.loading_view);
        progressView = findViewById(R.id.loading_icon);
    }

    /**
     * Binds the control bar and wires all its buttons to onClick, except bookmark, which has its
     * own handler.
     */
    private void findControlViews() {
        controlsLayout = findViewById(R.id.controls);
        View closeButton = findViewById(R.id.btnClose);
        closeButton.setOnClickListener(this);
        recordButton = findViewById(R.id.record);
        recordButton.setOnClickListener(this);
        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        uploadButton = findViewById(R.id.upload);
        uploadButton.setOnClickListener(this);
        controlsLayout.setVisibility(View.GONE);
        timerText = findViewById(R.id.timer_txt);
        timerLayout = findViewById(R.id.timer_layout);
        // Starting alphas show the "nothing recorded" state: only record is bright. Alpha is
        // purely visual; taps on dimmed buttons still reach onClick, which checks state itself.
        recordButton.setAlpha(1.0f);
        deleteButton.setAlpha(0.25f);
        playButton.setAlpha(0.25f);
        uploadButton.setAlpha(0.25f);
        bookmarkButton = findViewById(R.id.bookmark);
        bookmarkButton.setOnClickListener(this::onBookmarkClick);
    }

    /**
     * The content layout starts hidden; showLoading and showSpotlightOnce also keep it hidden.
     */
    private void findContentViews() {
        contentLayout = findViewById(R.id.book_details_layout);
        contentLayout.setVisibility(View.GONE);
        CustomButton tryAgain = findViewById(R.id.try_again);
    }

    /**
     * Builds the four-step recording tutorial only when SHOW_RECORDING is true; targets are
     * attached later in showSpotlightOnce once the buttons exist and the page has loaded.
     */
    private void setupSpotlight() {
        boolean show = getIntent().getExtras().getBoolean("SHOW_RECORDING");
        if (!show) {
            return;
        }
        ArrayList<SpotlightItem> list = new ArrayList<>();
        // Item ids 0 to 3 must match the indices passed to spotlight.addTarget in
        // showSpotlightOnce: record, play, delete, upload.
        SpotlightItem record = new SpotlightItem(0, getString(R.string.recording_spotlight_record), false, false, 30);
        list.add(0, record);
        SpotlightItem play = new SpotlightItem(1, getString(R.string.recording_spotlight_play), false, false, 30);
        list.add(1, play);
        SpotlightItem delete = new SpotlightItem(2, getString(R.string.recording_spotlight_delete), false, false, 30);
        list.add(2, delete);
        SpotlightItem upload = new SpotlightItem(3, getString(R.string.recording_spotlight_upload), false, false, 30);
        list.add(3, upload);
        spotlight = new TutorialSpotlight(BooksWebPrevActivity.this, list, null);
    }

    /**
     * Bookmarking is handled by the page's own script, triggered through evaluateBookmark.
     */
    private void onBookmarkClick(View view) {
        evaluateBookmark(bookId);
    }

    /**
     * Creates the iraAudioRecorder folder on external storage if needed and always returns the
     * same readBook.mp3 path inside it, so there is at most one recording at a time.
     */
    private String getAudioFilePath() {
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath, "iraAudioRecorder");
        if (!file.exists()) {
            file.mkdirs();
        }
        return (file.getAbsolutePath() + "/" + "readBook" + ".mp3");
    }

    /**
     * Deletes every entry in the recording folder, not only readBook.mp3; a listing failure or
     * null result ends in the catch and is just logged.
     */
    private void deleteRecordings() {
        try {
            File dir = new File(Environment.getExternalStorageDirectory().getPath(), "iraAudioRecorder");
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the server's message is shown, the local recording is deleted, and the buttons
     * return to the "nothing recorded" state.
     */
    private void onUploadSuccess(Object response) {
        activity.hideLoadingDialog();
        Toast.makeText(activity, (((MessageResponse) response).getMessage()), Toast.LENGTH_LONG).show();
        deleteRecordings();
        recordButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mic_none_white_24dp));
        recordButton.setAlpha(1.0f);
        deleteButton.setAlpha(0.25f);
        playButton.setAlpha(0.25f);
        uploadButton.setAlpha(0.25f);
    }

    /**
     * Reloads the stored user inside a Realm transaction before building the URL, because
     * loadWebPage and the upload both read session, student and token values from it.
     */
    private void loadBook() {
        showLoading();
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                user = (User) realm.where(User.class).findFirst();
                loadWebPage();
            }
        });
    }

    /**
     * Sends the recording as a Volley POST queued under TAG. Params are built at call time, so the
     * file is read and encoded now, on the calling thread.
     */
    private void uploadRecording() {
        activity.showLoadingDialog();
        ApiRequest request = new ApiRequest(Request.Method.POST,
                "https://www.books.example//ar/api/uploadRecordingBase64",
                MessageResponse.class, buildUploadParams(),
                response -> onUploadSuccess(response), new Response.ErrorListener() {
            // On failure only the UI is reset; the recording file is kept on disk.
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.hideLoadingDialog();
                recordButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mic_none_white_24dp));
                recordButton.setAlpha(1.0f);
                deleteButton.setAlpha(0.25f);
                playButton.setAlpha(0.25f);
                uploadButton.setAlpha(0.25f);
            }
        });
        request.prepare();
        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Acts as a toggle: a running recording is stopped, otherwise any leftover task is cancelled
     * and a fresh RecordingTask is started. The timer is made visible in both cases, and
     * stopRecorder hides it again.
     */
    private void startRecording() {
        timerLayout.setVisibility(View.VISIBLE);
        if (recordingTask != null && recordingTask.recording) {
            recordingTask.stopRecorder();
        } else {
            if (recordingTask != null && !recordingTask.isCancelled()) {
                recordingTask.cancel(true);
            }
            recordingTask = new RecordingTask();
            recordingTask.execute();
        }
    }

    /**
     * SHOW_RECORDING decides whether the record, play, delete and upload buttons appear; the last
     * call leaves the header hidden in every case.
     */
    private void setupRecordingUi() {
        if (getIntent().hasExtra("SHOW_RECORDING")) {
            boolean show = getIntent().getExtras().getBoolean("SHOW_RECORDING");
            showRecordingControls(show);
            setHeaderVisible(!show);
        }
        setHeaderVisible(false);
    }

    /**
     * Both storage and microphone access are needed. When the system will show a rationale, a
     * dialog offers to ask again. Otherwise the stored flags tell a first request from a permanent
     * denial, which sends the user to the app settings screen.
     */
    private void requestRecordPermissions() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getResources().getString(R.string.alert_record_permission_title));
                builder.setMessage(activity.getResources().getString(R.string.alert_write_permission_message));
                builder.setPositiveButton(activity.getResources().getString(R.string.action_allow), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                                100);
                    }
                });
                builder.setNegativeButton(activity.getResources().getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                // These flags are only set after a request has been made, so true here means the
                // system dialog was already denied without a rationale and will no longer appear.
                if (preferences.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE) || preferences.getBoolean(Manifest.permission.RECORD_AUDIO)) {
                    AlertDialog.Builder b = new AlertDialog.Builder(activity);
                    b.setTitle(activity.getResources().getString(R.string.alert_record_permission_title));
                    b.setMessage(activity.getResources().getString(R.string.alert_write_permission_message));
                    b.setPositiveButton(activity.getResources().getString(R.string.action_allow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            settingsOpened = true;
                            Intent intent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", BooksWebPrevActivity.this.getPackageName(), null);
                            intent.setData(uri);
                            // Request code 102 is the one onActivityResult checks when the user
                            // returns from settings.
                            startActivityForResult(intent, 102);

                            Toast.makeText(getBaseContext(), activity.getResources().getString(R.string.toast_warning_from_settings), Toast.LENGTH_LONG).show();
                        }
                    });
                    b.setNegativeButton(activity.getResources().getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    b.show();

                } else {
                    // First request: the system prompt is shown directly with request code 100,
                    // handled in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                            100);
                }
            }
            // Marks both permissions as asked, which is what later routes a repeat denial to the
            // settings branch.
            preferences.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            preferences.putBoolean(Manifest.permission.RECORD_AUDIO, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

    /**
     * Configures the WebView with JavaScript, the "app" bridge and auto-played media, then loads
     * the URL built from the extras and the loaded user, sending the user token as a header.
     */
    private void loadWebPage() {
        webView = findViewById(R.id.content_webview);
        String defaultUrl = getIntent().getExtras().getString("url");
        String fromProduct = getIntent().getExtras().getString("FROM_PRODUCT_NAME");

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new JsBridge(BooksWebPrevActivity.this),
                "app");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setWebViewClient(new PageWebViewClient());
        // Replaces the plain WebChromeClient set above, so page console messages reach logcat.
        webView.setWebChromeClient(new ConsoleLogChromeClient());

        String appVersion = AppUtils.getAppVersion();
        String os = "android";
        boolean oriantation = getIntent().getExtras().getBoolean("ORIANTATION");
        // ORIANTATION picks whether the reported screen size is for landscape; its two entries
        // become the last two path segments.
        String[] screenSize = AppUtils.getScreenSize(activity, oriantation);

        // Example: url "B/", suffix "", session "s1", student "7", version "2.0", screen 1080 by
        // 1920 gives "B/s1/7/android/2.0/0/1080/1920/". Sources not matched in this chain keep the
        // url exactly as passed.
        if (fromProduct != null && (fromProduct.equals("NOTIFICATIONS") || fromProduct.equals("MESSAGES"))) {
            defaultUrl = defaultUrl
                    + getOpenLibrarySuffix() + "/"
                    + user.getSession_id() + "/"
                    + user.getStudent_id()
                    + "/" + os + "/" + appVersion + "/0/" +
                    screenSize[0] + "/" + screenSize[1] + "/";
        } else if (fromProduct != null && fromProduct.equals("LEVEL_EXAM")) {
            // No open-library suffix here, and the passed url is joined directly to the session
            // id, so its own trailing separator is what divides them.
            defaultUrl = defaultUrl
                    + user.getSession_id() + "/"
                    + user.getStudent_id()
                    + "/" + os + "/" + appVersion + "/0/" +
                    screenSize[0] + "/" + screenSize[1] + "/";
        } else if (fromProduct != null && fromProduct.equals("DEEP_LINK")) {
            defaultUrl = defaultUrl
                    + user.getSession_id() + "/"
                    + user.getStudent_id()
                    + "/" + os + "/" + appVersion + "/0/" +
                    screenSize[0] + "/" + screenSize[1] + "/";
        }
        // optional extra path segment appended when available
        String urlSegment = AppUtils.getUrlSegment(activity);
        // An empty or null segment adds nothing; otherwise it is appended with a trailing slash,
        // after the path built above.
        if (urlSegment != null && !urlSegment.isEmpty()) {
            defaultUrl += "" + urlSegment + "/";
        }
        HashMap<String, String> headers = new HashMap<>();
        // The token travels only with this top-level request as a header, not in the URL.
        headers.put("token", user.getUserToken());
        webView.loadUrl(defaultUrl, headers);
    }

    /**
     * The bar itself and the bookmark button always show; only the four recording buttons depend
     * on the flag.
     */
    private void showRecordingControls(boolean show) {
        controlsLayout.setVisibility(View.VISIBLE);
        recordButton.setVisibility(show ? View.VISIBLE : View.GONE);
        playButton.setVisibility(show ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(show ? View.VISIBLE : View.GONE);
        uploadButton.setVisibility(show ? View.VISIBLE : View.GONE);
        bookmarkButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the spinner over the page until onPageFinished calls showSpotlightOnce to hide it.
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        progressView.start();
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * View lookups must precede setupRecordingUi and loadBook, because those touch the control,
     * loading and content views directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation and locale are applied before super.onCreate and setContentView, so the
        // first layout inflates with them.
        applyOrientation();
        applyLocale(AppPreferences.getInstance(this).getString("language"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_bookmark);
        pageLoaded = false;
        setupToolbar();
        String title = getIntent().getExtras().getString("TITLE");
        // Without a book_id extra, bookId stays null and every result intent carries a null book
        // id.
        if (getIntent().hasExtra("book_id")) {
            bookId = getIntent().getExtras().getString("book_id");
        }
        setupSpotlight();
        setToolbarTitle(title);
        setBackButtonEnabled(true);
        findLoadingViews();
        findControlViews();
        setupRecordingUi();
        findContentViews();
        // Runs synchronously, so webView is assigned before onStart first checks it.
        loadBook();
    }

    /**
     * webView.pauseTimers pauses timers for every WebView in the process, so they are resumed
     * before destroying this one to leave other WebViews running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.resumeTimers();
            webView.destroy();
            pageLoaded = true;
        }
        stopRecordingAndPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.handlePause(this);
    }

    /**
     * Called on every page load; the READ_SPOTLIGHT preference limits the tutorial to the first
     * load across all launches.
     */
    private void showSpotlightOnce() {
        progressView.stop();
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        boolean show = getIntent().getExtras().getBoolean("SHOW_RECORDING");
        if (show && !preferences.getBoolean("READ_SPOTLIGHT")) {
            spotlight.addTarget(0, recordButton, true);
            spotlight.addTarget(1, playButton, true);
            spotlight.addTarget(2, deleteButton, true);
            spotlight.addTarget(3, uploadButton, true);
            spotlight.show();
            preferences.putBoolean("READ_SPOTLIGHT", true);
        }
    }

    /**
     * Resets the buttons, then ends a running recording, or cancels an idle task that has not been
     * cancelled yet.
     */
    private void stopRecordingAndPlayback() {
        resetPlayIcons();
        if (recordingTask != null && recordingTask.recording) {
            recordingTask.stopRecorder();
        } else {
            if (recordingTask != null && !recordingTask.isCancelled()) {
                recordingTask.cancel(true);
            }
        }
    }

    /**
     * Calls the page's bookmarkPage() function and ignores its return value; the argument is not
     * used.
     */
    private void evaluateBookmark(String url) {
        webView.evaluateJavascript("javascript:bookmarkPage()", null);
    }

    @Override
    public void onStateChanged(boolean enabled, boolean connected) {

    }

    /**
     * A deep-link launch may have nothing below it, so the home screen is started in a fresh task;
     * otherwise the caller gets result 1122 with the book id.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("FROM_PRODUCT_NAME") && getIntent().getExtras().getString("FROM_PRODUCT_NAME").equals("DEEP_LINK")) {
            Intent goToHomeIntent = new Intent(BooksWebPrevActivity.this,
                    MainActivity.class);
            goToHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(goToHomeIntent);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("book_id", bookId);
            setResult(1122, resultIntent);
        }
        finish();
    }

    /**
     * Each recording action first checks the recorder and player state and silently ignores taps
     * that would conflict with a running recording or playback.
     */
    @Override
    public void onClick(View view) {
        // While locked, only close still works; every other button shows the locked message
        // instead.
        if (isLocked()) {
            if (view.getId() != R.id.btnClose) {
                showLockedMessage();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.btnClose:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("book_id", bookId);
                setResult(1122, resultIntent);
                finish();
                break;
            // Deleting is ignored during recording or playback; otherwise all files are removed
            // and the buttons go back to "nothing recorded".
            case R.id.delete:
                if (recordingTask != null && recordingTask.recording) {
                } else if (player != null && player.isPlaying()) {

                } else {
                    deleteRecordings();
                    recordButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mic_none_white_24dp));
                    recordButton.setAlpha(1.0f);
                    deleteButton.setAlpha(0.25f);
                    playButton.setAlpha(0.25f);
                    uploadButton.setAlpha(0.25f);
                }
                break;
            // Toggles playback of the single recording file. It does nothing while recording or
            // when no file exists; during playback record and delete are dimmed.
            case R.id.play:
                if (recordingTask != null && recordingTask.recording) {
                } else {
                    if (player != null && player.isPlaying()) {
                        player.stop();
                        playButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_arrow_white_24dp));
                        recordButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mic_none_white_24dp));
                        recordButton.setAlpha(1.0f);
                        deleteButton.setAlpha(1.0f);
                        playButton.setAlpha(1.0f);
                        uploadButton.setAlpha(1.0f);
                    } else {
                        File file = new File(getAudioFilePath());
                        if (!file.exists()) {
                            break;
                        }
                        // MediaPlayer.create returns null when the file cannot be opened, so that
                        // case leaves the buttons unchanged.
                        player = MediaPlayer.create(activity, Uri.parse(getAudioFilePath()));
                        if (player == null) {
                            break;
                        }
                        player.setLooping(false);
                        player.setOnCompletionListener(this);
                        player.start();
                        recordButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mic_none_white_24dp));
                        recordButton.setAlpha(0.25f);
                        deleteButton.setAlpha(0.25f);
                        playButton.setAlpha(1.0f);
                        uploadButton.setAlpha(1.0f);
                        playButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_stop_white_24dp));
                    }
                }
                break;
            // Ignored during playback. Without both permissions it only triggers the request flow,
            // and the user must tap again once they are granted.
            case R.id.record:
                if (player != null && player.isPlaying()) {

                } else {
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            (ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
                        requestRecordPermissions();
                        return;
                    }
                    // If this call stopped a recording, the stop icon set below is replaced
                    // shortly after, because the stop message queued by stopRecorder runs
                    // resetPlayIcons once this handler returns.
                    startRecording();
                    recordButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_stop_white_24dp));
                    recordButton.setAlpha(1.0f);
                    deleteButton.setAlpha(0.25f);
                    playButton.setAlpha(0.25f);
                    uploadButton.setAlpha(0.25f);
                }
                break;
            // Ignored while recording or when no file exists; all buttons are dimmed until the
            // request finishes either way.
            case R.id.upload:
                if (recordingTask != null && recordingTask.recording) {
                } else {
                    File file = new File(getAudioFilePath());
                    if (!file.exists()) {
                        break;
                    }
                    recordButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mic_none_white_24dp));
                    recordButton.setAlpha(0.25f);
                    deleteButton.setAlpha(0.25f);
                    playButton.setAlpha(0.25f);
                    uploadButton.setAlpha(0.25f);
                    // The user is re-read from Realm just before uploading so the session and
                    // student ids are current.
                    Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            user = (User) realm.where(User.class).findFirst();
                            uploadRecording();
                        }
                    });
                }
                break;
            case R.id.try_again:
                loadBook();
                break;
            default:
                break;
        }
    }

    /**
     * A finished playback means a recording exists, so every action becomes available again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        playButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_arrow_white_24dp));
        recordButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mic_none_white_24dp));
        recordButton.setAlpha(1.0f);
        deleteButton.setAlpha(1.0f);
        playButton.setAlpha(1.0f);
        uploadButton.setAlpha(1.0f);
    }

    /**
     * Shows the "recording available" state: mic icon and all buttons bright.
     */
    private void resetPlayIcons() {
        recordButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mic_none_white_24dp));
        recordButton.setAlpha(1.0f);
        deleteButton.setAlpha(1.0f);
        playButton.setAlpha(1.0f);
        uploadButton.setAlpha(1.0f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyOrientation();
    }

    /**
     * Resumes WebView timers only when onStop paused them, tracked through pageLoaded.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (webView != null && !pageLoaded) {
            pageLoaded = true;
            webView.resumeTimers();
        }
    }

    /**
     * Pauses timers for every WebView in the process while this screen is hidden, and leaving the
     * screen also ends any recording in progress.
     */
    @Override
    public void onStop() {
        if (webView != null && pageLoaded) {
            webView.pauseTimers();
            pageLoaded = false;
        }
        super.onStop();
        stopRecordingAndPlayback();
    }

    /**
     * Handles request code 100 from the permission flow; a grant needs no action here, since the
     * user taps record again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        if (requestCode == 100) {
            // Only the first result is read; in every request array here that entry is
            // WRITE_EXTERNAL_STORAGE.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                    android.app.AlertDialog.Builder d = new android.app.AlertDialog.Builder(activity);
                    d.setTitle(activity.getResources().getString(R.string.alert_record_permission_title));
                    d.setMessage(activity.getResources().getString(R.string.alert_write_permission_message));
                    d.setPositiveButton(activity.getResources().getString(R.string.action_allow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                                    100);
                        }
                    });
                    d.setNegativeButton(activity.getResources().getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    d.show();
                } else {
                    // Reached on denial when the system gives no rationale, so only a warning
                    // toast is shown.
                    Toast.makeText(getBaseContext(), activity.getResources().getString(R.string.toast_warning), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Forces landscape when ORIANTATION is true; otherwise the requested orientation is left as it
     * is. Re-run in onResume.
     */
    @Override
    public void applyOrientation() {
        boolean oriantation = getIntent().getExtras().getBoolean("ORIANTATION");
        if (oriantation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Reads the whole file into memory and returns it as Base64; a missing file or a read error
     * yields "".
     */
    public String encodeFileBase64(File file) {
        if (!file.exists()) {
            return "";
        }
        InputStream inputStream = null;
        ByteArrayOutputStream emptyByteStream;
        try {
            inputStream = new FileInputStream(file);
            emptyByteStream = new ByteArrayOutputStream();
            // Reads in 11 KB chunks; a 30 KB file, for example, is read as 11, 11 and 8 KB.
            byte[] buffer = new byte[11 * 1024];
            int readBytess;
            while ((readBytess = inputStream.read(buffer)) != -1) {
                emptyByteStream.write(buffer, 0, readBytess);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // Base64.DEFAULT inserts line breaks, every 76 output characters, into the encoded text.
        return Base64.encodeToString(emptyByteStream.toByteArray(), Base64.DEFAULT);
    }
}
