/*
 * Robolectric tests walk a new user from the sign-in screen through a stubbed store purchase on
 * the packages screen into the registration form, then through its two steps. openRegistration
 * drives the screens in order: the register button starts the packages screen, a purchase placed
 * in the test's store is bought, and the intent that the packages screen starts is opened again as
 * the sign-in activity. register fills the first step, picks a grade and a country on the second
 * step and registers. message reads the text of whatever message sheet the screen is showing. The
 * tests check the outcomes: a sign-in that leads to the placement test, a purchase refused, the
 * submit button left disabled, and refusals given before or by the server.
 */
package app.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.PlacementWebViewActivity;
import air.ltm.Ireadarabic.auth.AuthActivity;
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity;
import air.ltm.Ireadarabic.base.BaseActivity;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.rey.material.widget.ListPopupWindow;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Registration after a purchase: a new user gives her names, then grade and country from the server, and can sign in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFragmentTest {
    /**
     * Each test gets its own server through this rule, so the purchase tokens and the taken login
     * name come from its data.
     */
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    /**
     * The sign-in form's register button opens the packages screen; the store holds a purchase of its plan (set here, by
     * the test), which buying takes, and the packages screen opens the registration.
     */
    private static BaseActivity openRegistration(String purchaseToken) throws Exception {
        // The only product on offer is the monthly plan; its price in micros, 4990000, matches
        // "$4.99".
        BillingClient.setCatalogue(new SkuDetails("{\"productId\":\"ira_one_months_free7days\",\"type\":\"subs\",\"price\":\"$4.99\",\"price_amount_micros\":4990000}"));
        BaseActivity signIn = Robolectric.buildActivity(AuthActivity.class).setup().get();
        TestSession.run(0.5);
        signIn.findViewById(R.id.registerWithoutAssistent).performClick();
        // The packages screen is built from the intent that the register button just started.
        PurchaseActivity packages = Robolectric.buildActivity(PurchaseActivity.class, TestSession.started().get(0)).setup().get();
        TestSession.run(3);
        // The purchase is put in place only after the packages screen has loaded, so that buying
        // picks up this token.
        BillingClient.setPurchases(new Purchase("{\"productIds\":[\"ira_one_months_free7days\"],\"purchaseToken\":\"" + purchaseToken + "\",\"purchaseState\":2}", ""));
        packages.findViewById(R.id.button_two).performClick();
        TestSession.run(2);
        Intent register = TestSession.started().get(0);
        // The flag checked here makes the sign-in activity open on the registration form rather
        // than on the sign-in form.
        assertTrue(register.getBooleanExtra("goToRegister", false));
        BaseActivity screen = Robolectric.buildActivity(AuthActivity.class, register).setup().get();
        TestSession.run(0.5);
        return screen;
    }

    private static BaseActivity openRegistration() throws Exception {
        return openRegistration("gp-monthly-1");
    }

    private static void fill(BaseActivity screen, String login, String email, String password, String confirm) {
        ((TextView) screen.findViewById(R.id.new_login_name_edit)).setText(login);
        ((TextView) screen.findViewById(R.id.new_email_edit)).setText(email);
        ((TextView) screen.findViewById(R.id.new_password_edit)).setText(password);
        ((TextView) screen.findViewById(R.id.new_confirm_password_edit)).setText(confirm);
    }

    private static TextView message(BaseActivity screen) {
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("GeneralMessageFragment");
        // This returns null when no message sheet is showing; otherwise it returns the sheet's
        // message text view.
        return sheet == null ? null : sheet.requireView().findViewById(R.id.profile_name);
    }

    /** Fills both steps and registers. */
    private static void register(BaseActivity screen) {
        // The password and its confirmation match, so the first step passes the check done on the
        // device and goes to the server.
        fill(screen, "huda", "huda@school.test", "huda123", "huda123");
        screen.findViewById(R.id.submit_button).performClick();
        TestSession.run(3);
        // The second step lists the server's grades and countries.
        RegistrationFragment2 step2 = (RegistrationFragment2) screen.getSupportFragmentManager().findFragmentByTag("SelectAvatarFragment");
        Spinner grades = screen.findViewById(R.id.second_spinner);
        Spinner countries = screen.findViewById(R.id.first_spinner);
        assertTrue(grades.getAdapter().getCount() > 0);
        assertTrue(countries.getAdapter().getCount() > 0);
        grades.performClick();
        // Picking position 1 needs the server to list at least two grades.
        grades.performItemClick(null, 1, 0);
        countries.performItemClick(null, 0, 0);
        // The label beside the grade spinner shows the name of the grade that was picked.
        assertEquals(step2.getGradeList().get(1).getGrade_name(), ((TextView) screen.findViewById(R.id.second_spinner_arrow)).getText().toString());
        // The country's text opens the country list.
        screen.findViewById(R.id.header_text).performClick();
        // The spinner's popup is a private field, so it is read through reflection to see that it
        // is open.
        assertTrue(((ListPopupWindow) ReflectionHelpers.getField(countries, "mPopup")).isShowing());
        screen.findViewById(R.id.register_button).performClick();
        TestSession.run(3);
    }

    @Test
    public void newUserRegistersAndSignsIn() throws Exception {
        BaseActivity screen = openRegistration();
        register(screen);
        // The server kept the account: confirming the message signs the new user in with it.
        message(screen).getRootView().findViewById(R.id.action_button).performClick();
        // A new account starts with the placement test (given up to ten seconds: the sign-in's answer may be slow; the
        // packages screen's own guest sign-in may still answer too).
        List<String> opened = new ArrayList<>();
        // The loop waits one second at a time for up to ten rounds and stops as soon as the
        // placement screen has opened.
        for (int i = 0; i < 10 && !opened.contains(PlacementWebViewActivity.class.getName()); i++) {
            TestSession.run(1);
            // Every round adds the activities started in it to the list, so a start seen in an
            // earlier round still counts.
            for (Intent in : TestSession.started()) opened.add(in.getComponent().getClassName());
        }
        // If the check fails, the message lists every activity that did open.
        assertTrue(opened.toString(), opened.contains(PlacementWebViewActivity.class.getName()));
        // The email is not kept to fill in the next registration.
        assertEquals("", screen.appPreferences.getString("new_email"));
    }

    @Test
    public void aPurchaseOfAnotherAccountRegistersNoOne() throws Exception {
        BaseActivity screen = openRegistration("gp-yearly-1"); // sara's
        register(screen);
        // The refusal text comes from the server's answer, trimmed of any surrounding spaces.
        assertEquals("هذه الدفعة لحساب آخر", message(screen).getText().toString().trim());
    }

    @Test
    public void missingNameKeepsTheButtonOff() throws Exception {
        BaseActivity screen = openRegistration();
        fill(screen, "", "huda@school.test", "huda123", "huda123");
        // No click is needed here, because the empty login name alone keeps the submit button
        // disabled.
        assertFalse(screen.findViewById(R.id.submit_button).isEnabled());
    }

    @Test
    public void mismatchedPasswordsStopBeforeAnyRequest() throws Exception {
        BaseActivity screen = openRegistration();
        fill(screen, "huda", "huda@school.test", "huda123", "other");
        screen.findViewById(R.id.submit_button).performClick();
        // One second is enough here because the mismatch is caught before any request is sent.
        TestSession.run(1);
        assertEquals(screen.getString(R.string.new_password_mismatch), message(screen).getText().toString());
    }

    @Test
    public void takenLoginNameShowsTheServersRefusal() throws Exception {
        BaseActivity screen = openRegistration();
        // The name "sara" already exists in the server's data, so the first step's request comes
        // back refused.
        fill(screen, "sara", "new@school.test", "x1", "x1");
        screen.findViewById(R.id.submit_button).performClick();
        TestSession.run(3);
        assertEquals("اسم المستخدم مستخدم من قبل", message(screen).getText().toString().trim());
    }
}
