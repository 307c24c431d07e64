package air.ltm.Ireadarabic.base;

import air.ltm.Ireadarabic.LocaleHelper;
import air.ltm.Ireadarabic.MyApplication;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.UpgradeActivity;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.auth.AuthActivity;
import air.ltm.Ireadarabic.directmessages.DirectMessagesActivity;
import air.ltm.Ireadarabic.entities.firebaseModels.FireBaseSettings;
import air.ltm.Ireadarabic.entities.firebaseModels.StudentProfile;
import air.ltm.Ireadarabic.entities.firebaseModels.StudentProfile.ExperimentInfo;
import air.ltm.Ireadarabic.entities.models.avatar.AvatarStudentInfoResp;
import air.ltm.Ireadarabic.entities.models.commonsettings.Data;
import air.ltm.Ireadarabic.entities.models.expriment.EGRA;
import air.ltm.Ireadarabic.entities.models.general.Announcements;
import air.ltm.Ireadarabic.entities.models.general.AppResponse;
import air.ltm.Ireadarabic.entities.models.image_popup.ActivePopupsResp;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;
import air.ltm.Ireadarabic.entities.models.userinfo.Student;
import air.ltm.Ireadarabic.experiment.ExperimentQuizActivity;
import air.ltm.Ireadarabic.nointernet.NoInternetActivity;
import air.ltm.Ireadarabic.notifications.NotificationsActivity;
import air.ltm.Ireadarabic.utilities.ActivityResultHelper;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.Ireadarabic.utilities.AppUtils;
import air.ltm.Ireadarabic.utilities.VolleyErrorHelper;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import api.ApiUtils;
import app.auth.LoginPresenter;
import app.auth.LoginResultListener;
import app.badge.BadgeStyle;
import app.common.util.ViewUtils;
import app.popup.PopupManager;
import app.drawer.DrawerAdapter;
import app.guide.GuideBuilder;
import app.guide.GuideView;
import app.network.ApiRequest;
import app.story.AnnouncementsSheet;
import app.story.GeneralMessageSheet;
import app.story.ShareStoryBottomSheet;
import io.realm.Realm;
import messages.MessageStyle;
import messages.MessageType;

/**
 * Base of the app's screens. It holds the signed-in student (read from Realm), the preferences,
 * the Firebase references, the toolbar helpers, the loading dialog and the message sheets, and
 * the session actions (log in again, log out, go to the main or login screen) that screens and
 * their fragments reach through mContext.
 *
 * As a Volley listener it ends the session on a 401 "Unauthorized" reply and shows the error text
 * of a failed request; screens that send their own requests override onResponse and
 * onErrorResponse.
 */
public class BaseActivity extends AppCompatActivity implements Response.Listener<AppResponse>, Response.ErrorListener {

    /** Position of the menu tutorial, shared by the tutorial listeners. */
    public static int showcasePosition;

    /** The student's unread notifications, as the server last counted them. */
    public static int notificationCount;
    public static int count;

    public BaseActivity mContext;
    /** This screen, for the screens that reach it under this name. */
    public BaseActivity activity;
    public AppPreferences appPreferences;
    public Realm realm;
    public FirebaseDatabase mDatabase;
    public FirebaseAuth mAuth;
    /** The student's Firebase nodes the main screen listens to, with their listeners. */
    public DatabaseReference levelExamReference;
    public ValueEventListener levelExamReferenceListener;
    public DatabaseReference storyReference;
    public ValueEventListener storyReferenceListener;
    public DatabaseReference prizeEventReference;
    public ValueEventListener prizeEventReferenceListener;
    public DatabaseReference streakEventReference;
    public ValueEventListener streakEventReferenceListener;
    public StudentProfile studentFireBaseInfo;
    public Fragment mCurrentFragment;
    public ActivityResultHelper activityLauncher;
    public SlidingRootNav slidingRootNav;
    public DrawerAdapter drawerAdapter;
    /** Drawer entry last selected through setDrawerPosition. */
    public String drawerPosition;
    public GuideView mGuideView;
    public GuideBuilder guideBuilder;
    /** Titles of the menu tutorial steps, in order; each is the key of its view in the showcase map. */
    public ArrayList<String> titles = new ArrayList<>();
    public final LinkedHashMap<String, View> showcaseViews = new LinkedHashMap<>();
    public Toolbar toolbar;
    public Menu mMenu;
    public boolean hasOptionsMenu;
    public boolean isTablet;
    public boolean isLoading;
    public boolean showStars;
    public boolean showStarsAndPrize;
    /** Tab a content screen opens on when it is next shown; 0 means none. */
    public int mcontentSelected;

    private IRAStudentInfoDB iraStudentInfoDB;
    private boolean isRtl;
    private Dialog loadingDialog;
    private BroadcastReceiver connectivityReceiver;
    private DatabaseReference studentProfileReference;
    private ValueEventListener studentProfileListener;
    private DatabaseReference settingsReference;
    private ValueEventListener settingsListener;
    private DatabaseReference announcementsReference;
    private ValueEventListener announcementsListener;

    public BaseActivity() {
        // Registered before the activity starts, as AndroidX requires.
        activityLauncher = new ActivityResultHelper(this, new ActivityResultContracts.StartActivityForResult());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = AppPreferences.getInstance(newBase).getString("language");
        super.attachBaseContext(LocaleHelper.wrap(newBase, new Locale(TextUtils.isEmpty(language) ? "ar" : language)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        activity = this;
        appPreferences = AppPreferences.getInstance(this);
        isTablet = AppUtils.INSTANCE.isTablet(this);
        isRtl = "ar".equals(getCurrentLanguage());
        super.onCreate(savedInstanceState);
        // The screens follow the language's direction (Arabic right to left).
        getWindow().getDecorView().setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        initRealM();
        try {
            mDatabase = FirebaseDatabase.getInstance();
            mAuth = FirebaseAuth.getInstance();
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ActivityCallbacks(this, 0));
        } catch (RuntimeException e) {
            // Firebase is not set up in this process; the screens check mDatabase for null.
            mDatabase = null;
        }
        listenToStudentProfile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContext = this;
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean connected = isNetworkAvailable();
                onStatusChanged(connected, connected);
                showInternetError(true, connected);
            }
        };
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
        removeListener(studentProfileReference, studentProfileListener);
        removeListener(settingsReference, settingsListener);
        removeListener(announcementsReference, announcementsListener);
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = null;
    }

    private static void removeListener(DatabaseReference reference, ValueEventListener listener) {
        if (reference != null && listener != null) {
            reference.removeEventListener(listener);
        }
    }

    public void setContext(BaseActivity activity) {
        this.mContext = activity;
    }

    // ---- the signed-in student ----

    /** Opens the default Realm and reads the stored student into iraStudentInfoDB. */
    public void initRealM() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        realm.executeTransaction(new ActivityCallbacks(this, 0));
    }

    public static void loadStudentInfoFromRealm(BaseActivity activity, Realm realm) {
        activity.iraStudentInfoDB = realm.where(IRAStudentInfoDB.class).findFirst();
    }

    public IRAStudentInfoDB getIraStudentInfoDB() {
        return iraStudentInfoDB;
    }

    public void setIraStudentInfoDB(IRAStudentInfoDB iraStudentInfoDB) {
        this.iraStudentInfoDB = iraStudentInfoDB;
    }

    public IRAStudentInfoDB getUserInfo() {
        if (iraStudentInfoDB == null && realm != null) {
            loadStudentInfoFromRealm(this, realm);
        }
        return iraStudentInfoDB;
    }

    public IRAStudentInfoDB getStudentInfo() {
        return getUserInfo();
    }

    /** The token the server gave the signed-in student ("" before sign-in). */
    public String getStudentToken() {
        IRAStudentInfoDB info = getUserInfo();
        if (info != null && !TextUtils.isEmpty(info.getUserToken())) {
            return info.getUserToken();
        }
        String token = appPreferences != null ? appPreferences.getString("STUDENT_TOKEN") : null;
        return token == null ? "" : token;
    }

    public String getThirdPartyToken() {
        IRAStudentInfoDB info = getUserInfo();
        return info != null ? info.getThird_party_token() : null;
    }

    public String getCurrentLanguage() {
        String language = AppPreferences.getInstance(this).getString("language");
        return TextUtils.isEmpty(language) ? "ar" : language;
    }

    public void setAppLocale(String language) {
        appPreferences.putString("language", language);
        AppUtils.INSTANCE.setLocale(this, language);
        isRtl = "ar".equals(language);
    }

    /** Whether the app shows right-to-left (Arabic). */
    public boolean isRtl() {
        return isRtl;
    }

    public boolean isLoggedIn() {
        return getIraStudentInfoDB() != null && appPreferences.getBoolean("is_loged_in");
    }

    public boolean isAvatarEnabled() {
        IRAStudentInfoDB info = getUserInfo();
        return info != null && "1".equals(info.getAvatar_related());
    }

    public boolean isShowAvatarPopup() {
        return isAvatarEnabled() && !appPreferences.getBoolean("isAvatarPopupShownForSession");
    }

    /** Marks the avatar popup as seen, so isShowAvatarPopup is false for the rest of the session. */
    public void setShowAvatarPopupForCurrentUser() {
        appPreferences.putBoolean("isAvatarPopupShownForSession", true);
    }

    public boolean isExperimentSchool() {
        return appPreferences.getBoolean("IS_EXPERIMENT_SCHOOL");
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Listens to the student's profile node; TutorialListener type 1 stores it in studentFireBaseInfo. */
    private void listenToStudentProfile() {
        IRAStudentInfoDB info = getIraStudentInfoDB();
        if (mDatabase != null && info != null && info.getStudent_id() != null) {
            studentProfileReference = mDatabase.getReference().child("students").child(info.getStudent_id());
            studentProfileListener = studentProfileReference.addValueEventListener(new TutorialListener(this, 1));
        }
    }

    /** Copies the stars and avatar of the Firebase profile into the stored student. */
    public void setStudentInfo() {
        final StudentProfile profile = studentFireBaseInfo;
        final IRAStudentInfoDB info = getIraStudentInfoDB();
        if (profile == null || info == null || realm == null) {
            return;
        }
        realm.executeTransaction(r -> {
            try {
                info.setStars(Integer.parseInt(profile.getStars()));
            } catch (NumberFormatException e) {
                // A missing or non-numeric star count keeps the stored one.
            }
            if (!TextUtils.isEmpty(profile.getAvatar_url())) {
                info.setAvatar_url(profile.getAvatar_url());
            }
        });
    }

    /** Asks the server for the student's avatar; AvatarUpdater stores the new head image. */
    public void updateAvatarUrl() {
        HashMap<String, String> params = new HashMap<>();
        ApiRequest request = new ApiRequest(ApiUtils.INSTANCE.buildUrl("Avatar", "getStudentAvatar", params, getCurrentLanguage()),
                AvatarStudentInfoResp.class, params, getStudentToken(),
                response -> {
                    if (response instanceof AvatarStudentInfoResp && realm != null) {
                        realm.executeTransaction(new AvatarUpdater(response));
                    }
                }, error -> { });
        MyApplication.getInstance().addToRequestQueue(request, getClass().getSimpleName());
    }

    /** Asks the server for the image popups the student has not seen; PopupManager shows them. */
    public void checkAndShowPopup() {
        String token = getStudentToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String language = getCurrentLanguage();
        HashMap<String, String> params = new HashMap<>();
        ApiRequest request = new ApiRequest(ApiUtils.INSTANCE.buildUrl("Popup", "getActivePopups", params, language),
                ActivePopupsResp.class, params, token, response -> PopupManager.onActivePopups(this, response instanceof ActivePopupsResp ? (ActivePopupsResp) response : null, token, language), error -> { });
        MyApplication.getInstance().addToRequestQueue(request, getClass().getSimpleName());
    }

    public void invalidateOptionsMenuMain() {
        invalidateOptionsMenu();
    }

    // ---- Firebase settings, announcements and experiments ----

    public void getFirebaseSettingsListening() {
        if (mDatabase != null) {
            removeListener(settingsReference, settingsListener);
            settingsReference = mDatabase.getReference().child("settings");
            settingsListener = settingsReference.addValueEventListener(new TutorialListener(this, 0));
        }
    }

    public void getAnnouncementsFirebase() {
        if (mDatabase != null) {
            removeListener(announcementsReference, announcementsListener);
            announcementsReference = mDatabase.getReference().child("announcements");
            announcementsListener = announcementsReference.addValueEventListener(new AnnouncementsListener(this));
        }
    }

    /** Opens UpgradeActivity when the settings ask for maintenance or a newer version. */
    public void startUpgradeActivity(FireBaseSettings settings) {
        if (settings == null || this instanceof UpgradeActivity) {
            return;
        }
        if (settings.getShowRegister() != null) {
            appPreferences.putBoolean("SHOW_REGISTER_BTN", settings.getShowRegister().showRegister());
        }
        boolean maintenance = settings.getMaintenance() != null && settings.getMaintenance().needMaintenance();
        boolean upgrade = settings.getUpgrade() != null && settings.getUpgrade().needsUpdate(this);
        if (maintenance || upgrade) {
            Intent intent = new Intent(this, UpgradeActivity.class);
            intent.putExtra("settings", settings);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows an announcement once (or once per session when it repeats), and only to signed-in
     * students when it needs a login.
     */
    public static void showUpgradeReminder(BaseActivity activity, Announcements announcement, boolean shownBefore,
                                           boolean repeatedShownBefore, String tag) {
        if ("1".equals(announcement.getNeed_login()) && !activity.isLoggedIn()) {
            return;
        }
        boolean shown = "1".equals(announcement.getRepeated()) ? repeatedShownBefore : shownBefore;
        FragmentManager manager = activity.getSupportFragmentManager();
        if (shown || activity.isFinishing() || manager.isStateSaved() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        AnnouncementsSheet sheet = new AnnouncementsSheet();
        Bundle args = new Bundle();
        args.putParcelable("announcements", announcement);
        sheet.setArguments(args);
        sheet.show(manager, tag);
    }

    /** Copies the experiment of the stored student into the form the Firebase profile uses. */
    public ExperimentInfo convertEGRAToFirebaseEGRA(EGRA egra) {
        ExperimentInfo info = new ExperimentInfo();
        if (egra != null) {
            info.setStudent_experiment(egra.getStudent_experiment());
            info.setExperiment_type(egra.getExperiment_type());
            if (egra.getBaseline() != null) {
                ExperimentInfo.BaselineInfo baseline = new ExperimentInfo.BaselineInfo();
                baseline.id = egra.getBaseline().getId();
                baseline.baseline_status = egra.getBaseline().getBaseline_status();
                baseline.baseline_url = egra.getBaseline().getBaseline_url();
                info.setBaseline(baseline);
            }
            if (egra.getEndline() != null) {
                ExperimentInfo.EndlineInfo endline = new ExperimentInfo.EndlineInfo();
                endline.id = egra.getEndline().getId();
                endline.endline_status = egra.getEndline().getEndline_status();
                endline.endline_url = egra.getEndline().getEndline_url();
                info.setEndline(endline);
            }
            if (egra.getQuiz() != null) {
                ExperimentInfo.QuizInfo quiz = new ExperimentInfo.QuizInfo();
                quiz.id = egra.getQuiz().getId();
                quiz.quiz_status = egra.getQuiz().getQuiz_status();
                quiz.quiz_url = egra.getQuiz().getQuiz_url();
                info.setQuiz(quiz);
            }
        }
        return info;
    }

    private static boolean isPending(String status, String url) {
        return "pending".equals(status) && !TextUtils.isEmpty(url);
    }

    /**
     * Opens the first pending experiment exam (baseline, then quiz, then endline). Returns false
     * when it opened one, true when the student has none and the screen goes on as usual.
     */
    public boolean goToExperimentQuizActivity(ExperimentInfo info) {
        if (info == null || !"1".equals(info.getStudent_experiment())) {
            return true;
        }
        String examType = null;
        String url = null;
        if (info.getBaseline() != null && isPending(info.getBaseline().getBaseline_status(), info.getBaseline().getBaseline_url())) {
            examType = "baseline";
            url = info.getBaseline().getBaseline_url();
        } else if (info.getQuiz() != null && isPending(info.getQuiz().getQuiz_status(), info.getQuiz().getQuiz_url())) {
            examType = "quiz";
            url = info.getQuiz().getQuiz_url();
        } else if (info.getEndline() != null && isPending(info.getEndline().getEndline_status(), info.getEndline().getEndline_url())) {
            examType = "endline";
            url = info.getEndline().getEndline_url();
        }
        if (url == null) {
            return true;
        }
        Intent intent = new Intent(this, ExperimentQuizActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", info.getExperiment_type());
        intent.putExtra("Experiment_Exam_Type", examType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        return false;
    }

    public void handleExperimentExamStatus(ExperimentInfo info) {
        goToExperimentQuizActivity(info);
    }

    public void checkExperimentStudent(StudentProfile profile) {
        if (profile != null && isExperimentSchool()) {
            handleExperimentExamStatus(profile.getEGRA());
        }
    }

    // ---- stories ----

    public Data.StoryTypes.Category getStoryCategoryByName(String name) {
        return findStoryCategory(name, 1);
    }

    public Data.StoryTypes.Category getStoryCategoryById(String id) {
        return findStoryCategory(id, 3);
    }

    private Data.StoryTypes.Category findStoryCategory(String value, int matchType) {
        try {
            Data.StoryTypes storyTypes = appPreferences.getCommonSettings().getData().getStoryTypes();
            List<Data.StoryTypes.Category> categories = "ar".equals(getCurrentLanguage())
                    ? storyTypes.getCategoryAr() : storyTypes.getCategoryEn();
            if (categories != null) {
                IdMatchPredicate predicate = new IdMatchPredicate(value, matchType);
                for (Data.StoryTypes.Category category : categories) {
                    if (predicate.test(category)) {
                        return category;
                    }
                }
            }
        } catch (NullPointerException e) {
            // No common settings stored yet.
        }
        return null;
    }

    /** Offers to share a story of the given category; sharing posts a ShareStoryEvent. */
    public void shareStory(Data.StoryTypes.Category category) {
        String tag = "ShareStoryBottomSheetFragment" + category.getStoryTypeId();
        FragmentManager manager = getSupportFragmentManager();
        if (isFinishing() || manager.isStateSaved() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        ShareStoryBottomSheet sheet = new ShareStoryBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable(ShareStoryBottomSheet.CATEGORY, category);
        sheet.setArguments(args);
        sheet.show(manager, tag);
    }

    /** Sends the story the student chose to share to the server. */
    public void addStory(String storyType, String storyTypeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("story_type", storyType);
        params.put("story_type_id", storyTypeId);
        ApiRequest request = new ApiRequest(Request.Method.POST,
                ApiUtils.INSTANCE.buildUrl("Story", "addStory", new HashMap<>(), getCurrentLanguage()),
                AppResponse.class, params, getStudentToken(), this, this);
        MyApplication.getInstance().addToRequestQueue(request, getClass().getSimpleName());
    }

    // ---- session ----

    /** Signs in again with the stored user name and password, as the sign-in form does: it opens the screen that comes next. */
    public void reLoginAfterSuccess() {
        String userName = appPreferences.getString("userName");
        String password = appPreferences.getString("password");
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            goToMain();
            return;
        }
        new LoginPresenter(this).loginWithCredentials(userName, password);
    }

    /** Signs in with the account just registered. */
    public void reLoginAfterRegisterationn(String loginName, String password) {
        appPreferences.putString("userName", loginName);
        appPreferences.putString("password", password);
        showLoadingDialog();
        new LoginPresenter(this).loginWithCredentials(loginName, password);
    }

    /** Signs in with a token a partner platform (vendor) issued. */
    public void LoginByToken(String token, String vendor) {
        showLoadingDialog();
        HashMap<String, String> params = credentials(null, null);
        params.put("token", token);
        params.put("vendor", vendor);
        LoginPresenter presenter = new LoginPresenter(this);
        sendLogin("loginByToken", params, new LoginResultListener(presenter, 9), new LoginResultListener(presenter, 10));
    }

    private HashMap<String, String> credentials(String userName, String password) {
        HashMap<String, String> params = new HashMap<>();
        if (userName != null) {
            params.put("username", userName);
            params.put("password", password);
        }
        params.put("lang", getCurrentLanguage());
        params.put("os", "ANDROID");
        params.put("version", AppUtils.INSTANCE.getSdkVersion());
        params.put("device_id", AppUtils.INSTANCE.getOrCreateRegUuid(this));
        params.put("device_token", appPreferences.getString("DEVICE_TOKEN"));
        params.put("user_type", "student");
        return params;
    }

    private void sendLogin(String action, HashMap<String, String> params, Response.Listener listener,
                           Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest(Request.Method.POST,
                ApiUtils.INSTANCE.buildUrl("Auth", action, new HashMap<>(), getCurrentLanguage()),
                Student.class, params, listener, errorListener);
        MyApplication.getInstance().addToRequestQueue(request, getClass().getSimpleName());
    }

    /** Marks that the server refused the token, so the login screen knows the session ended. */
    public void setUnAuthFlag() {
        appPreferences.putBoolean("Unauthorized", true);
    }

    /** The session is no longer valid: the student signs in again. */
    public void reLogin() {
        clearSessionData();
    }

    /** Tells the server the student left; the session is cleared whatever it answers. */
    public void logout() {
        HashMap<String, String> params = new HashMap<>();
        ActivityCallbacks callbacks = new ActivityCallbacks(this, 1);
        ApiRequest request = new ApiRequest(Request.Method.POST,
                ApiUtils.INSTANCE.buildUrl("Auth", "logout", new HashMap<>(), getCurrentLanguage()),
                AppResponse.class, params, getStudentToken(), callbacks, callbacks);
        MyApplication.getInstance().addToRequestQueue(request, getClass().getSimpleName());
    }

    public void msLogout() {
        logout();
    }

    /** Deletes the stored student and credentials and opens the login screen. */
    public void clearSessionData() {
        if (realm != null && !realm.isClosed()) {
            realm.executeTransaction(Realm::deleteAll);
        }
        iraStudentInfoDB = null;
        appPreferences.putString("STUDENT_TOKEN", "");
        appPreferences.putString("userName", "");
        appPreferences.putString("password", "");
        appPreferences.putBoolean("is_loged_in", false);
        goToLogin();
    }

    public void goToLogin() {
        Intent intent = new Intent(this, AuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** Opens the login screen after a failed sign-in, telling the student what went wrong. */
    public void goToLogin(VolleyError error) {
        String message = VolleyErrorHelper.getErrorMessage(error, this);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
        goToLogin();
    }

    public void goToAuthAfterBoarding() {
        appPreferences.putBoolean("is_on_boarding_viewed", true);
        goToLogin();
    }

    public void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /** Opens the main screen on the fragment of the given simple class name. */
    public void gotoMain(String fragmentName) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("currentfragment", fragmentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void gotoReports(String fragmentName) {
        gotoMain(fragmentName);
    }

    public void gotoGames(String fragmentName) {
        gotoMain(fragmentName);
    }

    // ---- fragments and the drawer ----

    /** Shows fragment in R.id.container; unless forced, a fragment already added under tag is reused. */
    public void replaceFragment(Fragment fragment, String tag, boolean force) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment existing = TextUtils.isEmpty(tag) ? null : manager.findFragmentByTag(tag);
        Fragment shown = (!force && existing != null) ? existing : fragment;
        mCurrentFragment = shown;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, shown, TextUtils.isEmpty(tag) ? null : tag);
        if (!TextUtils.isEmpty(tag) && shown == fragment && manager.findFragmentById(R.id.container) != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, "", false);
    }

    public void replaceFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, true);
    }

    public void removeLastFragFromStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate();
        }
    }

    public void setDrawerPosition(String key) {
        setDrawerPosition(key, "Menu");
    }

    public void setDrawerPosition(String key, String module) {
        drawerPosition = key;
        if (drawerAdapter != null) {
            drawerAdapter.notifyDataSetChanged();
        }
    }

    public void setDrawerHeader() {
        if (drawerAdapter != null) {
            drawerAdapter.setStudentToken(getStudentToken());
            drawerAdapter.notifyDataSetChanged();
        }
    }

    public static void openSideMenu(BaseActivity activity) {
        if (activity.slidingRootNav != null) {
            activity.setMainFrameVisibility(true);
            activity.slidingRootNav.openMenu();
        }
    }

    /** Hides the content while the side menu covers it. */
    public void setMainFrameVisibility(boolean menuOpen) {
        View frame = findViewById(R.id.container);
        if (frame != null) {
            frame.setVisibility(menuOpen ? View.INVISIBLE : View.VISIBLE);
        }
    }

    // ---- toolbar ----

    /** Takes R.id.toolbar of the current layout as the action bar, with its back button and title view. */
    public void setToolbar() {
        View bar = findViewById(R.id.toolbar);
        if (bar != null && !(bar instanceof Toolbar)) {
            // An included toolbar layout gives its app bar the include's id; the Toolbar is inside it.
            bar = androidx.viewbinding.ViewBindings.findChildViewById(bar, R.id.toolbar);
        }
        // A layout whose R.id.toolbar is another view (a panel its binding names so) has no action bar toolbar.
        toolbar = bar instanceof Toolbar ? (Toolbar) bar : null;
        if (toolbar != null) {
            try {
                setSupportActionBar(toolbar);
            } catch (IllegalStateException e) {
                // The theme already gives this window an action bar; the toolbar stays a plain view.
            }
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(findViewById(R.id.tv_toolbar_title) == null);
            }
            toolbar.setNavigationOnClickListener(new NavClickListener(this, 2));
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, new ActivityCallbacks(this, 0));
        }
        View back = findViewById(R.id.iv_toolbar_back_btn);
        if (back != null) {
            back.setOnClickListener(new NavClickListener(this, 2));
        }
    }

    public void setupToolbar() {
        setToolbar();
    }

    /** Pads the top of the toolbar by the status bar height. */
    public static void applyStatusBarInset(BaseActivity activity, View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** For a screen without an app bar: pads the view by the status bar on top and the navigation bar below. */
    public static void applyEdgeInsetsForNoAppBar(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), bars.top, v.getPaddingRight(), bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }

    public void setToolbarTitle(String title) {
        TextView titleView = findViewById(R.id.tv_toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else {
            setTitle(title);
        }
    }

    public void setToolbarBackBtn(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
        View back = findViewById(R.id.iv_toolbar_back_btn);
        if (back != null) {
            back.setVisibility(show ? View.VISIBLE : View.GONE);
            back.setOnClickListener(new NavClickListener(this, 2));
        }
    }

    /** Back button for a fragment shown in the main screen; back pops the fragment. */
    public void setToolbarBackBtnFragment(boolean show) {
        setToolbarBackBtn(show);
    }

    public void setBackEnabled(boolean enabled) {
        setToolbarBackBtn(enabled);
    }

    public void showBackButton(boolean show) {
        setToolbarBackBtn(show);
    }

    /** Back button that ends the session, for screens the student must complete before going on. */
    public void setToolbarLogoutBackBtn(boolean show) {
        setToolbarBackBtn(show);
        View.OnClickListener logout = v -> logout();
        if (toolbar != null && show) {
            toolbar.setNavigationOnClickListener(logout);
        }
        View back = findViewById(R.id.iv_toolbar_back_btn);
        if (back != null && show) {
            back.setOnClickListener(logout);
        }
    }

    public void setToolbarVisibility(boolean visible) {
        if (toolbar != null) {
            toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    public void setToolbarColor(int colorRes) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /** Gives the toolbar rounded bottom corners, in its current colour. */
    public void addAppBarCorner() {
        if (toolbar == null) {
            return;
        }
        float radius = 24 * getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolbarColor());
        background.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        toolbar.setBackground(background);
    }

    public void removeAppBarCorner() {
        if (toolbar != null) {
            toolbar.setBackground(new ColorDrawable(toolbarColor()));
        }
    }

    private int toolbarColor() {
        Drawable background = toolbar.getBackground();
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        }
        if (background instanceof GradientDrawable && ((GradientDrawable) background).getColor() != null) {
            return ((GradientDrawable) background).getColor().getDefaultColor();
        }
        return ContextCompat.getColor(this, R.color.colorPrimary);
    }

    public View getToolbarItemById(int id) {
        return toolbar != null ? toolbar.findViewById(id) : findViewById(id);
    }

    public void setHasOptionsMenu(boolean hasOptionsMenu) {
        this.hasOptionsMenu = hasOptionsMenu;
        invalidateOptionsMenu();
    }

    /** The landing page shows the stars and prize items; other screens hide them. */
    public void setStarsAndPrizeVisibility(boolean visible) {
        showStarsAndPrize = visible;
        invalidateOptionsMenu();
    }

    /** The options menu, which holds the stars and prize items, is on only while they are shown. */
    public void handleClickAndVisiabilityOfStarrAndPrize() {
        setHasOptionsMenu(showStarsAndPrize || showStars);
    }

    /** Rebuilds the menu so the stars and prize items show the student's current counts. */
    public void updateStarsAndPrizes() {
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        if (hasOptionsMenu) {
            // Screens with menus of their own clear these items when they add theirs.
            getMenuInflater().inflate(R.menu.menu_toolbar, menu);
            showBadge(menu.findItem(R.id.menu_notifications), R.drawable.ic_menu_notifications, notificationCount > 0 ? String.valueOf(notificationCount) : null);
            if (appPreferences.getBoolean("IS_DIRECT_MESSAGES_ENABLE")) {
                showBadge(menu.findItem(R.id.menu_messages), R.drawable.ic_menu_messages, count > 0 ? String.valueOf(count) : null);
            } else {
                menu.findItem(R.id.menu_messages).setVisible(false);
            }
            if (showStars || showStarsAndPrize) {
                String stars = studentFireBaseInfo != null ? studentFireBaseInfo.getStars() : null;
                showBadge(menu.findItem(R.id.menu_stars), R.drawable.ic_goldstar, "0".equals(stars) ? null : stars);
            } else {
                menu.findItem(R.id.menu_stars).setVisible(false);
            }
            menu.findItem(R.id.menu_prize).setVisible(showStarsAndPrize);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /** Shows the item as its picture with the count on it (none when null); the shown view takes the item's id and title. */
    private void showBadge(MenuItem item, int icon, String count) {
        ViewUtils.setBadge(this, item, ContextCompat.getDrawable(this, icon), new BadgeStyle(ContextCompat.getColor(this, R.color.red),
                ContextCompat.getColor(this, R.color.colorAccent), 4), count);
        item.getActionView().setId(item.getItemId());
        item.getActionView().setContentDescription(item.getTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Notifications and messages open through activityLauncher, whose callback takes their result; the prize item opens the prizes.
        if (item.getItemId() == R.id.menu_notifications || item.getItemId() == R.id.menu_messages) {
            activityLauncher.launch(new Intent(this, item.getItemId() == R.id.menu_notifications
                    ? NotificationsActivity.class : DirectMessagesActivity.class), null);
            return true;
        }
        if (item.getItemId() == R.id.menu_prize) {
            new PrizeClickListener(this, 1).onClick(item.getActionView());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Enables a button in the primary colour, or disables it in grey. */
    public void changeButtonColor(View button, boolean enabled) {
        button.setEnabled(enabled);
        button.setBackgroundColor(ContextCompat.getColor(this, enabled ? R.color.colorPrimary : R.color.gray));
    }

    // ---- window ----

    /** Phones stay in portrait; tablets follow the device. */
    public void checkScreenOrientation() {
        setRequestedOrientation(AppUtils.INSTANCE.isTablet(this)
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setPortraitScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Whether applyPaddingBottom keeps the content above the navigation bar. */
    public boolean shouldApplyBottomInset() {
        return true;
    }

    public void applyPaddingBottom() {
        if (shouldApplyBottomInset()) {
            applyGlobalBottomInset();
        }
    }

    /** Pads the bottom of the content by the navigation bar height. */
    public void applyGlobalBottomInset() {
        View content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(content);
    }

    /** White status bar with dark icons. */
    public void showLightStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }

    /** Full screen: the system bars hide until the student swipes them in. */
    public void showCustomUI() {
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public void revertShowCustomUI() {
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).show(WindowInsetsCompat.Type.systemBars());
    }

    /** Told whenever the connection changes; screens that react to it override this. */
    public void onStatusChanged(boolean connected, boolean available) {
    }

    /** Opens the no-internet screen when the connection is lost. */
    public void showInternetError(boolean shouldViewInternetError, boolean internetConnected) {
        if (shouldViewInternetError && !internetConnected && !(this instanceof NoInternetActivity)) {
            startActivity(new Intent(this, NoInternetActivity.class));
        }
    }

    // ---- dialogs and messages ----

    public void showLoadingDialog() {
        if (isFinishing() || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(new ProgressBar(this), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.show();
        isLoading = true;
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        isLoading = false;
    }

    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void hideProgressDialog() {
        hideLoadingDialog();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void hideProgress() {
        hideLoadingDialog();
    }

    /**
     * Shows a message sheet; its button (or closing it) posts eventBusObject on the event bus when
     * one is given.
     */
    public void showGeneralMessage(Object eventBusObject, String message, MessageType icon, String buttonText,
                                   MessageStyle width) {
        showGeneralMessage(eventBusObject, message, icon, buttonText, width, false, "", 0);
    }

    /** The same sheet with a title above the message, in titleTextColor (a colour resource; 0 keeps the default). */
    public void showGeneralMessage(Object eventBusObject, String message, MessageType icon, String buttonText,
                                   MessageStyle width, boolean hasTitle, String title, int titleTextColor) {
        FragmentManager manager = getSupportFragmentManager();
        if (isFinishing() || manager.isStateSaved()) {
            return;
        }
        GeneralMessageSheet sheet = new GeneralMessageSheet();
        Bundle args = new Bundle();
        if (eventBusObject instanceof android.os.Parcelable) {
            args.putParcelable("eventBusObject", (android.os.Parcelable) eventBusObject);
        }
        args.putString("message", message);
        args.putSerializable("icon", icon);
        args.putString("buttonText", buttonText);
        args.putSerializable("width", width);
        args.putBoolean("hasTitle", hasTitle);
        args.putString("title", title);
        args.putInt("titleTextColor", titleTextColor);
        sheet.setArguments(args);
        sheet.show(manager, "GeneralMessageFragment");
    }

    public void showMessageDialog(String message) {
        showGeneralMessage(null, message, MessageType.WARNING, getString(R.string.ok), MessageStyle.DEFAULT);
    }

    /** type 2 is a warning, any other an error. */
    public void showMessage(int type, String message) {
        showGeneralMessage(null, message, type == 2 ? MessageType.WARNING : MessageType.ERROR, getString(R.string.ok),
                MessageStyle.DEFAULT);
    }

    public void showError(String message) {
        showGeneralMessage(null, message, MessageType.ERROR, getString(R.string.ok), MessageStyle.DEFAULT);
    }

    public void extracteErrorMessage(String message) {
        showError(message);
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showNoInternetView() {
        showInternetError(true, false);
    }

    /** Opens a page in the browser (used for terms and links). */
    public void openWebView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            showToastMessage(url);
        }
    }

    /** Opens a content page in the browser, the way old Android versions (API 19/20) show it. */
    public void chromeTabKitkat(String url) {
        openWebView(url);
    }

    // ---- menu tutorial ----

    public static GuideBuilder getGuideBuilder(BaseActivity activity) {
        return activity.guideBuilder;
    }

    public LinkedHashMap<String, View> getShowcaseViews() {
        return showcaseViews;
    }

    /** Shows the tutorial step titled title, pointing at target. */
    public void showGuide(String title, View target, boolean first) {
        if (target == null) {
            return;
        }
        guideBuilder = new GuideBuilder(this);
        guideBuilder.setTitle(title);
        guideBuilder.setTargetView(target);
        guideBuilder.setDismissListener(new TutorialListener(this, 0));
        mGuideView = guideBuilder.build();
        mGuideView.show();
    }

    // ---- Volley ----

    /** Ends the session when the server answers 401 "Unauthorized". */
    @Override
    public void onResponse(AppResponse appResponse) {
        if (appResponse != null && !appResponse.isSuccess() && appResponse.getErrorObj() != null
                && "401".equals(appResponse.getErrorObj().getCode())
                && "Unauthorized".equals(appResponse.getErrorObj().getMessage())) {
            setUnAuthFlag();
            reLogin();
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        hideLoadingDialog();
        String message = VolleyErrorHelper.getErrorMessage(volleyError, this);
        if (message != null && !isDestroyed()) {
            extracteErrorMessage(message);
        }
    }
}
