/*
 * Shows a screen for writing a new inbox message, or for viewing a received one and replying to
 * it. onCreate reads the fromType and supportLink extras, and each onResume rebinds the views.
 * When a "reply" extra is present, onResume also loads the student record from Realm and posts a
 * details request. onResponse is the single callback for both requests: a details or worksheet
 * response renders the message, a plain success closes the screen, and a failure shows the server
 * message. Links in the rendered body become MessageLinkSpan objects, which open the screen that
 * matches the message type.
 */
package air.ltm.Ireadarabic.fragments.notifications;

import air.ltm.Ireadarabic.LocaleHelper;
import air.ltm.Ireadarabic.MyApplication;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.activities.AuthActivity;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.activities.BooksWebPrevActivity;
import air.ltm.Ireadarabic.activities.GameDetailsActivity;
import air.ltm.Ireadarabic.activities.QuizWebViewActivity;
import air.ltm.Ireadarabic.activities.SettingsActivity;
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew;
import air.ltm.Ireadarabic.chromeTab.ChromeTabCallback;
import air.ltm.Ireadarabic.chromeTab.ChromeTabLauncher;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomEditView;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.data.models.BaseResponse;
import air.ltm.Ireadarabic.data.models.InboxMessage;
import air.ltm.Ireadarabic.data.models.MessageDetailsResponse;
import air.ltm.Ireadarabic.data.models.StudentInfo;
import air.ltm.Ireadarabic.data.models.WorksheetResponse;
import app.network.ApiRequest;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CreateMessageActivity extends BaseActivity implements View.OnClickListener, com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener{

    /**
     * Used as the queue tag for both network requests this screen sends.
     */
    private static final String TAG = CreateMessageActivity.class.getSimpleName();
    /**
     * Comes from the required "fromType" extra. The values "sent" and "deleted" hide the send
     * button, and the value is also passed as "type" in the details request.
     */
    private String fromType;
    /**
     * True while a received message is being shown. The first send click clears it and switches
     * the screen to compose mode instead of sending.
     */
    private boolean isReplyMode;
    /**
     * Set only by showMessageDetails and cleared for worksheet messages. While it is null,
     * MessageLinkSpan handles only links that contain "worksheet".
     */
    private MessageDetailsResponse.MessageDetail messageDetails;
    /**
     * When non-null, buildReplyParams sends action "reply" with this message's id and subject, and
     * bindViews hides the message input.
     */
    private InboxMessage  replyMessage;
    private CustomEditView senderNameView;
    private CustomEditView subjectInput, messageInput;
    private CustomTextView messageBody;
    private CustomButton sendButton;
    private ImageView attachmentImage;
    /**
     * Static, so the value outlives a single instance. Every onCreate overwrites it, with null
     * when the extra is absent.
     */
    private static String supportLink;
    /**
     * Reapplied on each onResume, so the toolbar shows "reply" whenever the screen was opened with
     * a reply extra.
     */
    int titleResId=0;
    @Override
    public void onConnectivityChanged(boolean isConnected, boolean isFast) {

    }
    /**
     * Opens the URL in a custom tab with the accent toolbar color, no title and an arrow icon as
     * the close button. Only the link handler calls it, for app versions "19" and "20".
     */
    private void openChromeTab(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        builder.setShowTitle(false);
        builder.setUrlBarHidingEnabled(true);
        builder.setUrlBarHidingEnabled(true);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_keyboard_arrow_right_black_24dp);
        builder.setCloseButtonIcon(icon);

        ChromeTabCallback callback = new ChromeTabCallback();
        ChromeTabLauncher.openCustomTab(activity,builder.build(),Uri.parse(url),callback);


    }
    @Override
    protected void attachBaseContext(Context base) {

        // Wraps the base context in the stored language before super is called, so resources for
        // this screen resolve in that language.
        String lang=AppPreferences.getInstance(base).getString("language");
        super.attachBaseContext(LocaleHelper.wrap(base, new Locale(lang)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog left showing by a request still in flight when the screen is
        // destroyed.
        hideProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         prepareWindow();
        setContentView(R.layout.activity_create_message);
        // The intent must carry extras with "fromType". bindViews calls equals on this value, so a
        // missing key leads to a NullPointerException there.
        fromType = getIntent().getExtras().getString("fromType");
        try {
            supportLink=getIntent().getExtras().getString("supportLink");
        }catch (Exception e){}
        setupToolbar();
        showBackButton(true);
        titleResId=R.string.messages;
        setToolbarTitle(getResources().getString(R.string.messages));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the views are looked up and the click listener is attached
        // again each time.
        bindViews();
        // Reset here and set again from the extra. Coming back to this screen re-enters reply mode
        // and fetches the details again, replacing any compose state.
        isReplyMode = false;
        if (getIntent().hasExtra("reply")) {
            isReplyMode = true;
            replyMessage = getIntent().getExtras().getParcelable("reply");
            titleResId=R.string.reply;
            Realm realm = activity.realm;
            Realm defaultRealm = Realm.getDefaultInstance();
            try {
            // The request is built inside the transaction so that buildDetailsParams reads the ids
            // from the managed StudentInfo before defaultRealm is closed in the finally block.
            defaultRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(final Realm realm) {
                    studentInfo = realm.where(StudentInfo.class).findFirst();
                    sendMessageDetailsRequest();

                }
            });
            } finally {
                defaultRealm.close();
            }
        }
        if (titleResId!=0)
        {
            setToolbarTitle(getResources().getString(titleResId));
        }
    }
    /* sending messages */
    private void sendMessage() {
        showProgressDialog();
        // The response is parsed as a plain BaseResponse. In onResponse it matches neither details
        // type, so a successful send closes the screen.
        ApiRequest request = new ApiRequest(Request.Method.POST, "https://www.learning-portal.example//ar/api/sendMessage", BaseResponse.class, buildReplyParams(), this, this);
        request.applyRetryPolicy();
        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * If replyMessage is set, the request uses action "reply" with the original message's id and
     * subject, and the subject input is ignored. Otherwise it uses action "new" with the typed
     * subject. The body always comes from messageInput, and studentInfo must already be loaded.
     */
    private Map<String, String> buildReplyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", studentInfo.getSession_id());
        params.put("student_id", studentInfo.getStudent_id());
        String action = "new";
        String text = "";
        if (replyMessage != null) {
            action = "reply";
            params.put("message_id", replyMessage.getMessage_id());
            text = replyMessage.getMessage_subject();
        }
        else {
            text = subjectInput.getText().toString();
        }
        params.put("action", action);
        params.put("subject", text);
        params.put("type", "inbox");
        params.put("message", messageInput.getText().toString());
        params.put("os", "android");
        params.put("version", AppUtils.getAppVersion());
        params.put("device_id", AppUtils.getDeviceId(activity));
        params.put("lang", activity.preferences.getString("language"));
        return params;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send) {
            // The first click does not send anything. It shows the message input, locks the
            // subject and hides the received body and image. The second click, now outside reply
            // mode, validates and sends.
            if (isReplyMode) {
                isReplyMode = false;
                messageInput.setVisibility(View.VISIBLE);
                subjectInput.setEnabled(false);
                messageBody.setVisibility(View.GONE);
                attachmentImage.setVisibility(View.GONE);
                sendButton.setText(getResources().getString(R.string.send));
            }
            else{
                // For a reply, subjectInput already holds the subject filled in by the details
                // response. It is empty only if those details never arrived.
                if (validateInput()) {
                    Realm realm = activity.realm;
                    Realm defaultRealm = Realm.getDefaultInstance();
                    try {
                    // Same ordering as in onResume: studentInfo is read and the parameters are
                    // built before the Realm instance is closed.
                    defaultRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(final Realm realm) {
                            studentInfo = realm.where(StudentInfo.class).findFirst();
                            sendMessage();
                        }
                    });
                    } finally {
                        defaultRealm.close();
                    }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any network or parse error closes the screen without showing a message.
        hideProgressDialog();
        finish();
    }

    @Override
    public void onResponse(Object response) {
        hideProgressDialog();
        BaseResponse baseResponse = (BaseResponse) response;
        if (baseResponse.isSuccess()) {
            if (response instanceof MessageDetailsResponse||response instanceof WorksheetResponse) {
                if (response instanceof WorksheetResponse){
                    WorksheetResponse worksheetResponse = (WorksheetResponse) response;
                    showWorksheetMessage(worksheetResponse.getWorksheetMessages().get(0));
                }else {
                    MessageDetailsResponse messageDetailsResponse = (MessageDetailsResponse) response;
                    showMessageDetails(messageDetailsResponse.getMessageDetailsList().get(0));
                }
            }
            else {
                finish();
            }
        }
        else {
            activity.showToast(baseResponse.getMessage());
            // The status comparison ignores case, so "ReLogin" also sends the user to AuthActivity
            // and closes both this activity and the one referenced by activity.
            if (baseResponse.getStatus().toLowerCase().equals("relogin")) {
                activity.startActivity(new Intent(activity, AuthActivity.class));
                activity.finish();
            }
        }
    }
    /**
     * The subject is checked first, so at most one field shows an error per click.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(subjectInput.getText().toString())) {
            subjectInput.setError(getResources().getString(R.string.err_empty_subject));
            return false;
        }
        else if (TextUtils.isEmpty(messageInput.getText().toString())) {
            messageInput.setError(getResources().getString(R.string.err_empty_message));
            return false;
        }
        return true;
    }
    private void bindViews() {
        senderNameView = findViewById(R.id.senderName);
        subjectInput = findViewById(R.id.subjectInput);
        messageInput = findViewById(R.id.message);
        messageBody = findViewById(R.id.messageBody);
        attachmentImage = findViewById(R.id.attachmentImage);
        sendButton = findViewById(R.id.send);
        if (fromType.equals("sent") || fromType.equals("deleted")) {
            sendButton.setVisibility(View.GONE);
        }
        else {
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setOnClickListener(this);
        }
        // On the first resume, replyMessage is still null at this point because onResume assigns
        // it afterwards. On later resumes it is set, so the input is hidden here.
        if (replyMessage != null) {
            messageInput.setVisibility(View.GONE);
        }
    }
    /* Get message details */
    private void sendMessageDetailsRequest() {
        showProgressDialog();
        ApiRequest request;
        // The endpoint is the same for both. Only the parse class differs, and that class decides
        // which branch onResponse takes.
        if (replyMessage.getMessage_type().equals("worksheet")){
            request = new ApiRequest(Request.Method.POST,"https://www.learning-portal.example//ar/api/getNotificationMessageDetails", WorksheetResponse.class, buildDetailsParams(), this, this);
        }else {

          request = new ApiRequest(Request.Method.POST,"https://www.learning-portal.example//ar/api/getNotificationMessageDetails", MessageDetailsResponse.class, buildDetailsParams(), this, this);
        }
        request.applyRetryPolicy();
        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }
    private Map<String, String> buildDetailsParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", studentInfo.getSession_id());
        params.put("student_id", studentInfo.getStudent_id());
        // Sends the caller's folder type, for example "sent", so the server can find the message
        // in that folder.
        params.put("type", fromType);
        params.put("message_id", replyMessage.getMessage_id());
        params.put("os", "android");
        params.put("version", AppUtils.getAppVersion());
        params.put("device_id", AppUtils.getDeviceId(activity));
        params.put("lang", activity.preferences.getString("language"));
        return params;
    }
    /**
     * Stores the detail so that link clicks can route by its type. It then turns the form
     * read-only: the input is hidden, the subject locked, and the HTML body shown with clickable
     * links. INVISIBLE keeps the image's space in the layout while no image is shown.
     */
    private void showMessageDetails(MessageDetailsResponse.MessageDetail messageDetailsResponse) {
        messageDetails = messageDetailsResponse;
        messageInput.setVisibility(View.GONE);
        subjectInput.setText(messageDetailsResponse.getMessage_subject());
        subjectInput.setEnabled(false);
        messageBody.setVisibility(View.VISIBLE);
        messageBody.setText(htmlToSpanned(messageDetailsResponse.getMessage_text()));
        messageBody.setMovementMethod(LinkMovementMethod.getInstance());
        attachmentImage.setVisibility(View.INVISIBLE);
        if (fromType.equals("sent") || fromType.equals("deleted")) {
            sendButton.setVisibility(View.GONE);
        }
        else {
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setOnClickListener(this);
        }
        // A support link combined with a sender of "system" (compared after trim and lower-casing,
        // so " System " matches) shows the image loaded by Glide and removes the reply button.
        if(supportLink !=null&&messageDetailsResponse!=null&&messageDetailsResponse.getMessage_sender()!=null
        &&(messageDetailsResponse.getMessage_sender().trim().toLowerCase().equals("system"))){
        attachmentImage.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
            Glide.with(activity).asDrawable().load(supportLink).into(attachmentImage);
    }
        // The label is set to reply even when the button has just been hidden.
        sendButton.setText(getResources().getString(R.string.reply));
        senderNameView.setText(messageDetailsResponse.getSender_name());
    }
    private void showWorksheetMessage(WorksheetResponse.WorksheetMessage messageDetailsResponse) {
        // Cleared so that links in a worksheet body are handled only by the worksheet branch of
        // MessageLinkSpan.
        messageDetails = null;
        messageInput.setVisibility(View.GONE);
        subjectInput.setText(messageDetailsResponse.getMessage_subject());
        subjectInput.setEnabled(false);
        messageBody.setVisibility(View.VISIBLE);
        messageBody.setText(htmlToSpanned(messageDetailsResponse.getMessage_text()));
        messageBody.setMovementMethod(LinkMovementMethod.getInstance());
        attachmentImage.setVisibility(View.INVISIBLE);
        if (fromType.equals("sent") || fromType.equals("deleted")) {
            sendButton.setVisibility(View.GONE);
        }
        else {
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setOnClickListener(this);
        }
        // Unlike showMessageDetails, this check uses the sender name rather than the sender field.
        // The image is also cached on disk in both original and transformed forms.
        if(supportLink !=null&&messageDetailsResponse!=null&&messageDetailsResponse.getSender_name()!=null
                &&(messageDetailsResponse.getSender_name().trim().toLowerCase().equals("system"))){
            attachmentImage.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            Glide.with(activity).asDrawable().load(supportLink).diskCacheStrategy(DiskCacheStrategy.ALL).into(attachmentImage);
        }
        sendButton.setText(getResources().getString(R.string.reply));
        senderNameView.setText(messageDetailsResponse.getSender_name());
    }

    /**
     * Parses the HTML and replaces each anchor's URLSpan with a MessageLinkSpan over the same
     * range, so taps go to this screen's routing. The casts assume that Html.fromHtml returns a
     * SpannableStringBuilder.
     */
    public Spanned htmlToSpanned(String content) {
        Spanned result = null;
        Spannable sp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             result = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
            sp = new SpannableString(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            result = Html.fromHtml(content);
            sp = new SpannableString(Html.fromHtml(content));
        }

        Linkify.addLinks(sp, Linkify.WEB_URLS);
        int length = content.length();
        URLSpan[] spans = result.getSpans(0, length, URLSpan.class);

        for (final URLSpan span : spans) {
            MessageLinkSpan clickableSpan = new MessageLinkSpan(span.getURL());
            int start = result.getSpanStart(span);
            int end = result.getSpanEnd(span);
            ((SpannableStringBuilder) result).setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((SpannableStringBuilder) result).removeSpan(span);
        }
        return result;
    }
    /**
     * Inner class, so onClick reads this activity's messageDetails and studentInfo at the moment
     * of the tap.
     */
    public class MessageLinkSpan extends URLSpan {

        private MessageLinkSpan(String url) {
            super(url);

        }

        @Override
        public void onClick(View widget) {
            String link = getURL();
            if (link != null) {
                // The outer condition lets "read", "listen" and "quiz" through only when the
                // message has a book. Any other type or a missing detail falls through to the
                // worksheet check below.
                if (messageDetails != null && (messageDetails.getBook() != null || messageDetails.getMessage_type().equals("level_exam") || messageDetails.getMessage_type().equals("video") || messageDetails.getMessage_type().equals("game") || messageDetails.getMessage_type().equals("record"))) {
                    String type = messageDetails.getMessage_type();
                    Intent i;
                    // A link pointing at recordings is excluded here and handled by the recording
                    // branch. A video without a video_url does nothing.
                    if ((type.equals("video") || type.equals("my_video")) && link != null && !link.toLowerCase().contains("myrecordings") && !link.toLowerCase().contains("/reports/recordings/")) {
                        String videoUrl = messageDetails.getVideo_url();
                        if (videoUrl == null || videoUrl.isEmpty()) {
                            return;
                        }
                        i = new Intent(activity, VideoPlayerActivityNew.class);
                        i.putExtra("url", videoUrl);
                        i.putExtra("video_id_tag", messageDetails.getBook_id());
                        i.putExtra("type", type);
                    }
                    else if ((type.equals("read") || type.equals("listen") || type.equals("quiz") || type.equals("level_exam") || (type.equals("record") && !link.toLowerCase().contains("myrecordings") && !link.toLowerCase().contains("/reports/recordings/"))) && link != null && !link.toLowerCase().contains("myrecordings") && !link.toLowerCase().contains("/reports/recordings/")) {
                        String versionCode = AppUtils.getAppVersion();
                        String[] orienationAndSessionId = AppUtils.getDeviceParams(activity, true);
                        // For example, with version "19" and type "read", the link gets session,
                        // student, "android", the version, "0" and the two device params appended
                        // as path segments. It then opens in a custom tab instead of an in-app
                        // screen.
                        if ((versionCode.equals("19") || versionCode.equals("20")) && !type.equals("level_exam")) {
                          link += "/" + studentInfo.getSession_id() + "/" + studentInfo.getStudent_id() + "/android/" + AppUtils.getAppVersion() + "/0/" + orienationAndSessionId[0] + "/" + orienationAndSessionId[1] + "/";
                         openChromeTab(link);
                            return;
                        }
                        // Quizzes open in QuizWebViewActivity, and every other type in this branch
                        // opens in BooksWebPrevActivity.
                        i = new Intent(activity, BooksWebPrevActivity.class);
                        if (type.equals("quiz")){
                        i = new Intent(activity, QuizWebViewActivity.class);
                                }
                        if (messageDetails.getMessage_type().equals("level_exam")) {
                            i.putExtra("url", link);
                            i.putExtra("TITLE", messageDetails.getMessage_subject());
                            i.putExtra("ORIANTATION", true);
                            i.putExtra("SHOW_RECORDING", false);
                            i.putExtra("FROM_PRODUCT_NAME", "MESSAGES");
                        }
                        else {
                            MessageDetailsResponse.MessageDetail.BookInfo book = messageDetails.getBook();
                            i.putExtra("url", link);
                            i.putExtra("TITLE", book != null ? book.getBook_title() : messageDetails.getMessage_subject());
                            // The screen opens in landscape for a book marked "landscape" and for
                            // any quiz. Recording is shown for "read", "my_read" and "record".
                            i.putExtra("ORIANTATION", (book != null && "landscape".equals(book.getBook_orientation())) || type.equals("quiz"));
                            i.putExtra("SHOW_RECORDING", type.equals("read") || type.equals("my_read") || type.equals("record"));
                            i.putExtra("FROM_PRODUCT_NAME", "MESSAGES");
                            i.putExtra("is_open_library", "1");
                            if (book != null && !TextUtils.isEmpty(book.getBook_id())) {
                                i.putExtra("book_id", book.getBook_id());
                            }
                        }
                    }
                    else if (type.equals("game")) {
                        i = new Intent(activity, GameDetailsActivity.class);
                        // The message's book id is passed as the game id.
                        i.putExtra("GAME_ID_TAG", messageDetails.getBook_id());
                    }
                    else if (type.equals("record") || type.equals("recording_rate") || (link != null && link.toLowerCase().contains("myrecordings")) || (link != null && link.toLowerCase().contains("/reports/recordings/"))) {
                        i = new Intent(activity, SettingsActivity.class);
                        i.putExtra("type", (link != null && (link.toLowerCase().contains("myrecordings") || link.toLowerCase().contains("/reports/recordings/"))) ? "record" : type);
                    }
                    else {
                        return;
                    }
                    activity.startActivity(i);
                }else if(link!=null&&link.toLowerCase().contains("worksheet")){
                    Intent i=new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(link));
                    startActivity(i);

                }
            }
        }

    }
}
