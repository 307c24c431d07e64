/*
 * Runs the sign-in screen against the test server and decides where each path led by the last
 * activity the session started. The paths are a password sign-in and a wrong password, a button
 * that stays disabled on empty input, and a provider error followed by Google sign-in. The rest
 * are a third-party web page that returns a user id, and signing out from the menu. Server state
 * is read from its responses, and local state from the stored student record and the preferences.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.activities.SplashActivity;
import air.ltm.Ireadarabic.auth.AuthActivity;
import air.ltm.Ireadarabic.chromeTab.WebviewActivity;
import air.ltm.Ireadarabic.entities.models.drawer.SimpleItem;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;
import air.ltm.Ireadarabic.levelexam.LevelExamPrevActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import app.drawer.DrawerAdapter;
import app.story.GeneralMessageSheet;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import logging.DebugLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-in: a student of the server's data signs in; a wrong password shows the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void studentSignsInAndIsSentOnAsHerAccountSays() {
        Activity screen = TestSession.signIn("sara", "sara123");
        // sara's account has a level exam to take, so the sign-in sends her to it first.
        assertEquals(LevelExamPrevActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
        // On success the error line stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.errorTextView).getVisibility());
    }

    /** A trace handler (DebugLog.handlers) hears the requests' trace points, and sign-in goes on as without one. */
    @Test
    public void signInWorksWhileATraceHandlerListens() {
        List<String> heard = new ArrayList<>();
        // The handler returns Unit because the list holds Kotlin functions. Each trace point's
        // place string is collected.
        DebugLog.handlers.add((priority, tag, place) -> {
            heard.add(place);
            return Unit.INSTANCE;
        });
        try {
            TestSession.signIn("omar", "omar123");
            assertEquals(MainActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
            // "releaseAll" is the trace point the sign-in's requests are expected to report.
            assertTrue(heard.contains("releaseAll"));
        } finally {
            // The handler list is static, so it is cleared in finally to keep this handler out of
            // later tests even when an assertion fails.
            DebugLog.handlers.clear();
        }
    }

    @Test
    public void wrongPasswordShowsTheRefusal() {
        Activity screen = TestSession.signIn("sara", "wrong");
        // Nothing was started, so the refusal keeps the student on the sign-in screen.
        assertTrue(TestSession.started().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorTextView).getVisibility());
    }

    @Test
    public void emptyPasswordIsCaughtBeforeAnyRequest() {
        // Built directly, without signIn, so nothing has been sent to the server yet.
        Activity screen = Robolectric.buildActivity(AuthActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.usernameInput)).setText("omar");
        // The sign-in button stays disabled, so no tap can send the request.
        assertFalse(screen.findViewById(R.id.btnLogin).isEnabled());
        ((TextView) screen.findViewById(R.id.passwordInput)).setText("omar123");
        assertTrue(screen.findViewById(R.id.btnLogin).isEnabled());
        ((TextView) screen.findViewById(R.id.usernameInput)).setText(" ");
        // A username of only a space disables the button again, so whitespace alone does not count
        // as input.
        assertFalse(screen.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void microsoftFailsBackToSignInAndGoogleSignsInByEmail() {
        Activity screen = Robolectric.buildActivity(AuthActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The MSAL stand-in reports an error: the loading dialog closes and the student stays on sign-in.
        screen.findViewById(R.id.loginZmn).performClick();
        // After the provider error nothing was started and the loading flag is cleared, so the
        // form can be used again.
        TestSession.run(1);
        assertTrue(TestSession.started().isEmpty());
        assertFalse(((AuthActivity) screen).isLoading);

        screen.findViewById(R.id.googleSignIn).performClick();
        // The Google button starts an activity for a result. The test answers it with an account
        // built from an email address.
        Intent google = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("omar@school.test", "com.google")));
        // A RESULT_OK carrying the account extra lets the screen finish sign-in by email, and the
        // main screen is expected next.
        shadowOf(screen).receiveResult(google, Activity.RESULT_OK, picked);
        TestSession.run(3);
        assertEquals(MainActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
    }

    @Test
    public void signingOutFromTheMenuReturnsToSignInAndARestartStaysSignedOut() throws Exception {
        // The onboarding is marked as seen before sign-in, so it does not come up in this test.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_on_boarding_viewed", true);
        TestSession.signIn("omar", "omar123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSession.lastStarted()).setup().get();
        TestSession.run(1);
        // The token is kept before signing out so that it can be tried against the server
        // afterwards.
        String token = main.getStudentToken();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_new_menu);
        TestSession.run(1);
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        DrawerAdapter items = (DrawerAdapter) menu.getAdapter();
        // The logout row is found by its id, not by its position. Scrolling to it first makes the
        // list bind that row, so findViewHolderForAdapterPosition returns a holder to click.
        for (int i = 0; i < items.getItemCount(); i++) {
            if ("logout".equals(((SimpleItem) items.getItems().get(i)).getId())) {
                menu.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        TestSession.run(2);
        assertEquals(AuthActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
        // The server ended the session: its token is refused.
        assertTrue(server.call("GET", "Auth/me", token).contains("\"status\":\"unauthorized\""));

        // A fresh start from the splash screen leads to sign-in, which shows that the signed-out
        // state was kept locally.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSession.run(3);
        assertEquals(AuthActivity.class.getName(), TestSession.started().get(0).getComponent().getClassName());
    }

    @Test
    public void classeraSignInOpensTheMainScreenOfTheLinkedStudent() {
        // User id 9 is linked to a student in the server's data, so that student's record is the
        // one stored.
        Activity screen = classeraSignIn("9");
        assertEquals(MainActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
        IRAStudentInfoDB me = Realm.getDefaultInstance().where(IRAStudentInfoDB.class).findFirst();
        assertEquals("2", me.getStudent_id()); // omar, whom the server's data links to Classera user 9
        assertTrue(AppPreferences.getInstance(screen).getBoolean("CLASSERA"));
    }

    @Test
    public void unlinkedClasseraUserIsRefused() {
        AuthActivity screen = (AuthActivity) classeraSignIn("404");
        assertTrue(TestSession.started().isEmpty());
        GeneralMessageSheet refusal = (GeneralMessageSheet) screen.getSupportFragmentManager().findFragmentByTag("GeneralMessageFragment");
        // The title of the message sheet is the server's refusal text for a user id that is not
        // linked.
        assertEquals("حساب كلاسيرا هذا غير مرتبط بالتطبيق", refusal.getBinding().title.getText().toString());
    }

    /** From the program's start to the sign-in form, then its Classera button; the Classera page returns that user id. */
    private static Activity classeraSignIn(String classeraUser) {
        // Empty credentials leave the form showing without a request, and only its other sign-in
        // button is used.
        Activity screen = TestSession.signIn("", ""); // nothing typed: the form sends nothing
        screen.findViewById(R.id.imgClassera).performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        TestSession.started(); // the Classera page, opened for its result
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The page's client is called directly with a redirect URL that carries a token and the
        // user id. The page takes the id from that URL and sets its result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://me.classera.com/users/login_webview/token:abc/user_id:" + classeraUser);
        // The page's result code and intent are handed back to the sign-in screen as if the page
        // had finished.
        shadowOf(screen).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        TestSession.run(4);
        return screen;
    }
}
