/*
 * Shows one game's title, description, screenshots and lock state, and starts it or asks the
 * server to unlock it. The game either arrives as a parcel in the intent or, when that is missing,
 * is fetched by id with a POST whose reply reaches onResponse and then showGame. The unlock button
 * reads the student session from Realm, then either sends an unlock request, whose reply goes to
 * onUnlockResponse, or launches GameActivity directly. The fields game, userSession and menu are
 * shared by these paths, so the game and session must be loaded before showGame or openGame run.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.LocaleHelper;
import air.ltm.Ireadarabic.MyApplication;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.adapters.ScreenshotsAdapter;
import air.ltm.Ireadarabic.data.models.Game;
import air.ltm.Ireadarabic.data.models.GameInfoResponse;
import air.ltm.Ireadarabic.data.models.StudentInfo;
import air.ltm.Ireadarabic.data.models.UnlockGameResponse;
import air.ltm.Ireadarabic.data.models.BaseResponse;
import app.network.ApiRequest;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;
import io.realm.Realm;

public class GameDetailsActivity extends BaseActivity implements View.OnClickListener, Response.Listener, Response.ErrorListener {

    private static final String LOG_TAG = GameDetailsActivity.class.getSimpleName();
    private Game game;

    private CustomTextView titleView;
    private CustomTextView descriptionView;
    private CustomButton unlockButton;

    private ViewPager screenshotPager;
    private CircleIndicator pageIndicator;
    private CardView cardView;
    private Menu menu;
    private StudentInfo userSession;

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = AppPreferences.getInstance(newBase).getString("language");
        super.attachBaseContext(LocaleHelper.setLocale(newBase, new Locale(language)));
    }

    @Override
    public void onConnectionChanged(boolean isConnected, boolean isFast) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.unlock_button) {
            loadUserSession();
        }
    }

    /**
     * Runs synchronously, so userSession is set before the unlock-or-open decision below is made.
     */
    private void loadUserSession() {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyFromRealm detaches the student record, so userSession stays readable after
                // the Realm is closed below.
                userSession = realm.copyFromRealm(realm.where(StudentInfo.class).findFirst());
                // A game flag of 0 means locked: it is first unlocked on the server and opened
                // only after a successful reply; any other value opens it at once.
                if (game != null && game.getIs_unlocked_game() == 0)
                    requestUnlockGame();
                else
                    openGame();
            }
        });
        defaultRealm.close();
    }

    private void requestGameDetails(String gameId) {
        String url;
        // The free edition talks to a separate host; both endpoints take the same parameters.
        if (activity.isFreeVersion()) {
            url = "https://free.reader-app.example/ar/api/gameInformation";
        } else
            url = "https://www.reader-app.example//ar/api/gameInformation";

        // This activity is both listener and error listener, so the details reply goes to
        // onResponse and a failure to onErrorResponse, which closes the screen.
        ApiRequest gameDetailsRequest = new ApiRequest(Request.Method.POST, url, GameInfoResponse.class, buildGameParams(gameId), this, this);

        gameDetailsRequest.applyRetryPolicy();
        MyApplication.getInstance().addToRequestQueue(gameDetailsRequest, LOG_TAG);
    }

    /**
     * Parameters for the unlock request; the game id comes from the already loaded game, so this
     * overload needs game to be non-null.
     */
    private Map<String, String> buildGameParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", userSession.getSession_id());
        params.put("lang", activity.preferences.getString("language"));
        params.put("student_id", userSession.getStudent_id());
        params.put("game_id", game.getGame_id());
        params.put("os", "android");
        params.put("version", AppUtils.getAppVersion());
        params.put("device_id", AppUtils.getDeviceId(activity));
        return params;
    }
    /**
     * Same parameter set, but with an explicit game id, used by the details request before any
     * game object exists.
     */
    private Map<String, String> buildGameParams(String gameID) {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", userSession.getSession_id());
        params.put("lang", activity.preferences.getString("language"));
        params.put("student_id", userSession.getStudent_id());
        params.put("game_id", gameID);
        params.put("os", "android");
        params.put("version", AppUtils.getAppVersion());
        params.put("device_id", AppUtils.getDeviceId(activity));
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenOrientation();
        setContentView(R.layout.activity_game_details);
        // GAME_ITEM_TAG may be absent, in which case the screen loads the game itself using
        // GAME_ID_TAG.
        game = getIntent().getExtras().getParcelable("GAME_ITEM_TAG");
        setupToolbar();

        setToolbarTitle("");
        showBackButton(true);

        bindViews();

        // Without a parcelled game, the session is read in a background Realm transaction and the
        // details are requested from there; the views are filled later by onResponse.
        if (game == null) {
            Realm defaultRealm = Realm.getDefaultInstance();
            defaultRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    userSession = realm.where(StudentInfo.class).findFirst();
                    requestGameDetails(getIntent().getExtras().getString("GAME_ID_TAG"));
                }
            });
            defaultRealm.close();
        } else
            showGame();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_game, menu);
        this.menu = menu;
        // isB2c is the negation of isB2B, so both items are shown only for B2B schools; for
        // example, isB2B true gives isB2c false and setVisible(true).
        boolean isB2c = !getUserInfo().getSchool().isB2B();
        this.menu.findItem(R.id.nav_my_account).setVisible(!isB2c);
        this.menu.findItem(R.id.videos).setVisible(!isB2c);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * An error has occurred with API
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the details request reports here; the unlock request has its own error listener.
        // Without game details there is nothing to show, so the screen closes.
        finish();
    }

    /**
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     * @see #onCreateOptionsMenu
     * @see #onPrepareOptionsMenu
     * @see #onOptionsMenuClosed
     * <p>
     * <p>
     * Back Button
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId())
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * @param menu The options menu as last shown or first initialized by
     *             onCreateOptionsMenu().
     * @see #onCreateOptionsMenu
     * <p>
     * <p>
     * <p>
     * Stars Count Menu
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The star badge is drawn only once progress has been loaded; otherwise the star item
        // keeps its plain icon.
        if (BaseActivity.userProgress != null)
            ActionItemBadge.update(activity, menu.findItem(R.id.star), ContextCompat.getDrawable(activity, R.drawable.ic_stars), new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.star_text_layout, ContextCompat.getColor(activity, R.color.normalTextColor), ContextCompat.getColor(activity, R.color.normalTextColor)), BaseActivity.userProgress.getStars());

        boolean isB2c = !getUserInfo().getSchool().isB2B();
        // This reads the stored menu field rather than the parameter; showGame passes that same
        // field, and onCreateOptionsMenu sets it before this runs.
        this.menu.findItem(R.id.nav_my_account).setVisible(!isB2c);
        this.menu.findItem(R.id.videos).setVisible(!isB2c);
        return true;
    }

    /**
     * @param response Response loaded from API calling
     * <p>
     * <p>
     * <p>
     * this called when Game Details for unList game api response back with any valid response
     */
    @Override
    public void onResponse(Object response) {
        GameInfoResponse detailsResponse;
        BaseResponse baseResponse = (BaseResponse) response;
        // A failed reply shows its message; a "relogin" status, in any case, also sends the user
        // back to AuthActivity and closes this screen.
        if (!baseResponse.isSuccess()) {
            activity.showErrorMessage(baseResponse.getMessage());
            if (baseResponse.getStatus().toLowerCase().equals("relogin")) {
                activity.startActivity(new Intent(activity, AuthActivity.class));
                activity.finish();
            }
            return;
        }
        detailsResponse = (GameInfoResponse) response;

        // Only the first game in the returned list is shown.
        game = detailsResponse.getGameList().get(0);
        showGame();
    }

    @Override
    public void setScreenOrientation() {
        // Tablets are locked to landscape and phones to portrait.
        int screenOrientation = AppUtils.isTablet(getApplicationContext()) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setRequestedOrientation(screenOrientation);
    }

    private void bindViews() {
        titleView = findViewById(R.id.title);
        descriptionView = findViewById(R.id.description);
        cardView = findViewById(R.id.card);
        unlockButton = findViewById(R.id.unlock_button);
        unlockButton.setOnClickListener(this);
        screenshotPager = findViewById(R.id.screenshots_view_pager);
        pageIndicator = findViewById(R.id.page_indicator);
    }

    /**
     * The progress indicator is hidden on both outcomes; a failure shows the server message as
     * message type 2, and success opens the game.
     */
    private void onUnlockResponse(Object response) {
        hideProgress();
        BaseResponse baseResponse = (BaseResponse) response;
        if (!baseResponse.isSuccess())
            activity.showMessage(2, baseResponse.getMessage());
        else {
            openGame();
            return;
        }
    }

    private void requestUnlockGame() {
        String url;
        if (activity.isFreeVersion())
            url = "https://free.reader-app.example/ar/api/unlockGame";
        else
            url = "https://www.reader-app.example//ar/api/unlockGame";

        showProgress();
        // Separate listeners keep the unlock reply out of onResponse, which expects game details;
        // a network error here only hides the progress indicator.
        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, url, UnlockGameResponse.class, buildGameParams(), response -> onUnlockResponse(response), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
            }
        });

        apiRequest.applyRetryPolicy();
        MyApplication.getInstance().addToRequestQueue(apiRequest, LOG_TAG);
    }

    /**
     * Three visual states: unlocked (blue card), buyable (green card with a buy icon), and
     * otherwise locked (lock colour and lock icon).
     */
    private void updateUnlockState(boolean isUnlocked, boolean canBuy, String gamePrice) {
        if (isUnlocked) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.blueLightColor));
            unlockButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.unlock_frame_background));
        } else if (canBuy) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.greenColor));
            unlockButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.buy_corner_button));
            unlockButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.buy), null, null);
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.lockColor));
            unlockButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.locked_details_button_bacl));
            unlockButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.lock), null, null);
        }
    }

    private void showGame() {
        if (menu != null) {
            this.onPrepareOptionsMenu(menu);
        }
        setupScreenshots(game);
        titleView.setText(game.getGame_title());
        descriptionView.setText(game.getGameDiscription(activity));
        // Server flags are integers, where nonzero means true; for example, is_unlocked 0 with
        // can_buy 1 selects the buyable state.
        updateUnlockState(game.getIs_unlocked_game() != 0, game.getCan_buy() != 0, game.getGame_price());
    }

    private void setupScreenshots(Game game) {
        ScreenshotsAdapter screenshotsAdapter = new ScreenshotsAdapter(activity, game.getScreenshots());
        screenshotPager.setAdapter(screenshotsAdapter);
        pageIndicator.setViewPager(screenshotPager);
    }

    private void openGame() {
        Intent gameActivityIntent = new Intent(activity, GameActivity.class);
        // Only the exact string "landscape" counts as landscape; any other value sizes the game
        // for portrait.
        boolean isLanding = game.getGame_orientation().equals("landscape");

        String[] size = AppUtils.getScreenSize(activity, isLanding);

        // The game URL gets a path of student id, session id and the two values from
        // getScreenSize, plus a trailing slash, e.g. base/s1/abc/1024/768/.
        gameActivityIntent.putExtra("url", game.getGame_url() + "/" + userSession.getStudent_id() + "/" + userSession.getSession_id() + "/" + size[0] + "/" + size[1] + "/");
        gameActivityIntent.putExtra("TITLE", game.getGame_title());
        gameActivityIntent.putExtra("GAME_ID_TAG", game.getGame_id());
        gameActivityIntent.putExtra("ORIANTATION", isLanding);


        // When this screen was reached with a fromActivity or FROM_PRODUCT_NAME extra, the game is
        // told it came from "splash".
        if (getIntent().getExtras().getString("fromActivity") != null || getIntent().getExtras().getString("FROM_PRODUCT_NAME") != null) {
            gameActivityIntent.putExtra("fromActivity", "splash");
        }
        activity.startActivity(gameActivityIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before handling, so each time it is set the freemium download is
        // handled only once.
        if (preferences.getBoolean("FREEMIUM_DL")) {
            preferences.setBoolean("FREEMIUM_DL", false);
            handleFreemiumDownload();
        }
    }
}
